/*
 * Runnable that only calls refresh on the nearest-stops activity it was given.
 */
package unnamed;

import com.ralvanex.kahramankart.activity.ActNearestBusStops;

public final class NearestBusStopsRefresher implements Runnable {
  final ActNearestBusStops activity;

  public NearestBusStopsRefresher(ActNearestBusStops activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.refresh();
  }
}
