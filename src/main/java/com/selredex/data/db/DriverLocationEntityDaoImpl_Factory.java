/*
 * Dagger factory that constructs DriverLocationEntityDaoImpl from a provided BoxStore and offers
 * both instance and static construction paths.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class DriverLocationEntityDaoImpl_Factory implements Factory<DriverLocationEntityDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public DriverLocationEntityDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public DriverLocationEntityDaoImpl get() {
    // Delegates to provideInstance, so each call builds a fresh instance.
    return provideInstance(_boxStoreProvider);
  }

  public static DriverLocationEntityDaoImpl provideInstance(
      Provider<BoxStore> _boxStoreProvider) {
    // The BoxStore is pulled from the provider on every construction.
    return new DriverLocationEntityDaoImpl(_boxStoreProvider.get());
  }

  public static DriverLocationEntityDaoImpl_Factory create(
      Provider<BoxStore> _boxStoreProvider) {
    return new DriverLocationEntityDaoImpl_Factory(_boxStoreProvider);
  }

  /**
   * Builds directly from a BoxStore without a provider.
   */
  public static DriverLocationEntityDaoImpl newDriverLocationEntityDaoImpl(BoxStore boxStore) {
    return new DriverLocationEntityDaoImpl(boxStore);
  }
}
