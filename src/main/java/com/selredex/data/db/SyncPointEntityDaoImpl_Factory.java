/*
 * Builds SyncPointEntityDaoImpl objects for Dagger, taking the BoxStore from a provider only at
 * the moment get is called, not when the factory is made.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SyncPointEntityDaoImpl_Factory implements Factory<SyncPointEntityDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public SyncPointEntityDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public SyncPointEntityDaoImpl get() {
    // Each call asks the provider again and returns a new SyncPointEntityDaoImpl; the factory
    // itself keeps no instance.
    return provideInstance(_boxStoreProvider)
;  }

  public static SyncPointEntityDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    return new SyncPointEntityDaoImpl(_boxStoreProvider.get());
  }

  public static SyncPointEntityDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new SyncPointEntityDaoImpl_Factory(_boxStoreProvider);
  }

  /**
   * Skips the provider and builds directly from a store the caller already holds.
   */
  public static SyncPointEntityDaoImpl newSyncPointEntityDaoImpl(BoxStore _boxStore) {
    return new SyncPointEntityDaoImpl(_boxStore);
  }
}
