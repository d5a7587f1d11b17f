/*
 * Supplies DriveEventDaoImpl to Dagger from a single BoxStore provider. get() and
 * provideInstance() resolve the store and construct a new DAO on every call. create() wraps a
 * provider, and newDriveEventDaoImpl() constructs from a BoxStore that is already resolved.
 */
package com.selredex.beta.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class DriveEventDaoImpl_Factory implements Factory<DriveEventDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public DriveEventDaoImpl_Factory(Provider<BoxStore> boxStoreProvider) {
    this._boxStoreProvider = boxStoreProvider;
  }

  @Override
  public DriveEventDaoImpl get() {
    return provideInstance(_boxStoreProvider);
  }

  public static DriveEventDaoImpl provideInstance(Provider<BoxStore> boxStoreProvider) {
    return new DriveEventDaoImpl(boxStoreProvider.get());
  }

  public static DriveEventDaoImpl_Factory create(Provider<BoxStore> boxStoreProvider) {
    return new DriveEventDaoImpl_Factory(boxStoreProvider);
  }

  public static DriveEventDaoImpl newDriveEventDaoImpl(BoxStore boxStore) {
    return new DriveEventDaoImpl(boxStore);
  }
}
