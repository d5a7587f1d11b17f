/*
 * Reads and records driver status events for the driver currently held in the context model. Both
 * applyStatus variants first add coordinates and vehicle and ELD links to the given event.
 * changeStatus() then attaches the driver, co-driver and selected vehicle from the context and
 * stores the event through the DAO. Last, the stored result is written to the log file when
 * logging is enabled. The event passed in is changed in place during subscription, not copied.
 */
package com.selredex.ui.context.model;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.utils.GpsLocationTracker;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.rx.FunctionIfThen;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import timber.log.Timber;

@ContextScope
public final class DriverStatusModelImpl implements DriverStatusModel {

    /**
     * Runs from doOnSuccess, so only events that were stored get logged. The enabled flag is read
     * on every call, so toggling it affects the next event without rebuilding this model.
     */
    private final Consumer<Pair<Long, DriveEvent>> logCreatedEvents = new Consumer<Pair<Long, DriveEvent>>() {
        @Override
        public void accept(Pair<Long, DriveEvent> entry) {
            Timber.d("logCreatedEvents");

            if (!driverContextModel.isLogsEnabled()) {
                return;
            }

            final DriveEvent event = entry.second;
            // Builds one line of short KEY=value pairs. Null or empty text fields become empty
            // strings and booleans print as TRUE or FALSE, so an event with no cloud id and
            // isActive true gives "CID=" and "A=TRUE".
            final String stringBuilder = "CREATED UID=" + event.uuid +
                    " T=" + event.occurrence +
                    " ET=" + event.eventType +
                    " EC=" + event.eventCode +
                    " SEQ=" + event.sequenceId +
                    " CID=" + (TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId) +
                    " RO=" + event.recordOrigin +
                    " RS=" + event.recordStatus +
                    " LAT=" + (event.latitude == null ? "" : event.latitude) +
                    " LONG=" + (event.longitude == null ? "" : event.longitude) +
                    " LD=" + (TextUtils.isEmpty(event.location) ? "" : event.location) +
                    " LYF=" + String.valueOf(event.leapYearFixed).toUpperCase() +
                    " SDN=" + (TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum) +
                    " TR=" + (TextUtils.isEmpty(event.trailers) ? "" : event.trailers) +
                    " A=" + String.valueOf(event.isActive).toUpperCase() +
                    " SWC=" + String.valueOf(event.isSyncedWithCloud).toUpperCase() +
                    " SO=" + (event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase()) +
                    " EHS=" + event.engineHours +
                    " ODS=" + event.odometer +
                    " EHE=" + event.engineHoursEnd +
                    " ODE=" + event.odometerEnd;

            logFileService.logMessage("EVNT", stringBuilder);
        }
    };

    private final DriveEventDao driverStatusDao;
    private final VehicleContextDao vehicleContextDao;
    private final DriverContextModel driverContextModel;
    private final ApproximateLocation approximateLocation;
    private final ILogFileService logFileService;
    private final TimeFormat timeFormat;

    @Inject
        /*package*/ DriverStatusModelImpl(DriveEventDao driverStatusDao,
                                          VehicleContextDao vehicleContextDao,
                                          DriverContextModel driverContextModel,
                                          ApproximateLocation approximateLocation,
                                          ILogFileService logFileService,
                                          TimeFormat timeFormat) {
        this.driverStatusDao = driverStatusDao;
        this.vehicleContextDao = vehicleContextDao;
        this.driverContextModel = driverContextModel;
        this.approximateLocation = approximateLocation;
        this.logFileService = logFileService;
        this.timeFormat = timeFormat;
    }

    @Override
    public Observable<List<DriveEvent>> subscribeForDriverStatusChanges() {
        // The driver id is read once, when this method is called; if the context switches driver,
        // callers must subscribe again to follow the new id.
        return driverStatusDao.provideObservableDriverStatusQuery(driverContextModel.getDriverId());
    }

    @Override
    public Single<DriveEvent> getCurrentDriverStatus() {
        return driverStatusDao.provideSingleDriverStatusQuery(driverContextModel.getDriverId())
                .flatMap(driverStatusList -> {
                            // With no stored status, the driver counts as off duty from the start
                            // of today in home-terminal time. Otherwise the last element of the
                            // list, in the order the query returns it, is the current status.
                            if (driverStatusList.isEmpty()) {
                                return defaultOffDriverStatus();
                            }
                            return Single.just(driverStatusList.get(driverStatusList.size() - 1));
                        }
                );
    }

    /**
     * The built event is not stored. fromCallable waits until subscription to read the
     * home-terminal clock.
     */
    private Single<DriveEvent> defaultOffDriverStatus() {
        return Single.fromCallable(() -> new DriveEvent
                .Builder()
                .fromEventType(EventType.StatusOff)
                .setOccurrence(timeFormat.getHomeTerminalNow().withTimeAtStartOfDay())
                .setRecordOrigin(EventOriginType.Changed.getCode())
                .build());
    }

    @Override
    public Single<Pair<Long, DriveEvent>> applyStatus(DriveEvent driverEvent, DateTime timestamp) {
        // Loads the stored vehicle contexts. An empty list passes the event on unchanged;
        // otherwise it goes through fillDriverLocationInformation() before changeStatus() stores
        // it.
        return vehicleContextDao.getVehicleContextList()
                .flatMap(vehicleContextList -> Single.just(vehicleContextList)
                        .flatMap(new FunctionIfThen<>(List::isEmpty, Single.just(driverEvent), //if is true
                                fillDriverLocationInformation(driverEvent, vehicleContextList, timestamp)))) //if is false
                .flatMap(this::changeStatus)
                .doOnSuccess(logCreatedEvents);
    }

    @Override
    public Single<Pair<Long, DriveEvent>> applyStatus(DriveEvent driverEvent, @Nullable VehicleContext vehicleContext, @Nullable GpsLocationTracker.GpsData gpsData) {
        // Coordinate priority is the context's own geo when valid, then the GPS fix; without a
        // context only the GPS fix is used, and with neither the event keeps its coordinates.
        // Occurrence is not changed here.
        return Single.fromCallable(() -> {
            if (vehicleContext != null) {
                if (vehicleContext.hasValidGeo()) {
                    driverEvent.longitude = vehicleContext.getLongitude();
                    driverEvent.latitude = vehicleContext.getLatitude();
                } else if (gpsData != null) {
                    driverEvent.longitude = gpsData.longitude;
                    driverEvent.latitude = gpsData.latitude;
                }

                // Vehicle and ELD links set here are replaced in changeStatus() when the context
                // model has a selected vehicle with an ELD.
                if (vehicleContext.vehicle.getTarget() != null) {
                    driverEvent.setVehicleRelation(vehicleContext.vehicle.getTarget());
                }

                if (vehicleContext.eld.getTarget() != null) {
                    driverEvent.setEldRelation(vehicleContext.eld.getTarget());
                }
            } else if (gpsData != null) {
                driverEvent.longitude = gpsData.longitude;
                driverEvent.latitude = gpsData.latitude;
            }

            return driverEvent;
        })
                .flatMap(this::changeStatus)
                .doOnSuccess(logCreatedEvents);
    }

    private Single<DriveEvent> fillDriverLocationInformation(DriveEvent driverEvent, List<VehicleContext> vehicleContextList, DateTime timestamp) {
        if (vehicleContextList.size() > 0) {
            final VehicleContext lastContext = vehicleContextList.get(vehicleContextList.size() - 1);
            // Only the newest context, the last in the list, is used, and only when the difference
            // is under 20 seconds. A context at 10:00:05 with timestamp 10:00:20 gives 15 and is
            // used, while 10:00:00 gives 20 and leaves the event unchanged, occurrence included.
            int timeDifference = Seconds.secondsBetween(lastContext.getTimestamp(), timestamp).getSeconds();
            // If last coordinate less 20s.
            if (timeDifference < 20) {
                return approximateLocation.getApproximateLocationDescription(lastContext.getLatitude(), lastContext.getLongitude())
                        .map(approxLoc -> {
                            driverEvent.location = approxLoc;
                            driverEvent.longitude = lastContext.getLongitude();
                            driverEvent.latitude = lastContext.getLatitude();
                            driverEvent.occurrence = timestamp;
                            if (lastContext.vehicle.getTarget() != null) {
                                driverEvent.setVehicleRelation(lastContext.vehicle.getTarget());
                            }
                            if (lastContext.eld.getTarget() != null) {
                                driverEvent.setEldRelation(lastContext.eld.getTarget());
                            }
                            return driverEvent;
                        })
                        .switchIfEmpty(Single.fromCallable(() -> {
                            driverEvent.occurrence = timestamp;
                            return driverEvent;
                        }));
            }
        }
        return Single.just(driverEvent);
    }

    /**
     * Context links are applied last, so a selected vehicle with an ELD overrides any vehicle and
     * ELD set earlier, and one without an ELD sets neither. A missing driver or co-driver leaves
     * those links as they are.
     */
    private Single<Pair<Long, DriveEvent>> changeStatus(DriveEvent driverEvent) {

        if (driverContextModel.getDriver() != null) {
            driverEvent.setDriverRelation(driverContextModel.getDriver());
        }

        if (driverContextModel.getSelectedCoDriver() != null) {
            driverEvent.setCoDriverRelation(driverContextModel.getSelectedCoDriver());
        }

        if (driverContextModel.getSelectedVehicle() != null &&
                driverContextModel.getSelectedVehicle().getEld() != null) {
            driverEvent.setVehicleRelation(driverContextModel.getSelectedVehicle());
            driverEvent.setEldRelation(driverContextModel.getSelectedVehicle().getEld());
        }

        // The DAO's Single carries the pair that applyStatus returns; logCreatedEvents logs only
        // its second element, the event.
        return driverStatusDao.storeEntity(driverEvent);
    }
}
