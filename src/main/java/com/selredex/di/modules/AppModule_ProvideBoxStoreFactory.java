/*
 * Opens a BoxStore by pulling a Context and calling AppModule.provideBoxStore. Each direct get()
 * builds another store, so one shared database per component depends on the @Singleton scope.
 */
package com.selredex.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class AppModule_ProvideBoxStoreFactory implements Factory<BoxStore> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideBoxStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BoxStore get() {
    return provideInstance(contextProvider);
  }

  public static BoxStore provideInstance(Provider<Context> contextProvider) {
    return proxyProvideBoxStore(contextProvider.get());
  }

  public static AppModule_ProvideBoxStoreFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideBoxStoreFactory(contextProvider);
  }

  public static BoxStore proxyProvideBoxStore(Context context) {
    // A null store becomes a NullPointerException with this message instead of a null injection.
    return Preconditions.checkNotNull(AppModule.provideBoxStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
