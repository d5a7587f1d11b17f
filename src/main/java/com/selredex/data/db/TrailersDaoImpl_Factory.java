/*
 * Creates TrailersDaoImpl for Dagger. get() goes through provideInstance, which takes a fresh
 * BoxStore from the provider on every call. create wraps a provider in this factory, and
 * newTrailersDaoImpl builds directly from a store.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class TrailersDaoImpl_Factory implements Factory<TrailersDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public TrailersDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public TrailersDaoImpl get() {
    return provideInstance(_boxStoreProvider);
  }

  public static TrailersDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    return new TrailersDaoImpl(_boxStoreProvider.get());
  }

  public static TrailersDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new TrailersDaoImpl_Factory(_boxStoreProvider);
  }

  public static TrailersDaoImpl newTrailersDaoImpl(BoxStore _boxStore) {
    return new TrailersDaoImpl(_boxStore);
  }
}
