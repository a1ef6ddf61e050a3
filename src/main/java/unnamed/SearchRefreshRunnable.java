/*
 * Runnable that only calls refresh on the search activity it was given.
 */
package unnamed;

import com.ralvanex.kahramankart.activity.ActSearch;

public final class SearchRefreshRunnable implements Runnable {
  final ActSearch activity;

  public SearchRefreshRunnable(ActSearch activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.refresh();
  }
}
