/*
 * Builds InspectionDaoImpl objects for Dagger, taking the BoxStore from a provider only at the
 * moment get is called, not when the factory is created.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class InspectionDaoImpl_Factory implements Factory<InspectionDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public InspectionDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public InspectionDaoImpl get() {
    // Each call asks the provider again and returns a new InspectionDaoImpl; the factory itself
    // holds no instance.
    return provideInstance(_boxStoreProvider)
;  }

  public static InspectionDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    return new InspectionDaoImpl(_boxStoreProvider.get());
  }

  public static InspectionDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new InspectionDaoImpl_Factory(_boxStoreProvider);
  }

  /**
   * Skips the provider and builds directly from a store the caller already holds.
   */
  public static InspectionDaoImpl newInspectionDaoImpl(BoxStore _boxStore) {
    return new InspectionDaoImpl(_boxStore);
  }
}
