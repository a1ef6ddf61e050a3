/*
 * Describes one bus line as read from JSON, with its code, name, type, description, journey
 * length, the directions it runs in and its ordered stops. It also takes part in text search
 * through Searchable, matching a query against the line's name and code.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import unnamed.DistanceFormatter;

public class BusLine extends BaseModel implements Searchable {

    @SerializedName("code")
    private String code;
    @SerializedName("journeyDuration")
    private int journeyDuration;
    /**
     * Each BusLineStop in this list holds its own BusLine reference along with its stop and
     * direction.
     */
    @SerializedName("lineStops")
    private ArrayList<BusLineStop> lineStops;
    @SerializedName("directions")
    private ArrayList<DIRECTION> directions;
    @SerializedName("description")
    private String description;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;

    public String getCode() {
        return code;
    }

    public int getJourneyDuration() {
        return journeyDuration;
    }

    public ArrayList<BusLineStop> getLineStops() {
        return lineStops;
    }

    public ArrayList<DIRECTION> getDirections() {
        return directions;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Matches the query against the name first; the code is checked only when the name does not
     * match, because of the short-circuit ||. Null handling for either field is left to
     * DistanceFormatter.matches.
     */
    @Override
    public boolean search(String s) {
        return DistanceFormatter.matches(name, s) || DistanceFormatter.matches(code, s);
    }

    @Override
    public String toString() {
        return "BusLine{" +
                super.toString() +
                "code='" + code + '\'' +
                ", journeyDuration=" + journeyDuration +
                ", lineStops=" + lineStops +
                ", directions=" + directions +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
