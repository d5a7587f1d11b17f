/*
 * Dagger factory that constructs DriverActivityContextDaoImpl from a provided BoxStore; get itself
 * builds a new instance on every call.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class DriverActivityContextDaoImpl_Factory implements Factory<DriverActivityContextDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public DriverActivityContextDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public DriverActivityContextDaoImpl get() {
    return provideInstance(_boxStoreProvider);
  }

  public static DriverActivityContextDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    // The BoxStore is fetched from the provider at each construction.
    return new DriverActivityContextDaoImpl(_boxStoreProvider.get());
  }

  public static DriverActivityContextDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new DriverActivityContextDaoImpl_Factory(_boxStoreProvider);
  }

  /**
   * Static route for callers that already hold a BoxStore, bypassing the provider.
   */
  public static DriverActivityContextDaoImpl newDriverActivityContextDaoImpl(BoxStore boxStore) {
    return new DriverActivityContextDaoImpl(boxStore);
  }
}
