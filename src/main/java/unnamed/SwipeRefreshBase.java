/*
 * Turns a downward drag on this frame into a refresh. A touch-down records its y. A later move
 * that goes more than 64 dp below it shows the spinner and calls the listener, but only while the
 * frame is enabled, not already refreshing and canChildScrollUp returns false. Both the intercept
 * and the touch handler go through pulled, so the pull is seen whether or not a child takes the
 * events. Only setRefreshing(false) clears the refreshing flag, so the owner must call it before
 * another pull can start a refresh.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// Pull-to-refresh frame: child 0 is the progress spinner; a pull down of 64dp from the top refreshes.
public class SwipeRefreshBase extends FrameLayout {
  private final ProgressBar progress;
  private RefreshCallback listener;
  private boolean refreshing;
  /**
   * Y of the last ACTION_DOWN; every move is measured against it, and it is 0 before the first
   * down.
   */
  private float downY;

  public SwipeRefreshBase(Context context) {
    this(context, null);
  }

  public SwipeRefreshBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    progress = new ProgressBar(context);
    progress.setVisibility(GONE);
    // Raised so it draws over the content added after it.
    progress.setTranslationZ(8 * getResources().getDisplayMetrics().density);
    addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
  }

  public void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
    progress.setVisibility(refreshing ? VISIBLE : GONE);
  }

  public void setOnRefreshListener(RefreshCallback callback) {
    listener = callback;
  }

  public void setColorSchemeColors(int... colors) {
    // Only the first colour is applied, so passing no colours at all throws
    // ArrayIndexOutOfBoundsException.
    progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
  }

  /**
   * Always false here, so scrolled content never blocks a pull unless a subclass overrides this.
   */
  public boolean canChildScrollUp() {
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Returning true on the move that completes a pull takes the rest of the gesture away from the
    // child, so later events come to onTouchEvent.
    return pulled(event) || super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    pulled(event);
    // The result of pulled is dropped; returning true while enabled claims ACTION_DOWN, so the
    // moves that follow are delivered here.
    return isEnabled();
  }

  // True when this move completes a pull, which starts a refresh.
  private boolean pulled(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downY = event.getY();
    } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isEnabled() && !refreshing && !canChildScrollUp()
        && event.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
      setRefreshing(true);
      if (listener != null) {
        listener.refresh();
      }
      return true;
    }
    return false;
  }
}
