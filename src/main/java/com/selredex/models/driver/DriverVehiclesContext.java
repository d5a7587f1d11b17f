/*
 * Holds a driver's list of TinyVehicle records behind a getter and setter, and the setter keeps
 * the given list by reference.
 */
package com.selredex.models.driver;

import com.selredex.models.vehicle.TinyVehicle;

import java.util.List;

public class DriverVehiclesContext {

    private int hash;
    private List<TinyVehicle> vehicles;

    public List<TinyVehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<TinyVehicle> vehicles) {
        this.vehicles = vehicles;
    }

}
