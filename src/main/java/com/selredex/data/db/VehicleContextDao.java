/*
 * Declares vehicle context storage: saving, a sorted list, live streams of saved or changed
 * contexts, and lookups near a given time (optionally for one vehicle) or within one calendar day
 * for a vehicle.
 */
package com.selredex.data.db;

import com.selredex.models.vehicle.VehicleContext;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface VehicleContextDao {

    Long saveEntity(VehicleContext vehicleContext);
    Single<List<VehicleContext>> getVehicleContextList();
    Observable<VehicleContext> observeVehicleContextUpdates();
    Observable<List<VehicleContext>> subscribeForVehicleContextChanges();
    List<VehicleContext> getVehicleContextValidForTime(DateTime time);
    List<VehicleContext> getVehicleContextValidForTimeAndVehicle(long vehicleId, DateTime time);
    List<VehicleContext> getLastForDayVehicleContext(long vehicleId, DateTime date);
}
