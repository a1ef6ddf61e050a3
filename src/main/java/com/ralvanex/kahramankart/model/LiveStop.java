/*
 * Live data for one stop: the stop itself under the JSON key "stop", the buses heading to it in
 * RouteBus form, and property strings. Lists are null when their keys are absent.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LiveStop extends BaseModel {

    @SerializedName("stop")
    private BusStop busStop;
    @SerializedName("buses")
    private ArrayList<RouteBus> buses;
    @SerializedName("properties")
    private ArrayList<String> properties;

    public BusStop getBusStop() {
        return busStop;
    }

    public ArrayList<RouteBus> getBuses() {
        return buses;
    }

    public ArrayList<String> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return "LiveStop{" +
                super.toString() +
                "busStop=" + busStop +
                ", buses=" + buses +
                ", properties=" + properties +
                '}';
    }
}
