/*
 * Dagger factory that builds DriverDaoImpl from a provided BoxStore; get creates a new instance on
 * each call.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class DriverDaoImpl_Factory implements Factory<DriverDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public DriverDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public DriverDaoImpl get() {
    return provideInstance(_boxStoreProvider);
  }

  public static DriverDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    // Reads the BoxStore from the provider at construction time.
    return new DriverDaoImpl(_boxStoreProvider.get());
  }

  public static DriverDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new DriverDaoImpl_Factory(_boxStoreProvider);
  }

  /**
   * Constructs directly from a BoxStore already in hand.
   */
  public static DriverDaoImpl newDriverDaoImpl(BoxStore boxStore) {
    return new DriverDaoImpl(boxStore);
  }
}
