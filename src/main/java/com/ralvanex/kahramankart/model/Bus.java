/*
 * Holds one bus record as Gson fills it from JSON: the line it serves and its direction, how long
 * and how many stops it is from a stop, the distance, and loose property strings. The class
 * declares no setters, so these values come only from the JSON keys named in the annotations.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Bus extends BaseModel {

    @SerializedName("dataType")
    private DATA_TYPE dataType;
    @SerializedName("line")
    private BusLine busLine;
    @SerializedName("direction")
    private DIRECTION direction;
    /**
     * Missing keys leave timeToStop, stopCount and distanceToStop at 0, so a 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("timeToStop")
    private int timeToStop;
    @SerializedName("stopCount")
    private int stopCount;
    @SerializedName("properties")
    private ArrayList<String> properties;
    @SerializedName("distanceToStop")
    private double distanceToStop;

    public DATA_TYPE getDataType() {
        return dataType;
    }

    public BusLine getBusLine() {
        return busLine;
    }

    public DIRECTION getDirection() {
        return direction;
    }

    public int getTimeToStop() {
        return timeToStop;
    }

    public int getStopCount() {
        return stopCount;
    }

    public ArrayList<String> getProperties() {
        return properties;
    }

    public double getDistanceToStop() {
        return distanceToStop;
    }

    @Override
    public String toString() {
        // The BaseModel text is inserted straight after the brace, with no separator before
        // dataType.
        return "Bus{" +
                super.toString() +
                "dataType=" + dataType +
                ", busLine=" + busLine +
                ", direction=" + direction +
                ", timeToStop=" + timeToStop +
                ", stopCount=" + stopCount +
                ", properties=" + properties +
                ", distanceToStop=" + distanceToStop +
                '}';
    }
}
