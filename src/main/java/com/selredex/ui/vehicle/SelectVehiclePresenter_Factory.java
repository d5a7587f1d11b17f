/*
 * Builds SelectVehiclePresenter for Dagger. On each get(), it asks every one of its three
 * providers once, in constructor order, and builds a new presenter, holding no instance of its
 * own. create only stores the providers, while newSelectVehiclePresenter skips them and takes
 * ready objects. It lives in the presenter's package, which lets it reach the package-private
 * constructor.
 */
package com.selredex.ui.vehicle;

import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new presenter from the provided repository, model and Bluetooth
 * adapter on every get.
 */
public final class SelectVehiclePresenter_Factory implements Factory<SelectVehiclePresenter> {
  /**
   * Providers are stored unresolved; nothing is fetched until get() runs.
   */
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  private final Provider<IBluetoothCompat> bluetoothCompatProvider;

  public SelectVehiclePresenter_Factory(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<IBluetoothCompat> bluetoothCompatProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.driverContextModelProvider = driverContextModelProvider;
    this.bluetoothCompatProvider = bluetoothCompatProvider;
  }

  @Override
  public SelectVehiclePresenter get() {
    // Shares the static construction path with callers that hold the providers directly.
    return provideInstance(
        vehicleRepositoryProvider, driverContextModelProvider, bluetoothCompatProvider);
  }

  public static SelectVehiclePresenter provideInstance(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<IBluetoothCompat> bluetoothCompatProvider) {
    // Arguments are resolved in the order repository, context model, Bluetooth, which matches the
    // constructor.
    return new SelectVehiclePresenter(
        vehicleRepositoryProvider.get(),
        driverContextModelProvider.get(),
        bluetoothCompatProvider.get());
  }

  public static SelectVehiclePresenter_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<IBluetoothCompat> bluetoothCompatProvider) {
    // No presenter is built here; the factory only keeps the providers for later get() calls.
    return new SelectVehiclePresenter_Factory(
        vehicleRepositoryProvider, driverContextModelProvider, bluetoothCompatProvider);
  }

  /**
   * Proxies {@link SelectVehiclePresenter#SelectVehiclePresenter(VehicleRepository,
   * DriverContextModel, IBluetoothCompat)}
   */
  public static SelectVehiclePresenter newSelectVehiclePresenter(
      VehicleRepository vehicleRepository,
      DriverContextModel driverContextModel,
      IBluetoothCompat bluetoothCompat) {
    return new SelectVehiclePresenter(vehicleRepository, driverContextModel, bluetoothCompat);
  }
}
