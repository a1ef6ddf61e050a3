/*
 * Shows the saved favourites in a list and reloads them from the shared favourites store on every
 * resume, so changes made on the detail screens appear on return. The static helpers open a line
 * or a stop detail for the favourite that was picked.
 */
package com.ralvanex.kahramankart.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.BusStop;

import unnamed.FavouriteAdapter;
import unnamed.FavouritesStore;
import unnamed.ToolbarActivity;

public class ActFavourites extends ToolbarActivity {
    private FavouriteAdapter favouritesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_favourites);
        setTitle(R.string.favorilerim);
        ListView list = (ListView) findViewById(R.id.favourite_list);
        favouritesAdapter = new FavouriteAdapter(this);
        list.setAdapter(favouritesAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        favouritesAdapter.setItems(FavouritesStore.instance().favourites);
    }

    public static void openLineDetail(ActFavourites favourites, BusLine line) {
        // No direction is passed, so the line detail falls back to DEPARTURE or to the first
        // direction the line serves.
        favourites.startActivity(ActBusLineDetail.createIntent(favourites, line, null));
    }

    public static void openStopDetail(ActFavourites favourites, BusStop stop) {
        favourites.startActivity(ActBusStopDetail.createIntent(favourites, stop));
    }
}
