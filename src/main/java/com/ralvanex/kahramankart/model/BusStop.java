/*
 * Bus stop model with a name and a coordinate, filled by Gson from the JSON keys named in the
 * annotations; it has getters only, and toString adds the inherited id through super.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

public class BusStop extends BaseModel {

    @SerializedName("name")
    private String name;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "BusStop{" +
                super.toString() +
                "name='" + name + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
