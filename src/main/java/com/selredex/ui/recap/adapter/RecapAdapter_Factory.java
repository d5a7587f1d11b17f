/*
 * Builds RecapAdapter instances for dependency injection: get asks the listener provider for a
 * Listener on every call and passes it to a new adapter, so each call returns a fresh adapter.
 * create wraps a provider in a factory, and newRecapAdapter builds one directly from a listener.
 */
package com.selredex.ui.recap.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecapAdapter_Factory implements Factory<RecapAdapter> {
  private final Provider<RecapAdapter.Listener> _listenerProvider;

  public RecapAdapter_Factory(Provider<RecapAdapter.Listener> _listenerProvider) {
    this._listenerProvider = _listenerProvider;
  }

  @Override
  public RecapAdapter get() {
    return provideInstance(_listenerProvider);
  }

  public static RecapAdapter provideInstance(Provider<RecapAdapter.Listener> _listenerProvider) {
    return new RecapAdapter(_listenerProvider.get());
  }

  public static RecapAdapter_Factory create(Provider<RecapAdapter.Listener> _listenerProvider) {
    return new RecapAdapter_Factory(_listenerProvider);
  }

  public static RecapAdapter newRecapAdapter(RecapAdapter.Listener listener) {
    return new RecapAdapter(listener);
  }
}
