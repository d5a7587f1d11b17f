/*
 * Produces UserDaoImpl for Dagger. get() and provideInstance read a BoxStore from the provider and
 * construct a new DAO on every call. create wraps a provider in this factory, and newUserDaoImpl
 * takes a store directly.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class UserDaoImpl_Factory implements Factory<UserDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public UserDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public UserDaoImpl get() {
    return provideInstance(_boxStoreProvider);
  }

  public static UserDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    return new UserDaoImpl(_boxStoreProvider.get());
  }

  public static UserDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new UserDaoImpl_Factory(_boxStoreProvider);
  }

  public static UserDaoImpl newUserDaoImpl(BoxStore _boxStore) {
    return new UserDaoImpl(_boxStore);
  }
}
