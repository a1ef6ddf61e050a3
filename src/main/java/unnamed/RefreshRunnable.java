/*
 * Turns on the activity's refresh spinner; showLoading posts it after a short delay.
 */
package unnamed;

final class RefreshRunnable implements Runnable {
  final ToolbarActivity activity;

  RefreshRunnable(ToolbarActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.refreshLayout.setRefreshing(true);
  }
}
