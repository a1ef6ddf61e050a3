/*
 * Shows the bus stops nearest to the user's position. Each location fix is stored and a
 * NearestBusStopsRefresher is posted to the refresh layout. refresh() then sends the latitude and
 * longitude as decimal strings to BusApi, and a NearestBusStopsCallback receives the result. The
 * static helpers let outside code read and set the stop list, reach the adapter, and hide loading
 * or show an error on a given instance.
 */
package com.ralvanex.kahramankart.activity;

import android.location.Location;
import android.os.Bundle;
import android.widget.ListView;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.model.NearestBusStop;

import java.util.ArrayList;

import unnamed.BusApi;
import unnamed.LocationReceiver;
import unnamed.NearestBusStopAdapter;
import unnamed.NearestBusStopsCallback;
import unnamed.NearestBusStopsRefresher;
import unnamed.RefreshCallback;
import unnamed.ToolbarActivity;

public class ActNearestBusStops extends ToolbarActivity implements LocationReceiver, RefreshCallback {
    private NearestBusStopAdapter adapter;
    Location userLocation;
    private ArrayList<NearestBusStop> stops;

    public static void setStops(final ActNearestBusStops activity, final ArrayList<NearestBusStop> stops) {
        activity.stops = stops;
    }

    public static void hideLoading(final ActNearestBusStops activity) {
        activity.hideLoading();
    }

    public static void showError(final ActNearestBusStops activity, final String message) {
        activity.showError(message);
    }

    public static ArrayList<NearestBusStop> getStops(final ActNearestBusStops activity) {
        return activity.stops;
    }

    public static NearestBusStopAdapter getAdapter(final ActNearestBusStops activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_nearest_bus_stop);
        final ListView listView = (ListView) findViewById(R.id.nearest_list);
        adapter = new NearestBusStopAdapter(this);
        listView.setAdapter(adapter);
        // Disabling the refresh layout means refreshes come only from location updates, never from
        // a user gesture.
        refreshLayout.setEnabled(false);
    }

    @Override
    public final void onLocation(final Location location) {
        userLocation = location;
        // post queues the refresher on the layout's thread instead of running it inside this
        // location callback.
        refreshLayout.post(new NearestBusStopsRefresher(this));
    }

    @Override
    public final boolean shouldKeepUpdating() {
        return false;
    }

    @Override
    public final void refresh() {
        // With no location there is nothing to send, so any loading indicator is hidden and no
        // request is made.
        if (userLocation != null) {
            showLoading();
            BusApi.instance.getNearestBusStops(Double.toString(userLocation.getLatitude()), Double.toString(userLocation.getLongitude()), new NearestBusStopsCallback(this));
        } else {
            hideLoading();
        }
    }
}
