/*
 * Search results adapter whose static bindRow fills the list_item_line_stop row shared with the
 * favourites and nearest-stops adapters. Line items show code and name; stop items show the name
 * and, once the activity has a user location, the straight-line distance. A tap opens stop or line
 * detail or, when the search was opened for the timetable, returns the chosen line as the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.activity.ActBusLineDetail;
import com.ralvanex.kahramankart.activity.ActBusStopDetail;
import com.ralvanex.kahramankart.activity.ActSearch;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.BusStop;
import com.ralvanex.kahramankart.model.SearchItem;
import com.ralvanex.kahramankart.model.TYPE;

public final class SearchAdapter extends ItemListAdapter<SearchItem> implements View.OnClickListener {
  final ActSearch activity;

  public SearchAdapter(ActSearch activity) {
    this.activity = activity;
  }

  // Fills a list_item_line_stop row (also used by FavouriteAdapter and NearestBusStopAdapter);
  // a null code or distance hides that view, and the tag holds the item for onClick.
  static View bindRow(Activity activity, View row, ViewGroup parent, View.OnClickListener listener, Object item, String code, String name, String distance) {
    if (row == null) {
      row = activity.getLayoutInflater().inflate(R.layout.list_item_line_stop, parent, false);
      // Only a newly inflated row gets the listener, so a row recycled by the same list keeps the
      // one it was made with.
      row.setOnClickListener(listener);
    }
    row.setTag(item);
    setText(row, R.id.list_item_line_stop_code, code);
    setText(row, R.id.list_item_line_stop_name, name);
    setText(row, R.id.list_item_line_stop_distance, distance);
    return row;
  }

  private static void setText(View row, int id, String text) {
    TextView view = (TextView) row.findViewById(id);
    view.setText(text);
    // Visibility is set both ways because a recycled row may have hidden this view for an earlier
    // item.
    view.setVisibility(text == null ? View.GONE : View.VISIBLE);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    SearchItem item = getItem(position);
    if (item.getType() == TYPE.BUSLINE) {
      BusLine line = item.getBusLine();
      return bindRow(activity, convertView, parent, this, item, line.getCode(), line.getName(), null);
    }
    BusStop stop = item.getBusStop();
    String distance = null;
    Location here = activity.userLocation;
    if (here != null) {
      float[] metres = new float[1];
      // distanceBetween writes the metres into metres[0]; 1534.2 m shows as "1.5 km".
      Location.distanceBetween(here.getLatitude(), here.getLongitude(), stop.getLatitude(), stop.getLongitude(), metres);
      distance = DistanceFormatter.formatDistance(metres[0]);
    }
    return bindRow(activity, convertView, parent, this, item, null, stop.getName(), distance);
  }

  @Override
  public final void onClick(View row) {
    SearchItem item = (SearchItem) row.getTag();
    BusLine line = item.getBusLine();
    // Stop items open stop detail in either mode; only line items depend on isTimetableMode.
    if (item.getType() != TYPE.BUSLINE) {
      activity.startActivity(ActBusStopDetail.createIntent(activity, item.getBusStop()));
    } else if (ActSearch.isTimetableMode(activity)) {
      // The timetable screen asked for a line: hand it back instead of opening it.
      activity.setResult(Activity.RESULT_OK, new Intent().putExtra("busLine", line));
      activity.finish();
    } else {
      activity.startActivity(ActBusLineDetail.createIntent(activity, line, null));
    }
  }
}
