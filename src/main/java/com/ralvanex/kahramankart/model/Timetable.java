/*
 * Links a bus line to its list of LineSchedule entries as one object from JSON. A missing list
 * reads as null, not as empty.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Timetable extends BaseModel {

    @SerializedName("busLine")
    private BusLine busLine;
    @SerializedName("lineSchedules")
    private ArrayList<LineSchedule> lineSchedules;

    public BusLine getBusLine() {
        return busLine;
    }

    public ArrayList<LineSchedule> getLineSchedules() {
        return lineSchedules;
    }

    @Override
    public String toString() {
        return "Timetable{" +
                super.toString() +
                "busLine=" + busLine +
                ", lineSchedules=" + lineSchedules +
                '}';
    }
}
