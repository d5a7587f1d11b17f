/*
 * Keeps RecentVehicle records in one ObjectBox box and answers lookups scoped to a driver, all on
 * the calling thread. Each row pairs a vehicleId with a driverId, and both reads filter on
 * driverId so one driver's entries never mix with another's.
 */
package com.selredex.data.db;

import com.selredex.models.vehicle.RecentVehicle;
import com.selredex.models.vehicle.RecentVehicle_;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RecentVehicleDaoImpl implements RecentVehicleDao {
    private final Box<RecentVehicle> recentVehicleBox;

    @Inject
    RecentVehicleDaoImpl(BoxStore boxStore) {
        recentVehicleBox = boxStore.boxFor(RecentVehicle.class);
    }

    @Override
    public RecentVehicle loadEntity(long id, long driverId) {
        // Matches both vehicleId and driverId; findUnique gives null when nothing matches and
        // throws when more than one row does, so each vehicle and driver pair has to be stored
        // once.
        return recentVehicleBox.query()
                .notNull(RecentVehicle_.vehicleId).equal(RecentVehicle_.vehicleId, id)
                .notNull(RecentVehicle_.driverId).equal(RecentVehicle_.driverId, driverId)
                .build()
                .findUnique();
    }

    @Override
    public Long saveEntity(RecentVehicle vehicle) {
        return recentVehicleBox.put(vehicle);
    }

    @Override
    public List<RecentVehicle> loadRecentVehicles(long driverId) {
        // Ranks like recent drivers but only within the given driver: up to three rows by
        // recentCount descending, so counts 7, 2, 5 and 1 give 7, 5 and 2.
        return recentVehicleBox.query()
                .notNull(RecentVehicle_.driverId).equal(RecentVehicle_.driverId, driverId)
                .orderDesc(RecentVehicle_.recentCount)
                .build()
                .find(0, 3);
    }
}
