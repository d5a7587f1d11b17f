/*
 * Contract for the selected vehicle and ELD, the driver's vehicle list from the server or the
 * local store, recently used vehicles, and time-based vehicle context lookups.
 */
package com.selredex.repositories.vehicle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selredex.models.Eld;
import com.selredex.models.driver.DriverVehiclesContext;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.VehicleContext;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface VehicleRepository {

    /**
     * May return null, as the annotation declares, so callers must check.
     */
    @Nullable
    TinyVehicle getSelectedVehicle();

    VehicleContext getLastForDayVehicleContext(TinyVehicle tinyVehicle, DateTime dateTime);

    VehicleContext getCurrentVehicleContext(TinyVehicle tinyVehicle, DateTime dateTime);

    @Nullable
    Eld getSelectedEld();

    Single<DriverVehiclesContext> fetchMyDriverVehicles();

    @NonNull
    Single<List<TinyVehicle>> getRecentDriverVehicles();

    List<TinyVehicle> getDriverVehiclesContext();

    /**
     * Records that the driver used this vehicle, as a deferred operation.
     */
    Completable storeToRecent(@NonNull TinyVehicle vehicle);

    /**
     * Returns the id of the driver the vehicles were saved under.
     */
    Long storeDriverVehiclesContext(DriverVehiclesContext driverVehiclesContext);
}
