/*
 * Dagger Factory that builds AuthRepositoryImpl from Providers of AuthApiService and
 * AuthPreferences. get() and provideInstance resolve both Providers and call the constructor on
 * every call, and the factory keeps no instance. create only stores the Providers, and
 * newAuthRepositoryImpl constructs from values the caller already has.
 */
package com.selredex.repositories.auth;

import com.selredex.api.AuthApiService;
import com.selredex.utils.AuthPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  /**
   * Kept unresolved until get() runs.
   */
  private final Provider<AuthApiService> authApiServiceProvider;

  private final Provider<AuthPreferences> authPreferencesProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthApiService> authApiServiceProvider,
      Provider<AuthPreferences> authPreferencesProvider) {
    this.authApiServiceProvider = authApiServiceProvider;
    this.authPreferencesProvider = authPreferencesProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Each call yields a new AuthRepositoryImpl.
    return provideInstance(authApiServiceProvider, authPreferencesProvider);
  }

  public static AuthRepositoryImpl provideInstance(Provider<AuthApiService> authApiServiceProvider,
      Provider<AuthPreferences> authPreferencesProvider) {
    // The API service comes first and the preferences second, matching the constructor.
    return new AuthRepositoryImpl(authApiServiceProvider.get(), authPreferencesProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<AuthApiService> authApiServiceProvider,
      Provider<AuthPreferences> authPreferencesProvider) {
    // No dependency is resolved here.
    return new AuthRepositoryImpl_Factory(authApiServiceProvider, authPreferencesProvider);
  }

  public static AuthRepositoryImpl newAuthRepositoryImpl(AuthApiService apiService,
      AuthPreferences authPreferences) {
    return new AuthRepositoryImpl(apiService, authPreferences);
  }
}
