/*
 * Builds the rows of a bus line's stop list from LiveStop items, recycling row views through a
 * StopViewHolder kept in each view's tag. Each row's look depends on its position and on the
 * activity's nearest stop index: the first row gets a top margin, the last row a closing line
 * icon, stops with buses get one of two status icons, and the nearest stop shows a marker.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.activity.ActBusLineDetail;
import com.ralvanex.kahramankart.model.LiveStop;
import com.ralvanex.kahramankart.model.RouteBus;

import java.util.ArrayList;

public final class BusStopAdapter extends ItemListAdapter<LiveStop> {
  final ActBusLineDetail activity;

  public BusStopAdapter(ActBusLineDetail activity) {
    this.activity = activity;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    StopViewHolder holder;
    if (convertView == null) {
      convertView = activity.getLayoutInflater()
          .inflate(R.layout.list_item_bus_detail_stop, parent, false);
      holder = new StopViewHolder();
      holder.nameView = (TextView) convertView.findViewById(R.id.list_item_bus_detail_stop_name);
      holder.lineIcon = (ImageView) convertView.findViewById(R.id.list_item_bus_detail_stop_bus_line);
      holder.statusIcon = (ImageView) convertView.findViewById(R.id.list_item_bus_detail_stop_bus_stop);
      holder.closestView = (TextView) convertView.findViewById(R.id.list_item_bus_detail_stop_closest);
      convertView.setTag(holder);
    } else {
      holder = (StopViewHolder) convertView.getTag();
    }

    // Padding is set in both branches because a recycled first row would otherwise carry its top
    // margin to other positions.
    if (position == 0) {
      int topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.marginMedium);
      convertView.setPadding(0, topMargin, 0, 0);
    } else {
      convertView.setPadding(0, 0, 0, 0);
    }

    LiveStop stop = getItem(position);
    if (position < getCount() - 1) {
      holder.lineIcon.setBackgroundResource(R.drawable.bus_stop);
    } else {
      holder.lineIcon.setBackgroundResource(R.drawable.bus_stop_last);
    }
    holder.nameView.setText(stop.getBusStop().getName());

    ArrayList<RouteBus> buses = stop.getBuses();
    if (buses != null && !buses.isEmpty()) {
      // With nearest index 3, a stop with buses at position 5 gets bus_gecmis and one at position
      // 1 gets bus_gelen; an index of -1 gives every such stop bus_gelen.
      if (position >= ActBusLineDetail.getNearestStopIndex(activity) && ActBusLineDetail.getNearestStopIndex(activity) != -1) {
        holder.statusIcon.setImageResource(R.drawable.bus_gecmis);
      } else {
        holder.statusIcon.setImageResource(R.drawable.bus_gelen);
      }
    } else {
      // Resource 0 clears any icon left from a recycled row.
      holder.statusIcon.setImageResource(0);
    }

    if (position == ActBusLineDetail.getNearestStopIndex(activity)) {
      holder.closestView.setVisibility(View.VISIBLE);
    } else {
      holder.closestView.setVisibility(View.GONE);
    }

    return convertView;
  }
}
