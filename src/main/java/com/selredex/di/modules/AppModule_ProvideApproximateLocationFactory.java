/*
 * Resolves the Context from the held provider on every get() and hands it to
 * AppModule.provideApproximateLocation. That method passes the Context's assets to a new
 * ApproximateLocation. Nothing is cached here, so repeated calls build repeated objects unless the
 * scope sits around this factory.
 */
package com.selredex.di.modules;

import android.content.Context;

import com.selredex.repositories.ApproximateLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApproximateLocationFactory
        implements Factory<ApproximateLocation> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideApproximateLocationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApproximateLocation get() {
    return provideInstance(contextProvider);
  }

  public static ApproximateLocation provideInstance(Provider<Context> contextProvider) {
    return proxyProvideApproximateLocation(contextProvider.get());
  }

  public static AppModule_ProvideApproximateLocationFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideApproximateLocationFactory(contextProvider);
  }

  public static ApproximateLocation proxyProvideApproximateLocation(Context context) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(AppModule.provideApproximateLocation(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
