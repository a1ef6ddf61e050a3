/*
 * Holds the favourites list, read once from a JSON array in SharedPreferences when instance() is
 * first called, plus per-type maps from id to entry. Callers change the list and the matching map
 * together and then call save, which writes only the list; the maps are rebuilt from it on load.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralvanex.core.App;
import com.ralvanex.kahramankart.model.Favourite;
import com.ralvanex.kahramankart.model.TYPE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

// Favourite lines and stops, kept as JSON in SharedPreferences; the maps index the list by id.
public final class FavouritesStore {
  private static final String PREFS = "favourites";
  private static final String KEY = "favourites";
  private static FavouritesStore instance;

  public ArrayList<Favourite> favourites = new ArrayList<>();
  public Map<String, Favourite> busLineFavourites = new HashMap<>();
  public Map<String, Favourite> busStopFavourites = new HashMap<>();

  private FavouritesStore() {
    String json = prefs().getString(KEY, null);
    if (json != null) {
      favourites.addAll(Arrays.asList(new Gson().fromJson(json, Favourite[].class)));
      for (Favourite favourite : favourites) {
        (favourite.getType() == TYPE.BUSLINE ? busLineFavourites : busStopFavourites).put(favourite.getId(), favourite);
      }
    }
  }

  public static FavouritesStore instance() {
    if (instance == null) {
      instance = new FavouritesStore();
    }
    return instance;
  }

  public void save() {
    prefs().edit().putString(KEY, new Gson().toJson(favourites)).apply();
  }

  private static SharedPreferences prefs() {
    return App.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }
}
