/*
 * Lists saved favourites in SearchAdapter's shared row: line favourites show code and name, stop
 * favourites only the name, and no row shows a distance. Each row's tag is its Favourite, and a
 * tap opens line or stop detail according to its type.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.ralvanex.kahramankart.activity.ActFavourites;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.Favourite;
import com.ralvanex.kahramankart.model.TYPE;

public final class FavouriteAdapter extends ItemListAdapter<Favourite> implements View.OnClickListener {
  final ActFavourites activity;

  public FavouriteAdapter(ActFavourites activity) {
    this.activity = activity;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    Favourite favourite = getItem(position);
    if (favourite.getType() == TYPE.BUSLINE) {
      BusLine line = favourite.getBusLine();
      return SearchAdapter.bindRow(activity, convertView, parent, this, favourite, line.getCode(), line.getName(), null);
    }
    return SearchAdapter.bindRow(activity, convertView, parent, this, favourite, null, favourite.getBusStop().getName(), null);
  }

  @Override
  public final void onClick(View row) {
    Favourite favourite = (Favourite) row.getTag();
    // Any type other than BUSLINE is treated as a stop.
    if (favourite.getType() == TYPE.BUSLINE) {
      ActFavourites.openLineDetail(activity, favourite.getBusLine());
    } else {
      ActFavourites.openStopDetail(activity, favourite.getBusStop());
    }
  }
}
