/*
 * Hands out the LocalBroadcastManager by resolving a Context and calling
 * AppModule.provideLocalBroadcastManager, which delegates to LocalBroadcastManager.getInstance.
 * getInstance returns a process-wide manager, so repeated get() calls yield the same object even
 * though this class caches nothing.
 */
package com.selredex.di.modules;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocalBroadcastManagerFactory
        implements Factory<LocalBroadcastManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocalBroadcastManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return provideInstance(contextProvider);
  }

  public static LocalBroadcastManager provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched before the manager lookup, so a failing Context provider stops the
    // lookup.
    return proxyProvideLocalBroadcastManager(contextProvider.get());
  }

  public static AppModule_ProvideLocalBroadcastManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLocalBroadcastManagerFactory(contextProvider);
  }

  public static LocalBroadcastManager proxyProvideLocalBroadcastManager(Context context) {
    // A null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(AppModule.provideLocalBroadcastManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
