/*
 * Creates a GpsLocationTracker by calling AppModule.provideGpsLocationTracker with a Context taken
 * from the held provider. The Context is resolved on each get(), and each call constructs a new
 * tracker. Having one tracker per component comes from the @Singleton binding, not from this
 * class.
 */
package com.selredex.di.modules;

import android.content.Context;

import com.selredex.utils.GpsLocationTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGpsLocationTrackerFactory
        implements Factory<GpsLocationTracker> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideGpsLocationTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GpsLocationTracker get() {
    return provideInstance(contextProvider);
  }

  public static GpsLocationTracker provideInstance(Provider<Context> contextProvider) {
    return proxyProvideGpsLocationTracker(contextProvider.get());
  }

  public static AppModule_ProvideGpsLocationTrackerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideGpsLocationTrackerFactory(contextProvider);
  }

  public static GpsLocationTracker proxyProvideGpsLocationTracker(Context context) {
    // checkNotNull rejects a null tracker by throwing NullPointerException with this message.
    return Preconditions.checkNotNull(AppModule.provideGpsLocationTracker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
