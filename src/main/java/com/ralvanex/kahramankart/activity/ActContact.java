/*
 * Contact screen that shows the office location on a map with a single marker, and turns taps on
 * the phone and address views into dial and map-viewer intents. The email view becomes clickable
 * through LinkMovementMethod. Coordinates and the marker title come from string resources, so the
 * map and the geo intent point at the same place.
 */
package com.ralvanex.kahramankart.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralvanex.kahramankart.R;

import unnamed.AnalyticsLabel;
import unnamed.AnalyticsTracker;
import unnamed.DistanceFormatter;
import unnamed.ToolbarActivity;

public class ActContact extends ToolbarActivity implements View.OnClickListener, OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contact);
        ((MapFragment) getFragmentManager().findFragmentById(R.id.contact_map)).getMapAsync(this);
        findViewById(R.id.contact_phone).setOnClickListener(this);
        findViewById(R.id.contact_address).setOnClickListener(this);
        ((TextView) findViewById(R.id.contact_email)).setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.contact_phone: {
                intent = new Intent(Intent.ACTION_DIAL);
                // The number comes from a string resource and is lower-cased with the shared
                // locale before it goes into a tel: URI; ACTION_DIAL only opens the dialer with
                // that number and does not place the call.
                intent.setData(Uri.parse("tel:" + getString(R.string.telefon_info).toLowerCase(DistanceFormatter.locale)));
                // The event is sent after startActivity, so it is skipped if no app handles the
                // intent; the tap then does nothing.
                try {
                    startActivity(intent);
                    AnalyticsTracker.sendEvent(AnalyticsLabel.CATEGORY_CONTACT, AnalyticsLabel.ACTION_CALL, null);
                } catch (ActivityNotFoundException e) {
                }
                break;
            }
            case R.id.contact_address: {
                intent = new Intent(Intent.ACTION_VIEW);
                // Builds geo:lat,lng?q=label from resources, e.g. latitude 1.5, longitude 2.5 and
                // header Office give geo:1.5,2.5?q=Office.
                intent.setData(Uri.parse("geo:" + getString(R.string.geo_latitude) + "," + getString(R.string.geo_longitude) + "?q=" + getString(R.string.contact_header)));
                try {
                    startActivity(intent);
                    // As with the call, the map event is sent only once a viewer activity has been
                    // started.
                    AnalyticsTracker.sendEvent(AnalyticsLabel.CATEGORY_CONTACT, AnalyticsLabel.ACTION_MAP, null);
                } catch (ActivityNotFoundException e) {
                }
                break;
            }
        }
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // Both resource strings must parse as decimal degrees, or parseDouble throws
        // NumberFormatException here.
        final LatLng location = new LatLng(Double.parseDouble(getString(R.string.geo_latitude)), Double.parseDouble(getString(R.string.geo_longitude)));
        map.moveCamera(CameraUpdateFactory.newLatLng(location));
        map.a();
        UiSettings settings = map.getUiSettings();
        settings.b(true);
        settings.a(false);
        MarkerOptions options = new MarkerOptions();
        options.position(location);
        // The marker title reuses the contact header, the same text the address intent uses as its
        // query.
        options.title(getString(R.string.contact_header));
        map.addMarker(options);
    }
}
