/*
 * Builds RecentDriverDaoImpl objects for Dagger, taking the BoxStore from a provider at the moment
 * get is called rather than when the factory is made.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class RecentDriverDaoImpl_Factory implements Factory<RecentDriverDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public RecentDriverDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public RecentDriverDaoImpl get() {
    // Each call asks the provider again and returns a new RecentDriverDaoImpl; the factory keeps
    // no instance.
    return provideInstance(_boxStoreProvider)
;  }

  public static RecentDriverDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    return new RecentDriverDaoImpl(_boxStoreProvider.get());
  }

  public static RecentDriverDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new RecentDriverDaoImpl_Factory(_boxStoreProvider);
  }

  /**
   * Skips the provider and builds directly from a store the caller already holds.
   */
  public static RecentDriverDaoImpl newRecentDriverDaoImpl(BoxStore _boxStore) {
    return new RecentDriverDaoImpl(_boxStore);
  }
}
