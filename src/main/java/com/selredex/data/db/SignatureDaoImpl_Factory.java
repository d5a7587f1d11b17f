/*
 * Builds SignatureDaoImpl objects for Dagger, taking the BoxStore from a provider at the moment
 * get is called rather than when the factory is made.
 */
package com.selredex.data.db;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SignatureDaoImpl_Factory implements Factory<SignatureDaoImpl> {
  private final Provider<BoxStore> _boxStoreProvider;

  public SignatureDaoImpl_Factory(Provider<BoxStore> _boxStoreProvider) {
    this._boxStoreProvider = _boxStoreProvider;
  }

  @Override
  public SignatureDaoImpl get() {
    // Each call asks the provider again and returns a new SignatureDaoImpl; the factory keeps no
    // instance.
    return provideInstance(_boxStoreProvider)
;  }

  public static SignatureDaoImpl provideInstance(Provider<BoxStore> _boxStoreProvider) {
    return new SignatureDaoImpl(_boxStoreProvider.get());
  }

  public static SignatureDaoImpl_Factory create(Provider<BoxStore> _boxStoreProvider) {
    return new SignatureDaoImpl_Factory(_boxStoreProvider);
  }

  /**
   * Skips the provider and builds directly from a store the caller already holds.
   */
  public static SignatureDaoImpl newSignatureDaoImpl(BoxStore _boxStore) {
    return new SignatureDaoImpl(_boxStore);
  }
}
