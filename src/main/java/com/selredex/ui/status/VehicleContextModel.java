/*
 * Exposes the vehicle-context stream of VehicleContextDao as ChangeStatusContract.Model, with one
 * instance per ContextScope.
 */
package com.selredex.ui.status;

import com.selredex.data.db.VehicleContextDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.vehicle.VehicleContext;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ContextScope
public final class VehicleContextModel implements ChangeStatusContract.Model {
    private final VehicleContextDao vehicleContextDao;

    @Inject
    VehicleContextModel(VehicleContextDao vehicleContextDao) {
        this.vehicleContextDao = vehicleContextDao;
    }

    @Override
    public Observable<List<VehicleContext>> subscribeForVehicleContextChanges() {
        return vehicleContextDao.subscribeForVehicleContextChanges();
    }
}
