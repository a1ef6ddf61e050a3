/*
 * The two travel directions used by lines, stops, buses and schedules, named in JSON as DEPARTURE
 * and ARRIVAL.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

public enum DIRECTION {

    @SerializedName("DEPARTURE")
    DEPARTURE,
    @SerializedName("ARRIVAL")
    ARRIVAL;

    /**
     * Returns the opposite constant. Both constants are handled by the switch, so the null
     * starting value is never returned.
     */
    public final DIRECTION getOtherDirection() {
        DIRECTION result = null;

        switch (this) {
            case DEPARTURE:
                result = ARRIVAL;
                break;
            case ARRIVAL:
                result = DEPARTURE;
        }

        return result;
    }
}
