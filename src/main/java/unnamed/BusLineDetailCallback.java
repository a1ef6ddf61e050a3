/*
 * Handles the live-stop reply for a bus line detail screen: on success it stores the stops on the
 * activity, hands the same list to the route adapter and stops the refresh spinner; on failure it
 * shows the message on the refresh layout.
 */
package unnamed;

import com.ralvanex.kahramankart.activity.ActBusLineDetail;
import com.ralvanex.kahramankart.model.LiveStop;
import com.ralvanex.view.SwipeRefreshLayout;

import java.util.ArrayList;

public final class BusLineDetailCallback extends ResultCallback<ArrayList<LiveStop>> {
	final ActBusLineDetail activity;

	public BusLineDetailCallback(ActBusLineDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoaded(ArrayList<LiveStop> items) {
		ActBusLineDetail.setLiveStops(activity, items);

		BusStopAdapter adapter = ActBusLineDetail.getRouteAdapter(activity);
		adapter.setItems(items);

		SwipeRefreshLayout layout = ActBusLineDetail.getRefreshLayout(activity);
		layout.setRefreshing(false);
	}

	@Override
	public final void onFailed(String message) {
		SwipeRefreshLayout layout = ActBusLineDetail.getRefreshLayout(activity);
		layout.setError(message);
	}
}
