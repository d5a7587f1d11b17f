package com.selredex.ui.vehicle;

import android.content.Context;
import android.support.v4.util.Pair;

import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.Eld;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.RxUtils;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Loads the driver's vehicles (all from the server, recent from the database). Saving a vehicle
 * makes it the selected one, counts it as recent and connects the ELD service to its box;
 * removing it disconnects and stops the service.
 */
@ContextScope
public final class SelectVehiclePresenter extends SelectVehicleContract.Presenter {
    private final VehicleRepository vehicleRepository;
    private final DriverContextModel driverContextModel;
    private final IBluetoothCompat bluetoothCompat;
    private TinyVehicle vehicle;
    /**
     * Set by removeVehicle and cleared by loadData and selectVehicle. save checks it before the
     * vehicle.
     */
    private boolean isCurrentVehicleRemoved;

    @Inject
    SelectVehiclePresenter(VehicleRepository vehicleRepository, DriverContextModel driverContextModel,
                           IBluetoothCompat bluetoothCompat) {
        this.vehicleRepository = vehicleRepository;
        this.driverContextModel = driverContextModel;
        this.bluetoothCompat = bluetoothCompat;
    }

    @Override
    final void loadData() {
        // The presenter lives as long as the context scope, so every opening starts from the
        // model's current vehicle.
        vehicle = driverContextModel.getSelectedVehicle();
        isCurrentVehicleRemoved = false;
        if (vehicle == null) {
            processCommand(() -> getView().showNoSelectedVehicle());
        } else {
            processCommand(() -> getView().showSelectedVehicle(vehicle));
        }
        // All vehicles are fetched (and stored) first, so the recent list reads stored vehicles.
        addDisposable(vehicleRepository.fetchMyDriverVehicles()
                .map(vehiclesContext -> {
                    // Only a successful fetch updates the model. A failed one falls back through
                    // onErrorReturn to the stored vehicles, so both lists still show. A failed
                    // recent read is only logged.
                    driverContextModel.setDriverVehiclesContext(vehiclesContext);
                    return vehicleRepository.getDriverVehiclesContext();
                })
                .onErrorReturn(throwable -> vehicleRepository.getDriverVehiclesContext())
                .flatMap(all -> Single.zip(Single.just(all), vehicleRepository.getRecentDriverVehicles(),
                        Pair<List<TinyVehicle>, List<TinyVehicle>>::new))
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(
                        vehicles -> processCommand(() -> {
                            getView().showAllVehicles(vehicles.first);
                            getView().showRecentVehicles(vehicles.second);
                        }), Timber::e));
    }

    @Override
    final void selectVehicle(TinyVehicle vehicle) {
        this.vehicle = vehicle;
        // A later pick overrides an earlier remove.
        isCurrentVehicleRemoved = false;
        processCommand(() -> getView().showSelectedVehicle(vehicle));
    }

    @Override
    final void removeVehicle() {
        // Only marked here; the link is dropped when save runs.
        vehicle = null;
        isCurrentVehicleRemoved = true;
        processCommand(() -> getView().showNoSelectedVehicle());
    }

    @Override
    final void save(Context context) {
        // Removal wins over any pending vehicle: the selection is cleared, the ELD link and
        // service are stopped, and null goes back to the caller.
        if (isCurrentVehicleRemoved) {
            driverContextModel.setSelectedVehicle(null);
            bluetoothCompat.stopConnection();
            bluetoothCompat.stopService(context);
            processCommand(() -> getView().sendVehicleResult(null));
            return;
        }
        final TinyVehicle selected = vehicle;
        if (selected == null) {
            // Nothing picked and nothing removed, so the screen closes as canceled.
            processCommand(() -> getView().cancel());
            return;
        }
        final Eld eld = selected.getEld();
        final TinyVehicle previous = driverContextModel.getSelectedVehicle();
        // The link is restarted unless the same vehicle is already selected and still connected.
        final boolean isSameLink = previous != null && previous.getId() == selected.getId()
                && bluetoothCompat.isConnected();
        // The vehicle is stored as selected before the connection starts. The result is sent only
        // after the recent write ends; onErrorComplete makes that happen on failure too.
        driverContextModel.setSelectedVehicle(selected);
        if (!isSameLink) {
            bluetoothCompat.startService(context);
            bluetoothCompat.startConnection(eld.getMacAddress());
        }
        // A failed recent-count write is only logged; the choice stands.
        addDisposable(vehicleRepository.storeToRecent(selected)
                .doOnError(Timber::e)
                .onErrorComplete()
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(() -> processCommand(() -> getView().sendVehicleResult(selected))));
    }
}
