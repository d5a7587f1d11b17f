/*
 * Assembles an AuthRepository by resolving both the AuthApiService and the AuthPreferences
 * providers, then passing both objects to AppModule.provideAuthRepository. The providers are
 * resolved on every get(), so any lazy creation behind them happens at that moment. The static
 * provideInstance and proxy methods build the same object from ready providers or from plain
 * values, without needing a factory instance.
 */
package com.selredex.di.modules;

import com.selredex.api.AuthApiService;
import com.selredex.repositories.auth.AuthRepository;
import com.selredex.utils.AuthPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<AuthApiService> _authApiServiceProvider;

  private final Provider<AuthPreferences> _authPreferencesProvider;

  public AppModule_ProvideAuthRepositoryFactory(Provider<AuthApiService> _authApiServiceProvider, Provider<AuthPreferences> _authPreferencesProvider) {
    this._authApiServiceProvider = _authApiServiceProvider;
    this._authPreferencesProvider = _authPreferencesProvider;
  }

  @Override
  public AuthRepository get() {
    return provideInstance(_authApiServiceProvider, _authPreferencesProvider);
  }

  public static AuthRepository provideInstance(Provider<AuthApiService> _authApiServiceProvider, Provider<AuthPreferences> _authPreferencesProvider) {
    // Java evaluates arguments left to right, so the preferences provider is asked only after the
    // API service provider succeeds; if either throws, no repository is built.
    return proxyProvideAuthRepository(_authApiServiceProvider.get(), _authPreferencesProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(Provider<AuthApiService> _authApiServiceProvider, Provider<AuthPreferences> _authPreferencesProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(_authApiServiceProvider, _authPreferencesProvider);
  }

  public static AuthRepository proxyProvideAuthRepository(AuthApiService authApiService, AuthPreferences authPreferences) {
    return Preconditions.checkNotNull(AppModule.provideAuthRepository(authApiService, authPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
