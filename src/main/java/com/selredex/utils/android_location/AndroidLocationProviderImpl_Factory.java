/*
 * Dagger factory that builds AndroidLocationProviderImpl from a Context provider. get and
 * provideInstance read the provider on every call, so each call creates a new instance. create
 * wraps a provider in a new factory, and newAndroidLocationProviderImpl takes a ready Context
 * directly.
 */
package com.selredex.utils.android_location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidLocationProviderImpl_Factory implements Factory<AndroidLocationProviderImpl> {
  private final Provider<Context> _contextProvider;

  public AndroidLocationProviderImpl_Factory(Provider<Context> _contextProvider) {
    this._contextProvider = _contextProvider;
  }

  @Override
  public AndroidLocationProviderImpl get() {  
    return provideInstance(_contextProvider);
  }

  public static AndroidLocationProviderImpl provideInstance(Provider<Context> _contextProvider) {
    return new AndroidLocationProviderImpl(_contextProvider.get());
  }

  public static AndroidLocationProviderImpl_Factory create(Provider<Context> _contextProvider) {  
    return new AndroidLocationProviderImpl_Factory(_contextProvider);
  }

  public static AndroidLocationProviderImpl newAndroidLocationProviderImpl(Context context) {
    return new AndroidLocationProviderImpl(context);
  }
}
