/*
 * Builds TinyDriverDaoImpl for Dagger. get() and provideInstance pull a BoxStore from the stored
 * provider and construct a new DAO on every call. create wraps a provider in this factory, and
 * newTinyDriverDaoImpl builds directly from a given BoxStore.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class TinyDriverDaoImpl_Factory implements Factory<TinyDriverDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public TinyDriverDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public TinyDriverDaoImpl get() {
    return provideInstance(_boxStoreProvider);
  }

  public static TinyDriverDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    return new TinyDriverDaoImpl(_boxStoreProvider.get());
  }

  public static TinyDriverDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new TinyDriverDaoImpl_Factory(_boxStoreProvider);
  }

  public static TinyDriverDaoImpl newTinyDriverDaoImpl(BoxStore _boxStore) {
    return new TinyDriverDaoImpl(_boxStore);
  }
}
