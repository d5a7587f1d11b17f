package com.selredex.ui.vehicle;

import android.content.Context;

import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.RxUtils;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The chosen vehicle becomes the driver's vehicle and goes to the recent list; the ELD service
 * then connects to that vehicle's box. Removing the vehicle drops the connection.
 */
@ContextScope
public final class SelectVehiclePresenter extends SelectVehicleContract.Presenter {
    private final VehicleRepository vehicleRepository;
    private final DriverContextModel driverContextModel;
    private final IBluetoothCompat bluetoothCompat;
    private TinyVehicle vehicle;
    private boolean isCurrentVehicleRemoved;

    @Inject
    SelectVehiclePresenter(VehicleRepository vehicleRepository, DriverContextModel driverContextModel,
                           IBluetoothCompat bluetoothCompat) {
        this.vehicleRepository = vehicleRepository;
        this.driverContextModel = driverContextModel;
        this.bluetoothCompat = bluetoothCompat;
    }

    @Override
    final void removeVehicle() {
        isCurrentVehicleRemoved = true;
        vehicle = null;
        processCommand(() -> getView().showNoSelectedVehicle());
    }

    @Override
    final void selectVehicle(TinyVehicle vehicle) {
        this.vehicle = vehicle;
        isCurrentVehicleRemoved = false;
        processCommand(() -> getView().showSelectedVehicle(vehicle));
    }

    @Override
    void loadData() {
        vehicle = driverContextModel.getSelectedVehicle();
        processCommand(() -> {
            if (vehicle == null) {
                getView().showNoSelectedVehicle();
            } else {
                getView().showSelectedVehicle(vehicle);
            }
        });
        addDisposable(vehicleRepository.fetchMyDriverVehicles()
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(context -> processCommand(() -> getView().showAllVehicles(context.getVehicles())), Timber::e));
        addDisposable(vehicleRepository.getRecentDriverVehicles()
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(recent -> processCommand(() -> getView().showRecentVehicles(recent)), Timber::e));
    }

    @Override
    final void save(Context context) {
        if (isCurrentVehicleRemoved) {
            driverContextModel.setSelectedVehicle(null);
            bluetoothCompat.stopConnection();
            processCommand(() -> getView().save());
        } else if (vehicle == null) {
            processCommand(() -> getView().save());
        } else {
            driverContextModel.setSelectedVehicle(vehicle);
            addDisposable(vehicleRepository.storeToRecent(vehicle)
                    .compose(RxUtils.applyCompletableAsyncSchedulers())
                    .subscribe(() -> processCommand(() -> {
                        bluetoothCompat.startService(context);
                        bluetoothCompat.startConnection(vehicle.getEld().getMacAddress());
                        getView().save();
                    }), Timber::e));
        }
    }
}
