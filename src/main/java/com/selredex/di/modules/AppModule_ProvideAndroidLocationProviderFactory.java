/*
 * Supplies AndroidLocationProvider objects by pulling a Context from the held provider and passing
 * it to AppModule.provideAndroidLocationProvider. get() keeps nothing: each call resolves the
 * Context again and builds a new AndroidLocationProviderImpl. Having one instance per component
 * therefore depends on the @Singleton scope, not on this class.
 */
package com.selredex.di.modules;

import android.content.Context;

import com.selredex.utils.android_location.AndroidLocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAndroidLocationProviderFactory
        implements Factory<AndroidLocationProvider> {
  private final Provider<Context> _contextProvider;

  public AppModule_ProvideAndroidLocationProviderFactory(Provider<Context> _contextProvider) {
    this._contextProvider = _contextProvider;
  }

  @Override
  public AndroidLocationProvider get() {
    return provideInstance(_contextProvider);
  }

  public static AndroidLocationProvider provideInstance(Provider<Context> _contextProvider) {
    return proxyProvideAndroidLocationProvider(_contextProvider.get());
  }

  public static AppModule_ProvideAndroidLocationProviderFactory create(
      Provider<Context> _contextProvider) {
    return new AppModule_ProvideAndroidLocationProviderFactory(_contextProvider);
  }

  public static AndroidLocationProvider proxyProvideAndroidLocationProvider(Context _context) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so a consumer never receives null.
    return Preconditions.checkNotNull(AppModule.provideAndroidLocationProvider(_context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
