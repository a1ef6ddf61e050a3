/*
 * Map info-window adapter that finds a marker's stop through two ActMap maps, marker id to stop id
 * and stop id to stop, and puts the stop's name in the marker_info layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.activity.ActMap;
import com.ralvanex.kahramankart.model.BusStop;

// Info window content: the marker's stop name over a tap hint, inside the default frame.
public final class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
  final ActMap activity;

  public MarkerInfoWindowAdapter(ActMap activity) {
    this.activity = activity;
  }

  @Override
  public final View getInfoWindow(Marker marker) {
    // Null asks the map for its default window frame, filled from getInfoContents.
    return null;
  }

  @Override
  public final View getInfoContents(Marker marker) {
    View view = activity.getLayoutInflater().inflate(R.layout.marker_info, null);
    BusStop stop = (BusStop) ActMap.getStopsById(activity).get(ActMap.getStopIdsByMarker(activity).get(marker.getId()));
    ((TextView) view.findViewById(R.id.marker_info_name)).setText(stop.getName());
    return view;
  }
}
