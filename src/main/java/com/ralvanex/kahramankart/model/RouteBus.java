/*
 * One bus approaching a stop: its order, plate, elapsed time and position. Unlike the other models
 * it does not extend BaseModel, so it has no inherited id and its toString has no base part.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

public class RouteBus {

    @SerializedName("order")
    private int order;
    @SerializedName("licensePlate")
    private String licensePlate;
    @SerializedName("elapsedTime")
    private int elapsedTime;
    @SerializedName("busLocation")
    private Location busLocation;

    public int getOrder() {
        return order;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public Location getBusLocation() {
        return busLocation;
    }

    @Override
    public String toString() {
        return "RouteBus{" +
                "order=" + order +
                ", licensePlate='" + licensePlate + '\'' +
                ", elapsedTime=" + elapsedTime +
                ", busLocation=" + busLocation +
                '}';
    }
}
