/*
 * Menu click handler that adds the activity's bus line to FavouritesStore or removes it, as chosen
 * by the flag given at construction, then shows a toast and rebuilds the options menu.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toast;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.activity.ActBusLineDetail;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.Favourite;

// add/remove favourite and show toast
public final class FavouriteToggleListener implements MenuItem.OnMenuItemClickListener {
	final ActBusLineDetail activity;
	final boolean alreadyFavourite;

	public FavouriteToggleListener(ActBusLineDetail activity, boolean alreadyFavourite) {
		this.activity = activity;
		this.alreadyFavourite = alreadyFavourite;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		int messageId;
		if (alreadyFavourite) {
			// remove from favourites
			FavouritesStore store = FavouritesStore.instance();
			BusLine line = ActBusLineDetail.getBusLine(activity);
			// The map is keyed by line id and returns the stored Favourite or null; only when one
			// was found is the list entry dropped, the store saved and the event sent, while the
			// toast still shows.
			Favourite favourite = store.busLineFavourites.remove(line.getId());
			if (favourite != null) {
				store.favourites.remove(favourite);
				store.save();

				String label = line.getCode() + " " + line.getName();
				AnalyticsTracker.sendEvent(AnalyticsLabel.CATEGORY_FAVOURITE, AnalyticsLabel.ACTION_REMOVE_LINE, label);
			}

			messageId = R.string.favorilerden_cikarildi;
		} else {
			// add to favourites
			FavouritesStore store = FavouritesStore.instance();
			BusLine line = ActBusLineDetail.getBusLine(activity);
			Favourite favourite = new Favourite(line);
			store.favourites.add(favourite);
			// The same Favourite object goes into the list and the id map, so a later removal by
			// id finds it in the list.
			store.busLineFavourites.put(line.getId(), favourite);
			store.save();

			String label = line.getCode() + " " + line.getName();
			AnalyticsTracker.sendEvent(AnalyticsLabel.CATEGORY_FAVOURITE, AnalyticsLabel.ACTION_ADD_LINE, label);

			messageId = R.string.favorilere_eklendi;
		}

		Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show();
		// Invalidating the menu makes it be rebuilt, so its items reflect the changed state.
		activity.invalidateOptionsMenu();
		return true;
	}
}
