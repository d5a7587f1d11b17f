/*
 * Stores TinyVehicle records in ObjectBox. On the loadVehicle, loadVehicles and driver-context
 * paths, each vehicle's eld field is filled from its eldRelation target before it is handed out.
 * getDriverVehiclesContext runs retrieveDriverVehiclesContextFunction on subscription, and that
 * function queries by driver and wraps the vehicles in a DriverVehiclesContext.
 */
package com.selredex.data.db;

import android.support.annotation.Nullable;

import com.selredex.models.driver.DriverVehiclesContext;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.TinyVehicle_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VehicleDaoImpl implements VehicleDao {

    private final Box<TinyVehicle> tinyVehicleBox;

    @Inject
    VehicleDaoImpl(BoxStore boxStore) {
        tinyVehicleBox = boxStore.boxFor(TinyVehicle.class);
    }

    @Nullable
    @Override
    public TinyVehicle loadVehicle(long id) {
        // A missing id returns null before the relation is touched.
        final TinyVehicle tinyVehicle = tinyVehicleBox.get(id);
        if(tinyVehicle == null) return null;

        // Copies the ToOne target into eld so callers can read the ELD without going through
        // eldRelation.
        tinyVehicle.setEld(tinyVehicle.eldRelation.getTarget());
        return tinyVehicle;
    }

    @Nullable
    @Override
    public List<TinyVehicle> loadVehicles(Collection<Long> ids) {
        List<TinyVehicle> tinyVehicleList = new ArrayList<>();
        // Results follow the order of ids. Ids with no stored vehicle are skipped and repeated ids
        // give repeated entries, so for ids 3, 9, 3 with 9 missing, the list holds vehicle 3
        // twice.
        for(Long id: ids) {
            TinyVehicle tinyVehicle = loadVehicle(id);
            if(tinyVehicle != null) tinyVehicleList.add(tinyVehicle);
        }
        return tinyVehicleList;
    }

    @Override
    public void saveVehicles(List<TinyVehicle> tinyVehicles) {
        tinyVehicleBox.put(tinyVehicles);
    }

    @Override
    public Single<DriverVehiclesContext> getDriverVehiclesContext(long driverId) {
        return Single.fromCallable(() -> retrieveDriverVehiclesContextFunction().apply(driverId));
    }

    @Override
    public Single<TinyVehicle> getTinyVehicle(long vehicleId) {
        // Unlike loadVehicle, this reads the box directly and does not copy eldRelation's target
        // into eld.
        return Single.fromCallable(() -> tinyVehicleBox.get(vehicleId));
    }

    @Override
    public Function<Long, DriverVehiclesContext> retrieveDriverVehiclesContextFunction() {
        return driverId -> {
            List<TinyVehicle> tinyVehicleList = getDriverRelatedVehicles(driverId);
            // When the driver has no vehicles, the function returns null rather than an empty
            // context.
            if(tinyVehicleList.isEmpty()) return null;

            //Assign ELD object from the ToOne relation
            for(TinyVehicle tinyVehicle: tinyVehicleList) {
                tinyVehicle.setEld(tinyVehicle.eldRelation.getTarget());
            }

            DriverVehiclesContext driverVehiclesContext = new DriverVehiclesContext();
            driverVehiclesContext.setVehicles(tinyVehicleList);
            return driverVehiclesContext;
        };
    }

    public List<TinyVehicle> getDriverRelatedVehicles(Long driverId) {

        // Matches vehicles whose driverRelationId equals driverId. The eld field is not filled
        // here; retrieveDriverVehiclesContextFunction does that for its own results.
        return tinyVehicleBox
                .query()
                .equal(TinyVehicle_.driverRelationId, driverId)
                .build()
                .find();
    }

}
