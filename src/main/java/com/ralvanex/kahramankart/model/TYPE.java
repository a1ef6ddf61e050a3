/*
 * Tags a Favourite as a line or a stop; the JSON names are written BusLine and BusStop.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

public enum TYPE {

    @SerializedName("BusLine")
    BUSLINE,
    @SerializedName("BusStop")
    BUSSTOP
}
