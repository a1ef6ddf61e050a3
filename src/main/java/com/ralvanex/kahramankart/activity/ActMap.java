/*
 * Map of bus stops that loads the stops in the visible area once the camera is at zoom 15 or more,
 * and below that shows a zoom-in hint instead. addBusStops keeps two maps: stop id to stop, so
 * each stop gets one marker, and marker id to stop id, so an info-window tap can open that stop's
 * detail. The camera starts at the resource coordinates and moves once to the first location fix.
 */
package com.ralvanex.kahramankart.activity;

import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.model.BusStop;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BusApi;
import unnamed.MapLoadCallback;
import unnamed.MarkerInfoWindowAdapter;
import unnamed.ToolbarActivity;

public class ActMap extends ToolbarActivity implements GoogleMap.OnCameraChangeListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMyLocationChangeListener, OnMapReadyCallback {

    private GoogleMap map;
    private View zoomInButton;
    /**
     * Keyed by stop id; a present key means the stop already has a marker, so stops repeated
     * across loads are skipped.
     */
    private HashMap<String, BusStop> stopsById = new HashMap<>();
    /**
     * Maps a marker's id to the id of the stop it shows, and is read when an info window is
     * tapped.
     */
    private HashMap<String, String> stopIdsByMarker = new HashMap<>();
    private Location lastLocation;

    public static HashMap getStopIdsByMarker(ActMap activity) {
        return activity.stopIdsByMarker;
    }

    /**
     * The map must already be ready.
     */
    public static void addBusStops(ActMap activity, ArrayList<BusStop> list) {
        // Adds a marker for each stop that is not on the map yet
        for (BusStop stop : list) {
            if (!activity.stopsById.containsKey(stop.getId())) {
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(stop.getLatitude(), stop.getLongitude()));
                options.title(stop.getName());
                options.icon(BitmapDescriptorFactory.defaultMarker());
                // Both maps are filled right after the marker is added, so a stop that appears
                // twice in one list still gets one marker.
                Marker marker = activity.map.addMarker(options);
                activity.stopIdsByMarker.put(marker.getId(), stop.getId());
                activity.stopsById.put(stop.getId(), stop);
            }
        }
    }

    public static HashMap getStopsById(ActMap activity) {
        return activity.stopsById;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map);
        zoomInButton = findViewById(R.id.map_zoomin);
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public final void onMyLocationChange(Location location) {
        // Only the first fix moves the camera, and later fixes are just stored, so the view is not
        // pulled back to each new position.
        if (lastLocation == null) {
            lastLocation = location;
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        } else {
            lastLocation = location;
        }
    }

    @Override
    public final void onCameraChange(CameraPosition cameraPosition) {
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        // Below zoom 15 nothing is requested: at zoom 14 only the hint shows, while at 15 or more
        // every camera change sends a request for the current bounds.
        if (cameraPosition.zoom < 15) {
            zoomInButton.setVisibility(View.VISIBLE);
        } else {
            zoomInButton.setVisibility(View.GONE);
            // The corner coordinates are sent as strings, and the results go to a MapLoadCallback
            // that is given this activity.
            BusApi.instance
                    .getBusStopsFromBorders(String.valueOf(bounds.northeast.latitude), String.valueOf(bounds.southwest.longitude), String.valueOf(bounds.northeast.latitude), String.valueOf(bounds.northeast.longitude), String.valueOf(bounds.southwest.latitude), String.valueOf(bounds.southwest.longitude), String.valueOf(bounds.southwest.latitude), String.valueOf(bounds.northeast.longitude), new MapLoadCallback(this));
        }
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        // A marker not in the map gives a null stop id and then a null stop, so the tap is
        // ignored.
        BusStop stop = stopsById.get(stopIdsByMarker.get(marker.getId()));
        if (stop != null) {
            startActivity(ActBusStopDetail.createIntent(this, stop));
        }
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        this.map = map;
        // The first view is centred on the resource coordinates until the first location fix
        // arrives.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(getString(R.string.geo_latitude)), Double.parseDouble(getString(R.string.geo_longitude)))));
        map.setMyLocationEnabled(true);
        map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        map.setOnCameraChangeListener(this);
        map.setOnMyLocationChangeListener(this);
        map.setOnInfoWindowClickListener(this);
        map.a();
        UiSettings settings = map.getUiSettings();
        settings.b(false);
        // A RemoteException from this settings call is rethrown unchecked as
        // RuntimeRemoteException.
        try {
            settings.a.h(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        settings.a(true);
    }
}
