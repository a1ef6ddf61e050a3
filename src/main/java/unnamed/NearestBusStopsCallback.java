/*
 * Applies the nearest-stops load result to ActNearestBusStops: on success it stores the list,
 * gives it to the adapter and hides the loading view, in that order; on failure it shows the
 * message.
 */
package unnamed;

import com.ralvanex.kahramankart.activity.ActNearestBusStops;
import com.ralvanex.kahramankart.model.NearestBusStop;

import java.util.ArrayList;

public final class NearestBusStopsCallback extends ResultCallback<ArrayList<NearestBusStop>> {
  final ActNearestBusStops activity;

  public NearestBusStopsCallback(ActNearestBusStops activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoaded(ArrayList<NearestBusStop> stops) {
    ActNearestBusStops.setStops(activity, stops);
    ActNearestBusStops.getAdapter(activity).setItems(stops);
    ActNearestBusStops.hideLoading(activity);
  }

  @Override
  public final void onFailed(String message) {
    ActNearestBusStops.showError(activity, message);
  }
}
