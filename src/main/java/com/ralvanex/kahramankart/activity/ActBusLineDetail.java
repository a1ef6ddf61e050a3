/*
 * Shows one bus line's stops for a chosen direction and marks the stop nearest to the user.
 * onCreate reads the line and the requested direction from the intent, builds a title with the
 * code in bold, picks a direction the line serves and posts a delayed first load. refresh then
 * asks BusApi for live data through a callback that is given this activity. Static accessors
 * expose the fields to helper objects built with this activity, such as the refresh callback and
 * the direction-swap and favourite listeners, and setLiveStops reruns the nearest-stop search
 * whenever the stop list changes.
 */
package com.ralvanex.kahramankart.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.DIRECTION;
import com.ralvanex.kahramankart.model.LiveStop;
import com.ralvanex.view.SwipeRefreshLayout;

import java.util.ArrayList;

import unnamed.BusApi;
import unnamed.BusLineDetailCallback;
import unnamed.BusStopAdapter;
import unnamed.DirectionRefreshRunnable;
import unnamed.DirectionSwapListener;
import unnamed.FavouriteToggleListener;
import unnamed.FavouritesStore;
import unnamed.LocationReceiver;
import unnamed.RefreshCallback;
import unnamed.ToolbarActivity;

public class ActBusLineDetail extends ToolbarActivity implements LocationReceiver, RefreshCallback {
    /**
     * onCreate reads both extras back with getSerializableExtra, and a null direction is allowed
     * because onCreate replaces it with a default.
     */
    public static Intent createIntent(Context context, BusLine busLine, DIRECTION direction) {
        return new Intent(context, ActBusLineDetail.class).putExtra("busLine", busLine)
                .putExtra("direction", direction);
    }

    private BusLine busLine;
    private ArrayList<LiveStop> liveStops;
    private DIRECTION direction;
    private BusStopAdapter routeAdapter;
    private TextView directionName;
    private Location location;
    /**
     * -1 means no nearest stop is known, for example before both a stop list and a location exist,
     * or when the list is empty.
     */
    private int nearestStopIndex = -1;

    public static DIRECTION getDirection(ActBusLineDetail detail) {
        return detail.direction;
    }

    public static void setDirection(ActBusLineDetail detail, DIRECTION direction) {
        detail.direction = direction;
    }

    public static void setLiveStops(ActBusLineDetail detail, ArrayList<LiveStop> liveStops) {
        detail.liveStops = liveStops;
        // Re-marks the closest stop for the new list with the last known location
        detail.onLocation(detail.location);
    }

    /**
     * Writes the current direction into the label and reloads live data for it, so it must run
     * only after onCreate has looked up directionName.
     */
    public static void showDirection(ActBusLineDetail detail) {
        detail.directionName.setText(detail.getString(R.string.guzergah_yonu, detail.direction));
        detail.refresh();
    }

    public static BusStopAdapter getRouteAdapter(ActBusLineDetail detail) {
        return detail.routeAdapter;
    }

    public static SwipeRefreshLayout getRefreshLayout(ActBusLineDetail detail) {
        return detail.refreshLayout;
    }

    public static BusLine getBusLine(ActBusLineDetail detail) {
        return detail.busLine;
    }

    public static int getNearestStopIndex(ActBusLineDetail detail) {
        return detail.nearestStopIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bus_line_detail);
        // The line is required: without it the activity finishes before any view is looked up or
        // any request is made.
        busLine = (BusLine) getIntent().getSerializableExtra("busLine");
        DIRECTION requestedDirection = (DIRECTION) getIntent().getSerializableExtra("direction");
        if (busLine == null) {
            finish();
            return;
        }
        // A missing direction extra becomes DEPARTURE before it is matched against the directions
        // the line serves.
        requestedDirection = requestedDirection == null ? DIRECTION.DEPARTURE : requestedDirection;

        // The title is code, a space, then name, e.g. "12 Center": span [0,2) over the code is
        // bold and span [2,9), from the space to the end, is drawn at 80% size.
        SpannableStringBuilder builder = new SpannableStringBuilder(busLine.getCode() + " " + busLine.getName());
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, busLine.getCode().length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.8f), busLine.getCode().length(), builder.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        setTitle(builder);

        directionName = (TextView) findViewById(R.id.bus_line_direction_name);
        findViewById(R.id.bus_line_change_direction).setOnClickListener(new DirectionSwapListener(this));

        ListView routeList = (ListView) findViewById(R.id.bus_line_route_list);
        routeAdapter = new BusStopAdapter(this);
        routeList.setAdapter(routeAdapter);
        ArrayList<DIRECTION> directions = busLine.getDirections();
        // With zero or one direction the swap controls are hidden and the requested direction is
        // ignored; the single listed direction is used, or DEPARTURE when the line lists none.
        if (directions == null || directions.size() <= 1) {
            findViewById(R.id.direction_layout).setVisibility(View.GONE);
            direction = directions == null || directions.isEmpty() ? DIRECTION.DEPARTURE : directions.get(0);
        } else {
            // Only take the requested direction if the line actually serves it; else the first
            // listed direction is used.
            direction = directions.get(0);
            for (int i = 0; i < directions.size(); i++) {
                if (directions.get(i) == requestedDirection) {
                    direction = requestedDirection;
                    break;
                }
            }
        }
        routeList.postDelayed(new DirectionRefreshRunnable(this), 50);
    }

    @Override
    public final void refresh() {
        // The spinner stays on until the callback handles the response; the request sends the line
        // id as a string with the current direction, so a direction change followed by refresh
        // loads the other side.
        refreshLayout.setRefreshing(true);
        BusApi.instance.getLiveBusesForBusLine(String.valueOf(busLine.getId()), direction, new BusLineDetailCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final FavouritesStore favouritesStore = FavouritesStore.instance();
        // Favourite state is read only when the menu is built and is passed to the listener as a
        // snapshot, so the label and icon change only when the menu is created again.
        final boolean fav = favouritesStore.busLineFavourites.containsKey(busLine.getId());
        MenuItem favItem;
        if (fav) {
            favItem = menu.add(R.string.favorilerden_cikar);
            favItem.setIcon(R.drawable.favorited);
        } else {
            favItem = menu.add(R.string.favorilere_ekle);
            favItem.setIcon(R.drawable.favorite);
        }
        favItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        favItem.setOnMenuItemClickListener(new FavouriteToggleListener(this, fav));
        return true;
    }

    @Override
    public final void onLocation(Location location) {
        // The location is stored even when no stops are loaded yet, so setLiveStops can reuse it
        // once a list arrives.
        this.location = location;
        if (liveStops != null && this.location != null) {
            // Find the stop on the route closest to the current location
            float[] distanceResults = new float[liveStops.size()];
            // The reset keeps an old index from surviving a shorter or empty list. The first stop
            // is the starting minimum, and a later stop replaces it only when it is strictly
            // closer, so ties keep the earlier index; e.g. distances 300, 120, 120 m give index 1.
            nearestStopIndex = -1;
            for (int i = 0; i < liveStops.size(); i++) {
                LiveStop liveStop = liveStops.get(i);
                float[] distance = new float[1];
                // distanceBetween writes the distance in metres into distance[0].
                Location.distanceBetween(this.location.getLatitude(), this.location.getLongitude(), liveStop.getBusStop().getLatitude(), liveStop.getBusStop().getLongitude(), distance);
                distanceResults[i] = distance[0];
                if (nearestStopIndex == -1) {
                    nearestStopIndex = i;
                } else if (distanceResults[i] < distanceResults[nearestStopIndex]) {
                    nearestStopIndex = i;
                }
            }
        }
        // The list is redrawn on every call, even when no index was computed.
        routeAdapter.notifyDataSetChanged();
    }

    @Override
    public final String getScreenTitle() {
        return "Hat Detayi";
    }

    @Override
    public final boolean shouldKeepUpdating() {
        return true;
    }
}
