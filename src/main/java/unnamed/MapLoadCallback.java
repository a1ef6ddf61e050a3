/*
 * Routes the stop-list load result to ActMap: loaded stops go to addBusStops, and a failure
 * message to the activity's showError.
 */
package unnamed;

import com.ralvanex.kahramankart.activity.ActMap;
import com.ralvanex.kahramankart.model.BusStop;

import java.util.ArrayList;

public final class MapLoadCallback extends ResultCallback<ArrayList<BusStop>> {
  final ActMap activity;

  public MapLoadCallback(ActMap activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoaded(ArrayList<BusStop> stops) {
    ActMap.addBusStops(activity, stops);
  }

  @Override
  public final void onFailed(String message) {
    activity.showError(message);
  }
}
