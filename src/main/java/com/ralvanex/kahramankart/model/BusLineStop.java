/*
 * Places one BusStop on one BusLine for a given direction, with an integer sequenceNo taken from
 * JSON. A missing sequenceNo reads as 0, and missing object fields read as null.
 */
package com.ralvanex.kahramankart.model;

import com.google.gson.annotations.SerializedName;

public class BusLineStop extends BaseModel {

    @SerializedName("direction")
    private DIRECTION direction;
    @SerializedName("sequenceNo")
    private int sequenceNo;
    @SerializedName("busLine")
    private BusLine busLine;
    @SerializedName("busStop")
    private BusStop busStop;

    public DIRECTION getDirection() {
        return direction;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public BusLine getBusLine() {
        return busLine;
    }

    public BusStop getBusStop() {
        return busStop;
    }

    @Override
    public String toString() {
        return "BusLineStop{" +
                super.toString() +
                "direction=" + direction +
                ", sequenceNo=" + sequenceNo +
                ", busLine=" + busLine +
                ", busStop=" + busStop +
                '}';
    }
}
