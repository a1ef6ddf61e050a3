package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common base of the models: an id, and Serializable so intents can carry lines and stops.
 */
public class BaseModel implements Serializable {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "id='" + id + "', ";
    }
}
