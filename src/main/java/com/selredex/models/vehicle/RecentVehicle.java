package com.selredex.models.vehicle;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * How often a driver chose a vehicle, one row per vehicle and driver; the store assigns the id.
 */
@Entity
public class RecentVehicle implements Serializable {
    /**
     * Assigned by the store. Nothing here keeps one row per vehicle and driver, so the existing
     * row must be looked up before incrementing.
     */
    @Id
    public long id;

    private long vehicleId;
    private long driverId;
    private int recentCount;

    public RecentVehicle() {
    }

    /**
     * The count starts at 0.
     */
    public RecentVehicle(long vehicleId, long driverId) {
        this.vehicleId = vehicleId;
        this.driverId = driverId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public long getDriverId() {
        return driverId;
    }

    public int getRecentCount() {
        return recentCount;
    }

    public void incrementRecent() {
        recentCount++;
    }
}
