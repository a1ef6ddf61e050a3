/*
 * List adapter for the buses due at a stop. Each row shows the line code and name, the formatted
 * minutes, and the stop count with a live or planned label. A tap hands the row's Bus to
 * ActBusStopDetail.openBus.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.activity.ActBusStopDetail;
import com.ralvanex.kahramankart.model.Bus;
import com.ralvanex.kahramankart.model.DATA_TYPE;

// Buses due at a stop: line, minutes to the stop, stops away and whether the data is live.
public final class BusLineAdapter extends ItemListAdapter<Bus> implements View.OnClickListener {
  final ActBusStopDetail activity;

  public BusLineAdapter(ActBusStopDetail activity) {
    this.activity = activity;
  }

  @Override
  public final View getView(int position, View row, ViewGroup parent) {
    // A recycled row already has this adapter as its click listener, so the listener is set only
    // when a row is inflated.
    if (row == null) {
      row = activity.getLayoutInflater().inflate(R.layout.list_item_bus, parent, false);
      row.setOnClickListener(this);
    }
    Bus bus = getItem(position);
    // The tag is reset on every bind so that a click on a recycled row opens the bus it now shows.
    row.setTag(bus);
    ((TextView) row.findViewById(R.id.list_item_bus_code)).setText(bus.getBusLine().getCode());
    ((TextView) row.findViewById(R.id.list_item_bus_name)).setText(bus.getBusLine().getName());
    ((TextView) row.findViewById(R.id.list_item_bus_time)).setText(activity.getString(R.string.row_dk, bus.getTimeToStop()));
    String source = activity.getString(bus.getDataType() == DATA_TYPE.LIVE ? R.string.row_canli : R.string.row_planli);
    ((TextView) row.findViewById(R.id.list_item_bus_info)).setText(activity.getString(R.string.row_durak_bilgi, bus.getStopCount(), source));
    return row;
  }

  @Override
  public final void onClick(View row) {
    ActBusStopDetail.openBus(activity, (Bus) row.getTag());
  }
}
