/*
 * Builds EldDaoImpl objects for Dagger, taking the BoxStore from a provider at the moment get is
 * called rather than when the factory is made.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class EldDaoImpl_Factory implements Factory<EldDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public EldDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public EldDaoImpl get() {
    // Each call asks the provider again and returns a new EldDaoImpl; the factory keeps no
    // instance of its own.
    return provideInstance(_boxStoreProvider)
;  }

  public static EldDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    return new EldDaoImpl(_boxStoreProvider.get());
  }

  public static EldDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new EldDaoImpl_Factory(_boxStoreProvider);
  }

  /**
   * Skips the provider and builds directly from a store the caller already holds.
   */
  public static EldDaoImpl newEldDaoImpl(BoxStore _boxStore) {
    return new EldDaoImpl(_boxStore);
  }
}
