/*
 * Provides VehicleContextDaoImpl to Dagger. get() delegates to provideInstance, which takes a
 * BoxStore from the provider and constructs a new DAO on every call. create wraps a provider in
 * this factory, and newVehicleContextDaoImpl accepts a store directly.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class VehicleContextDaoImpl_Factory implements Factory<VehicleContextDaoImpl> {
  private final Provider<BoxStore> _vehicleContextBoxProvider;

  public VehicleContextDaoImpl_Factory(Provider<BoxStore> _vehicleContextBoxProvider) {
    this._vehicleContextBoxProvider = _vehicleContextBoxProvider;
  }

  @Override
  public VehicleContextDaoImpl get() {
    return provideInstance(_vehicleContextBoxProvider);
  }

  public static VehicleContextDaoImpl provideInstance(
      Provider<BoxStore> _vehicleContextBoxProvider) {
    return new VehicleContextDaoImpl(_vehicleContextBoxProvider.get());
  }

  public static VehicleContextDaoImpl_Factory create(
      Provider<BoxStore> _vehicleContextBoxProvider) {
    return new VehicleContextDaoImpl_Factory(_vehicleContextBoxProvider);
  }

  public static VehicleContextDaoImpl newVehicleContextDaoImpl(BoxStore _vehicleContextBox) {
    return new VehicleContextDaoImpl(_vehicleContextBox);
  }
}
