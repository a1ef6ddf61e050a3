/*
 * One departure time in a line's timetable, keyed by day type and direction. A missing isPublicBus
 * key reads as false.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

public class LineSchedule extends BaseModel {
    @SerializedName("dayType")
    private DAY_TYPE dayType;
    @SerializedName("direction")
    private DIRECTION direction;
    /**
     * Kept as the raw string from JSON; no time parsing happens here.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("isPublicBus")
    private boolean isPublicBus;

    public DAY_TYPE getDayType() {
        return dayType;
    }

    public DIRECTION getDirection() {
        return direction;
    }

    public String getTime() {
        return time;
    }

    public boolean isPublicBus() {
        return isPublicBus;
    }

    @Override
    public String toString() {
        return "LineSchedule{" +
                super.toString() +
                "dayType=" + dayType +
                ", direction=" + direction +
                ", time='" + time + '\'' +
                ", isPublicBus=" + isPublicBus +
                '}';
    }
}
