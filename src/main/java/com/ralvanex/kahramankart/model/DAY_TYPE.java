/*
 * Day categories a LineSchedule entry belongs to; Gson maps the JSON strings WORKDAY, SATURDAY and
 * SUNDAY.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

public enum DAY_TYPE {

    @SerializedName("WORKDAY")
    WORKDAY,
    @SerializedName("SATURDAY")
    SATURDAY,
    @SerializedName("SUNDAY")
    SUNDAY
}
