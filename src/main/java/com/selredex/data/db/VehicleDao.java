/*
 * Declares vehicle storage: driver-related vehicle queries, single or bulk loads by id, bulk
 * saves, and a driver's vehicles as a DriverVehiclesContext, offered both as a deferred Single and
 * as a reusable function.
 */
package com.selredex.data.db;

import android.support.annotation.Nullable;

import com.selredex.models.driver.DriverVehiclesContext;
import com.selredex.models.vehicle.TinyVehicle;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.List;

public interface VehicleDao {

    List<TinyVehicle> getDriverRelatedVehicles(Long driverId);
    Single<TinyVehicle> getTinyVehicle(long id);
    Single<DriverVehiclesContext> getDriverVehiclesContext(long driverId);
    Function<Long, DriverVehiclesContext> retrieveDriverVehiclesContextFunction();
    List<TinyVehicle> loadVehicles(Collection<Long> ids);
    @Nullable TinyVehicle loadVehicle(long id);
    void saveVehicles(List<TinyVehicle> tinyVehicles);
}
