/*
 * Menu handler on the stop detail screen that adds the current stop to FavouritesStore or removes
 * it, saving and sending an analytics event with the stop name, then shows a toast and has the
 * menu prepared again.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toast;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.activity.ActBusStopDetail;
import com.ralvanex.kahramankart.model.BusStop;
import com.ralvanex.kahramankart.model.Favourite;

// add/remove a stop favourite and show toast
public final class StopFavouriteToggleListener implements MenuItem.OnMenuItemClickListener {
	final ActBusStopDetail activity;
	/**
	 * Fixed when the listener is made; it picks the branch, with no fresh lookup in the store.
	 */
	final boolean alreadyFavourite;

	public StopFavouriteToggleListener(ActBusStopDetail activity, boolean alreadyFavourite) {
		this.activity = activity;
		this.alreadyFavourite = alreadyFavourite;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		FavouritesStore store = FavouritesStore.instance();
		BusStop stop = ActBusStopDetail.getStop(activity);
		int messageId;
		if (alreadyFavourite) {
			// The map is keyed by stop id; list, save and event change only if it held an entry.
			Favourite favourite = store.busStopFavourites.remove(stop.getId());
			if (favourite != null) {
				store.favourites.remove(favourite);
				store.save();
				AnalyticsTracker.sendEvent(AnalyticsLabel.CATEGORY_FAVOURITE, AnalyticsLabel.ACTION_REMOVE_STOP, stop.getName());
			}
			// The removal toast shows even when the map held no entry.
			messageId = R.string.favorilerden_cikarildi;
		} else {
			Favourite favourite = new Favourite(stop);
			store.favourites.add(favourite);
			// The map key is the stop id, the same key the removal branch looks up.
			store.busStopFavourites.put(stop.getId(), favourite);
			store.save();
			AnalyticsTracker.sendEvent(AnalyticsLabel.CATEGORY_FAVOURITE, AnalyticsLabel.ACTION_ADD_STOP, stop.getName());
			messageId = R.string.favorilere_eklendi;
		}

		Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show();
		// Asks for the options menu to be prepared again after the change.
		activity.invalidateOptionsMenu();
		return true;
	}
}
