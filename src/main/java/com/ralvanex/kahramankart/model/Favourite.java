/*
 * Marks either a BusLine or a BusStop as a favourite; type tells which of the two references is
 * set, and the other stays null. Each constructor copies the wrapped object's id, so a favourite
 * carries the same id as its target.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

public class Favourite extends BaseModel {

    @SerializedName("type")
    private TYPE type;
    @SerializedName("busStop")
    private BusStop busStop;
    @SerializedName("busLine")
    private BusLine busLine;

    /**
     * Passing null throws a NullPointerException from getId, after type has already been set.
     */
    public Favourite(BusLine busLine) {
        type = TYPE.BUSLINE;
        this.busLine = busLine;
        setId(busLine.getId());
    }

    public Favourite(BusStop busStop) {
        setId(busStop.getId());

        type = TYPE.BUSSTOP;
        this.busStop = busStop;
    }

    public TYPE getType() {
        return type;
    }

    public BusStop getBusStop() {
        return busStop;
    }

    public BusLine getBusLine() {
        return busLine;
    }

    @Override
    public String toString() {
        return "Favourite{" +
                super.toString() + "type=" + type +
                ", busStop=" + busStop +
                ", busLine=" + busLine +
                '}';
    }
}
