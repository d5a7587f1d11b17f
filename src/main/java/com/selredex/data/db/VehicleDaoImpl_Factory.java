/*
 * Builds VehicleDaoImpl for Dagger. get() and provideInstance fetch a BoxStore from the stored
 * provider and construct a new DAO on every call. create wraps a provider in this factory, and
 * newVehicleDaoImpl builds from a given store.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class VehicleDaoImpl_Factory implements Factory<VehicleDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public VehicleDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public VehicleDaoImpl get() {
    return provideInstance(_boxStoreProvider);
  }

  public static VehicleDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    return new VehicleDaoImpl(_boxStoreProvider.get());
  }

  public static VehicleDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new VehicleDaoImpl_Factory(_boxStoreProvider);
  }

  public static VehicleDaoImpl newVehicleDaoImpl(BoxStore _boxStore) {
    return new VehicleDaoImpl(_boxStore);
  }
}
