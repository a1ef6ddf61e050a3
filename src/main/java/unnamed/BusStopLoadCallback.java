/*
 * Receives the buses for a bus stop and passes them to the stop detail activity, which stores,
 * filters and stops its loading display; failures only go to showMessage.
 */
package unnamed;

import com.ralvanex.kahramankart.activity.ActBusStopDetail;
import com.ralvanex.kahramankart.model.Bus;

import java.util.ArrayList;

public final class BusStopLoadCallback extends ResultCallback<ArrayList<Bus>> {
	final ActBusStopDetail activity;

	public BusStopLoadCallback(ActBusStopDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoaded(ArrayList<Bus> buses) {
		// Stores the buses first, then filters them and hides the loading indicator.
		ActBusStopDetail.setBuses(activity, buses);
		ActBusStopDetail.filterBuses(activity);
		ActBusStopDetail.hideLoading(activity);
	}

	@Override
	public final void onFailed(String message) {
		ActBusStopDetail.showMessage(activity, message);
	}
}
