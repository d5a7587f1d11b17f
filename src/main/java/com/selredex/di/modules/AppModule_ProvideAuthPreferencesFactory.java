/*
 * Returns a new AuthPreferences on each get() through AppModule.provideAuthPreferences. The
 * factory has no inputs, so create() hands out the static INSTANCE.
 */
package com.selredex.di.modules;

import com.selredex.utils.AuthPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthPreferencesFactory implements Factory<AuthPreferences> {
  private static final AppModule_ProvideAuthPreferencesFactory INSTANCE = new AppModule_ProvideAuthPreferencesFactory();

  @Override
  public AuthPreferences get() {
    return provideInstance();
  }

  public static AuthPreferences provideInstance() {
    return proxyProvideAuthPreferences();
  }

  public static AppModule_ProvideAuthPreferencesFactory create() {
    return INSTANCE;
  }

  public static AuthPreferences proxyProvideAuthPreferences() {
    // Enforces the non-@Nullable contract: a null result throws NullPointerException here instead
    // of reaching the consumer.
    return Preconditions.checkNotNull(AppModule.provideAuthPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
