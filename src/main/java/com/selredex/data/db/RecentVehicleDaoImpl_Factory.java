/*
 * Builds RecentVehicleDaoImpl objects for Dagger, taking the BoxStore from a provider only at the
 * moment get is called, not when the factory is made.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class RecentVehicleDaoImpl_Factory implements Factory<RecentVehicleDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public RecentVehicleDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public RecentVehicleDaoImpl get() {
    // Each call asks the provider again and returns a new RecentVehicleDaoImpl; the factory keeps
    // no instance.
    return provideInstance(_boxStoreProvider)
;  }

  public static RecentVehicleDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    return new RecentVehicleDaoImpl(_boxStoreProvider.get());
  }

  public static RecentVehicleDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new RecentVehicleDaoImpl_Factory(_boxStoreProvider);
  }

  /**
   * Skips the provider and builds directly from a store the caller already holds.
   */
  public static RecentVehicleDaoImpl newRecentVehicleDaoImpl(BoxStore _boxStore) {
    return new RecentVehicleDaoImpl(_boxStore);
  }
}
