/*
 * Declares blocking storage for recent vehicles kept per driver: lookup of one vehicle for a
 * driver, save, and that driver's top entries.
 */
package com.selredex.data.db;

import android.support.annotation.Nullable;

import com.selredex.models.vehicle.RecentVehicle;

import java.util.List;

public interface RecentVehicleDao {

    @Nullable
    RecentVehicle loadEntity(long id, long driverId);

    Long saveEntity(RecentVehicle vehicle);

    List<RecentVehicle> loadRecentVehicles(long driverId);
}
