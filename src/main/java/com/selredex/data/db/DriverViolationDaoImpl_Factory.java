/*
 * Dagger factory that creates DriverViolationDaoImpl from a provided BoxStore; it holds only the
 * provider and builds a new DAO on every get.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class DriverViolationDaoImpl_Factory implements Factory<DriverViolationDaoImpl> {
  private final Provider<BoxStore> _driverViolationBoxStoreProvider;

  public DriverViolationDaoImpl_Factory(Provider<BoxStore> _driverViolationBoxStoreProvider) {
    this._driverViolationBoxStoreProvider = _driverViolationBoxStoreProvider;
  }

  @Override
  public DriverViolationDaoImpl get() {
    // Delegates to the static provideInstance, so the instance and static paths construct the DAO
    // the same way.
    return provideInstance(_driverViolationBoxStoreProvider);
  }

  public static DriverViolationDaoImpl provideInstance(
      Provider<BoxStore> _driverViolationBoxStoreProvider) {
    // The BoxStore is taken from the provider at this point, not when the factory is created.
    return new DriverViolationDaoImpl(_driverViolationBoxStoreProvider.get());
  }

  public static DriverViolationDaoImpl_Factory create(
      Provider<BoxStore> _driverViolationBoxStoreProvider) {
    return new DriverViolationDaoImpl_Factory(_driverViolationBoxStoreProvider);
  }

  /**
   * Static construction from an existing BoxStore.
   */
  public static DriverViolationDaoImpl newDriverViolationDaoImpl(BoxStore driverViolationBoxStore) {
    return new DriverViolationDaoImpl(driverViolationBoxStore);
  }
}
