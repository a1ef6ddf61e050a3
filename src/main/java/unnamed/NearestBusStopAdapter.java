/*
 * Lists nearby stops in SearchAdapter's shared row, showing the name and the formatted distance
 * with no code; a tap opens that stop's detail screen.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.ralvanex.kahramankart.activity.ActBusStopDetail;
import com.ralvanex.kahramankart.activity.ActNearestBusStops;
import com.ralvanex.kahramankart.model.BusStop;
import com.ralvanex.kahramankart.model.NearestBusStop;

public final class NearestBusStopAdapter extends ItemListAdapter<NearestBusStop> implements View.OnClickListener {
  final ActNearestBusStops activity;

  public NearestBusStopAdapter(ActNearestBusStops activity) {
    this.activity = activity;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    NearestBusStop nearest = getItem(position);
    BusStop stop = nearest.getBusStop();
    // The row's tag is the BusStop, not the NearestBusStop, which is what onClick casts it to; a
    // distance of 850.4 m shows as "850 m".
    return SearchAdapter.bindRow(activity, convertView, parent, this, stop, null, stop.getName(), DistanceFormatter.formatDistance(nearest.getDistance()));
  }

  @Override
  public final void onClick(View row) {
    activity.startActivity(ActBusStopDetail.createIntent(activity, (BusStop) row.getTag()));
  }
}
