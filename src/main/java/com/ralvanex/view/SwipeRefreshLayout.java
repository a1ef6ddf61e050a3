/*
 * Extends a pull-to-refresh container so an error message can replace the content. In
 * onFinishInflate the content child is moved into a RelativeLayout that also holds a full-size
 * error TextView. setError shows that view and hides the content; the next setRefreshing(false)
 * without an error shows the content again. The hasError flag ties these calls together:
 * setRefreshing(true) clears it.
 */
package com.ralvanex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvanex.kahramankart.R;

import unnamed.ErrorClickListener;
import unnamed.RefreshCallback;
import unnamed.SwipeRefreshBase;

public class SwipeRefreshLayout extends SwipeRefreshBase {

    /**
     * Static accessor for the stored listener, which lets code outside the instance, such as
     * ErrorClickListener, reach the callback.
     */
    public static RefreshCallback getRefreshListener(SwipeRefreshLayout swipeRefreshLayout) {
        return swipeRefreshLayout.refreshListener;
    }

    private View target;
    private RefreshCallback refreshListener;
    private TextView errorView;
    private RelativeLayout errorContainer;
    private boolean hasError;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The error view starts as GONE and fills its container; clicks on it go to an
        // ErrorClickListener built with this layout.
        errorView = new TextView(getContext());
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        errorView.setTextColor(getResources().getColor(R.color.textColorPrimary));
        errorView.setOnClickListener(new ErrorClickListener(this));
        errorView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        errorContainer = new RelativeLayout(getContext());
        errorContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorContainer.addView(errorView);

        // The container is added during construction, before any inflated children, so it comes
        // ahead of them in child order.
        addView(errorContainer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Takes the child at index 2 as the content; this depends on how many children the base
        // class and the constructor add before inflation.
        target = getChildAt(2);

        removeView(target);

        // Moving the content into errorContainer puts it in the same RelativeLayout as errorView,
        // so toggling visibility swaps one for the other.
        errorContainer.addView(target);
    }

    @Override
    public final boolean canChildScrollUp() {
        // A direction of -1 asks whether the content can scroll up. target must be set by
        // onFinishInflate or setTarget before this runs, or it throws.
        return target.canScrollVertically(-1);
    }

    /**
     * Only replaces the reference used for scrolling and visibility; the view is not moved into
     * errorContainer.
     */
    public void setTarget(View target) {
        this.target = target;
    }

    /**
     * A non-null error sets hasError before calling setRefreshing(false), so that call keeps the
     * error showing. A null error only clears the flag, and the content reappears at the next
     * setRefreshing(false).
     */
    public void setError(String error) {
        if (error != null) {
            hasError = true;

            errorView.setText(getResources().getString(R.string.swipe_refresh_error, error));

            target.setVisibility(GONE);

            errorView.setVisibility(VISIBLE);

            setRefreshing(false);
        } else {
            hasError = false;
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);

        if (refreshing) {
            hasError = false;
        } else if (!hasError) {
            target.setVisibility(VISIBLE);

            errorView.setVisibility(GONE);
        }
    }

    @Override
    public void setOnRefreshListener(RefreshCallback callback) {
        super.setOnRefreshListener(callback);

        // Kept in a field so getRefreshListener can return the same callback given to the base
        // class.
        refreshListener = callback;
    }
}
