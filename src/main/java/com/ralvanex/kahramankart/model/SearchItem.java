/*
 * Search result holder built with setters rather than by Gson. SearchAdapter and
 * SearchResultsCallback test type against TYPE.BUSLINE and read busLine in that case, otherwise
 * busStop, so type must be set to match the filled field.
 */
package com.ralvanex.kahramankart.model;

/**
 * One search result; type says whether busLine or busStop is set.
 */
public class SearchItem {

    private TYPE type;
    private BusLine busLine;
    private BusStop busStop;

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public BusLine getBusLine() {
        return busLine;
    }

    public void setBusLine(BusLine busLine) {
        this.busLine = busLine;
    }

    public BusStop getBusStop() {
        return busStop;
    }

    public void setBusStop(BusStop busStop) {
        this.busStop = busStop;
    }

    @Override
    public String toString() {
        return "SearchItem{" +
                "type=" + type +
                ", busLine=" + busLine +
                ", busStop=" + busStop +
                '}';
    }
}
