/*
 * Error-text click handler that first shows the refresh spinner, then calls the layout's
 * registered RefreshCallback; with no callback only the spinner appears.
 */
package unnamed;

import android.view.View;

import com.ralvanex.view.SwipeRefreshLayout;

// A tap on the error text retries the load.
public final class ErrorClickListener implements View.OnClickListener {
  final SwipeRefreshLayout layout;

  public ErrorClickListener(SwipeRefreshLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onClick(View view) {
    layout.setRefreshing(true);
    RefreshCallback callback = SwipeRefreshLayout.getRefreshListener(layout);
    if (callback != null) {
      callback.refresh();
    }
  }
}
