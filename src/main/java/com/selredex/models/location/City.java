package com.selredex.models.location;

/**
 * One city of the offline list in assets/locations.json (a JSON array of these objects), used by
 * ApproximateLocation for the nearest-city description.
 */
public class City {
    /**
     * Filled only by JSON parsing of the asset, so field names must match its keys; there are no
     * setters.
     */
    private String location;
    private String state;
    private double latitude;
    private double longitude;

    public String getLocation() {
        return location;
    }

    public String getState() {
        return state;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
