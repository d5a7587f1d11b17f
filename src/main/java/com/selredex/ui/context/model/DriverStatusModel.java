/*
 * Declares driver-status access: a live stream and a one-shot read of the current driver's status
 * events, plus two ways to attach location and vehicle data to an event and store it.
 */
package com.selredex.ui.context.model;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.mvp.MvpModel;
import com.selredex.utils.GpsLocationTracker;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface DriverStatusModel extends MvpModel {
    Observable<List<DriveEvent>> subscribeForDriverStatusChanges();

    Single<DriveEvent> getCurrentDriverStatus();

    Single<Pair<Long, DriveEvent>> applyStatus(DriveEvent driverEvent, DateTime timestamp);

    /**
     * Uses the given context and GPS fix directly instead of loading the stored vehicle contexts.
     */
    Single<Pair<Long, DriveEvent>> applyStatus(DriveEvent driverEvent, @Nullable VehicleContext vehicleContext, @Nullable GpsLocationTracker.GpsData gpsData);
}
