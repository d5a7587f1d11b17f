/*
 * Supplies TinyDriverActivityDaoImpl instances to Dagger from a BoxStore provider. get() hands off
 * to provideInstance, which asks the provider for a store and builds a new DAO on every call.
 * create wraps a provider in this factory, and newTinyDriverActivityDaoImpl builds straight from a
 * BoxStore already in hand.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class TinyDriverActivityDaoImpl_Factory implements Factory<TinyDriverActivityDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public TinyDriverActivityDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public TinyDriverActivityDaoImpl get() {
    return provideInstance(_boxStoreProvider);
  }

  public static TinyDriverActivityDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    return new TinyDriverActivityDaoImpl(_boxStoreProvider.get());
  }

  public static TinyDriverActivityDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new TinyDriverActivityDaoImpl_Factory(_boxStoreProvider);
  }

  public static TinyDriverActivityDaoImpl newTinyDriverActivityDaoImpl(BoxStore _boxStore) {
    return new TinyDriverActivityDaoImpl(_boxStore);
  }
}
