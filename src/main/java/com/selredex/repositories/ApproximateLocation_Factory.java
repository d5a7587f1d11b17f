/*
 * Builds ApproximateLocation objects for Dagger from a provided AssetManager. get() and
 * provideInstance fetch an AssetManager from the provider and construct a new instance on each
 * call; this factory keeps no instance of its own. create wraps a provider in a factory, and
 * newApproximateLocation takes the AssetManager directly without a provider.
 */
package com.selredex.repositories;

import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApproximateLocation_Factory implements Factory<ApproximateLocation> {
  private final Provider<AssetManager> _assetManagerProvider;

  public ApproximateLocation_Factory(Provider<AssetManager> _assetManagerProvider) {
    this._assetManagerProvider = _assetManagerProvider;
  }

  @Override
  public ApproximateLocation get() {
    return provideInstance(_assetManagerProvider);
  }

  public static ApproximateLocation provideInstance(Provider<AssetManager> _assetManagerProvider) {
    return new ApproximateLocation(_assetManagerProvider.get());
  }

  public static ApproximateLocation_Factory create(Provider<AssetManager> _assetManagerProvider) {
    return new ApproximateLocation_Factory(_assetManagerProvider);
  }

  /** Proxies {@link ApproximateLocation#ApproximateLocation(AssetManager)}. */
  public static ApproximateLocation newApproximateLocation(AssetManager assetManager) {
    return new ApproximateLocation(assetManager);
  }
}
