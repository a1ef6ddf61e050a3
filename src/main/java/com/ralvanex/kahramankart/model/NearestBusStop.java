/*
 * Gson model pairing a BusStop with its distance; through BaseModel it carries its own id besides
 * the stop's. NearestBusStopAdapter shows the stop name and passes the distance to
 * DistanceFormatter.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

/**
 * A stop near the user together with its distance in metres.
 */
public class NearestBusStop extends BaseModel {

    @SerializedName("busStop")
    private BusStop busStop;
    @SerializedName("distance")
    private double distance;

    public BusStop getBusStop() {
        return busStop;
    }

    public double getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return "NearestBusStop{" +
                super.toString() +
                "busStop=" + busStop +
                ", distance=" + distance +
                '}';
    }
}
