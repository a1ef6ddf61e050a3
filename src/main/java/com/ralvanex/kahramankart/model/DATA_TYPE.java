/*
 * Source kinds a Bus record can carry; Gson maps the JSON strings BATCH and LIVE to these
 * constants.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

public enum DATA_TYPE {

    @SerializedName("BATCH")
    BATCH,
    @SerializedName("LIVE")
    LIVE
}
