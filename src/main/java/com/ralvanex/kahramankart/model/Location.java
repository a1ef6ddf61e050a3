/*
 * Bus position parsed by Gson from the latitude and longitude keys; it is separate from
 * android.location.Location, which SearchAdapter and LocationTracker use for the device position.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

/**
 * A bus position.
 */
public class Location {

    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "Location{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
