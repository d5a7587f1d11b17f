/*
 * Keeps the driver's vehicles, their ELDs and per-driver recent-use rows in the local database. It
 * fills them from the API and falls back to stored data when a request fails. Stored vehicles are
 * linked to the driver id held in preferences, so storing, recents and retrieval all key off that
 * id. Selection state is read from the shared driver context model, and context lookups return an
 * empty object instead of null.
 */
package com.selredex.repositories.vehicle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selredex.api.CommonApiService;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.data.db.EldDao;
import com.selredex.data.db.RecentVehicleDao;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.Eld;
import com.selredex.models.driver.DriverVehiclesContext;
import com.selredex.models.vehicle.RecentVehicle;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.CommonPreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

@ContextScope
public class VehicleRepositoryImpl implements VehicleRepository {

    private final EldDao eldDao;
    private final VehicleDao vehicleDao;
    private final RecentVehicleDao recentVehicleDao;
    private final VehicleContextDao vehicleContextDao;
    private final CommonApiService commonApiService;
    private final CommonPreferences commonPreferences;
    private final DriverContextModel driverContextModel;
    private final FirmwareProvider firmwareProvider;

    @Inject
    VehicleRepositoryImpl(EldDao eldDao,
            VehicleDao vehicleDao,
            RecentVehicleDao recentVehicleDao,
            VehicleContextDao vehicleContextDao,
            CommonApiService commonApiService,
            CommonPreferences commonPreferences,
            DriverContextModel driverContextModel,
            FirmwareProvider firmwareProvider) {
        this.eldDao = eldDao;
        this.vehicleDao = vehicleDao;
        this.recentVehicleDao = recentVehicleDao;
        this.vehicleContextDao = vehicleContextDao;
        this.commonApiService = commonApiService;
        this.commonPreferences = commonPreferences;
        this.driverContextModel = driverContextModel;
        this.firmwareProvider = firmwareProvider;
    }

    @Override
    @Nullable
    public TinyVehicle getSelectedVehicle() {
        return driverContextModel.getSelectedVehicle();
    }

    @Override
    @Nullable
    public Eld getSelectedEld() {
        return driverContextModel.getSelectedEld();
    }

    @Override
    public Single<DriverVehiclesContext> fetchMyDriverVehicles() {
        // Second fallback, evaluated lazily; unlike the first, it yields null when no vehicles are
        // stored for the driver.
        final Single<DriverVehiclesContext> cachedDriverVehicles =
                Single.fromCallable(() -> retrieveDriverVehiclesContextFunction(true).apply(commonPreferences.getDriverId()));
        // The response is stored, storing returns the driver id, and the context is rebuilt from
        // the database so ELD links match what was saved. Any failure in these steps is replaced
        // by a local read for the same driver, and the lazy fallback runs only if that read itself
        // fails.
        return commonApiService.getMyDriverVehiclesContext(null)
                .map(storeDriverVehiclesContextFunction())
                .map(retrieveDriverVehiclesContextFunction(false))
                .onErrorReturn(throwable -> retrieveDriverVehiclesContextFunction(false).apply(commonPreferences.getDriverId()))
                .onErrorResumeNext(throwable -> cachedDriverVehicles);
    }

    @Override
    public Completable storeToRecent(@NonNull TinyVehicle vehicle) {
        return Single
                .fromCallable(() -> {
                    final long driverId = commonPreferences.getDriverId();
                    return recentVehicleDao.loadEntity(vehicle.getId(), driverId);
                })
                .map(recentVehicle -> {
                    // storeDriverVehiclesContext creates a row for each vehicle it saves, so
                    // vehicles stored that way have a row to increment here.
                    recentVehicle.incrementRecent();
                    recentVehicleDao.saveEntity(recentVehicle);
                    return recentVehicle;
                })
                .ignoreElement();
    }

    @Override
    public List<TinyVehicle> getDriverVehiclesContext() {
        // Returns a new empty list, never null, when the model holds no vehicles context.
        if (driverContextModel.getDriverVehiclesContext() != null) {
            return driverContextModel.getDriverVehiclesContext().getVehicles();
        }
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public Single<List<TinyVehicle>> getRecentDriverVehicles() {
        // Reads the driver's recent rows and keeps only their vehicle ids, in the order the DAO
        // returned them.
        final Single<List<Long>> cachedRecentVehicles = Single.fromCallable(() -> {
            final long driverId = commonPreferences.getDriverId();
            return recentVehicleDao.loadRecentVehicles(driverId);
        }).flatMap(recentVehicles -> Observable.fromIterable(recentVehicles).map(RecentVehicle::getVehicleId).toList());
        // The id list is turned into vehicles in a single DAO call.
        return cachedRecentVehicles.map(vehicleDao::loadVehicles);
    }

    /**
     * Builds a vehicles context for a driver id from the database. With nullIfEmpty true, an empty
     * result gives null; otherwise an empty context is returned.
     */
    private Function<Long, DriverVehiclesContext> retrieveDriverVehiclesContextFunction(boolean nullIfEmpty) {
        return driverId -> {
            final List<TinyVehicle> vehicles = vehicleDao.getDriverRelatedVehicles(driverId);
            if (nullIfEmpty && vehicles.isEmpty()) {
                return null;
            }
            for (TinyVehicle vehicle: vehicles) {
                // Copies the related ELD from its relation into the vehicle's field so that getEld
                // returns it.
                vehicle.setEld(vehicle.eldRelation.getTarget());
            }
            final DriverVehiclesContext vehiclesContext = new DriverVehiclesContext();
            vehiclesContext.setVehicles(vehicles);
            return vehiclesContext;
        };
    }

    @Override
    public Long storeDriverVehiclesContext(DriverVehiclesContext driverVehiclesContext) {
        // Every vehicle is tied to the driver id in preferences, not to any id in the response.
        final long driverId = commonPreferences.getDriverId();
        for (TinyVehicle vehicle : driverVehiclesContext.getVehicles()) {
            vehicle.driverRelation.setTargetId(driverId);
            final Eld eld = vehicle.getEld();
            if (eld != null) {
                // Each ELD is stamped with the firmware version the provider reports when it is
                // saved.
                eld.setFirmwareVersion(firmwareProvider.getVersion());
                final long eldId = eldDao.saveEntity(eld);
                // The ELD must be saved before the link is set, because the link uses the id that
                // the save returns.
                vehicle.eldRelation.setTargetId(eldId);
            }
            // A recent row is created only when none exists, so repeated fetches keep the existing
            // rows.
            if (recentVehicleDao.loadEntity(vehicle.getId(), driverId) == null) {
                final RecentVehicle recentVehicle = new RecentVehicle(vehicle.getId(), driverId);
                recentVehicleDao.saveEntity(recentVehicle);
            }
        }
        // Vehicles are saved after the loop, so each one already carries its driver and ELD links.
        // An empty list still reaches this point and returns the driver id.
        vehicleDao.saveVehicles(driverVehiclesContext.getVehicles());
        return driverId;
    }

    private Function<DriverVehiclesContext, Long> storeDriverVehiclesContextFunction() {
        return this::storeDriverVehiclesContext;
    }

    @Override
    public VehicleContext getCurrentVehicleContext(TinyVehicle vehicle, DateTime dateTime) {
        // Starts as an empty context, so the method never returns null when nothing matches.
        VehicleContext vehicleContext = new VehicleContext();

        final List<VehicleContext> vehicleContexts =
                vehicleContextDao.getVehicleContextValidForTimeAndVehicle(vehicle.getId(), dateTime);
        if (!vehicleContexts.isEmpty()) {
            // The last element of the DAO result wins; with three matches, index 2 is returned.
            vehicleContext = vehicleContexts.get(vehicleContexts.size() - 1);
        }
        return vehicleContext;
    }

    @Override
    public VehicleContext getLastForDayVehicleContext(TinyVehicle vehicle, DateTime dateTime) {
        VehicleContext vehicleContext = new VehicleContext();
        // Same pattern: an empty context when nothing is found, otherwise the last element of the
        // list.
        final List<VehicleContext> vehicleContexts = vehicleContextDao.getLastForDayVehicleContext(vehicle.getId(), dateTime);
        if (!vehicleContexts.isEmpty()) {
            vehicleContext = vehicleContexts.get(vehicleContexts.size() - 1);
        }
        return vehicleContext;
    }
}
