/*
 * Bundles defects as string maps: one flat map for the vehicle, and one map of maps whose outer
 * key picks a trailer.
 */
package com.selredex.models.inspection;

import java.util.HashMap;

public class Defects {
    HashMap<String, String> vehicleDefects = new HashMap<>();
    HashMap<String, HashMap<String, String>> trailersDefects = new HashMap<>();

    /**
     * Returns the live map, so callers' changes show up here.
     */
    public HashMap<String, String> getVehicleDefects() {
        return vehicleDefects;
    }

    public void setVehicleDefects(HashMap<String, String> vehicleDefects) {
        this.vehicleDefects = vehicleDefects;
    }

    public HashMap<String, HashMap<String, String>> getTrailersDefects() {
        return trailersDefects;
    }

    public void setTrailersDefects(HashMap<String, HashMap<String, String>> trailersDefects) {
        this.trailersDefects = trailersDefects;
    }



}
