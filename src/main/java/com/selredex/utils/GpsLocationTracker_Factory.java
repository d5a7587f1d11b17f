/*
 * Dagger factory for GpsLocationTracker. Each get() reads the Context provider again and
 * constructs a new tracker, so this class does no caching of its own. create() returns a new
 * factory around the given provider.
 */
package com.selredex.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsLocationTracker_Factory implements Factory<GpsLocationTracker> {
  private final Provider<Context> contextProvider;

  public GpsLocationTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GpsLocationTracker get() {
    return provideInstance(contextProvider);
  }

  public static GpsLocationTracker provideInstance(Provider<Context> contextProvider) {
    return new GpsLocationTracker(contextProvider.get());
  }

  public static GpsLocationTracker_Factory create(Provider<Context> contextProvider) {
    return new GpsLocationTracker_Factory(contextProvider);
  }

  public static GpsLocationTracker newGpsLocationTracker(Context context) {
    return new GpsLocationTracker(context);
  }
}
