/*
 * Hands Dagger the Context returned by AppModule.providesContext(). The instance get(), the static
 * provideInstance and proxyProvidesContext all lead to that one call, and checkNotNull turns a
 * null result into a NullPointerException carrying the message given.
 */
package com.selredex.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that hands out the application context held by the module.
 */
public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  /**
   * Kept for every get(). Nothing is cached here, so each call asks the module again.
   */
  private final AppModule module;

  public AppModule_ProvidesContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(AppModule module) {
    return proxyProvidesContext(module);
  }

  public static AppModule_ProvidesContextFactory create(AppModule module) {
    return new AppModule_ProvidesContextFactory(module);
  }

  public static Context proxyProvidesContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
