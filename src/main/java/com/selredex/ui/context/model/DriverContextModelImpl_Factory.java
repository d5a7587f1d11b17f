/*
 * Dagger factory for the driver context model, placed in this package because the model's
 * constructor is package-private. Each get() takes a token repository and preferences from the
 * providers and builds a new model. Any singleton behaviour comes from how the component uses this
 * factory, not from the factory itself. newDriverContextModelImpl() builds directly from ready
 * instances.
 */
package com.selredex.ui.context.model;

import com.selredex.repositories.token.TokenRepository;
import com.selredex.utils.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverContextModelImpl_Factory implements Factory<DriverContextModelImpl> {
  private final Provider<TokenRepository> _tokenRepositoryProvider;

  private final Provider<CommonPreferences> _commonPreferencesProvider;

  public DriverContextModelImpl_Factory(Provider<TokenRepository> _tokenRepositoryProvider,
      Provider<CommonPreferences> _commonPreferencesProvider) {
    this._tokenRepositoryProvider = _tokenRepositoryProvider;
    this._commonPreferencesProvider = _commonPreferencesProvider;
  }

  @Override
  public DriverContextModelImpl get() {
    return provideInstance(_tokenRepositoryProvider, _commonPreferencesProvider);
  }

  public static DriverContextModelImpl provideInstance(
      Provider<TokenRepository> _tokenRepositoryProvider,
      Provider<CommonPreferences> _commonPreferencesProvider) {
    // Providers are read on each call, so nothing is cached between builds; the arguments follow
    // the constructor order, with the token repository first.
    return new DriverContextModelImpl(_tokenRepositoryProvider.get(), _commonPreferencesProvider.get());
  }

  public static DriverContextModelImpl_Factory create(
      Provider<TokenRepository> _tokenRepositoryProvider,
      Provider<CommonPreferences> _commonPreferencesProvider) {
    return new DriverContextModelImpl_Factory(_tokenRepositoryProvider, _commonPreferencesProvider);
  }

  public static DriverContextModelImpl newDriverContextModelImpl(TokenRepository _tokenRepository,
      CommonPreferences _commonPreferences) {
    return new DriverContextModelImpl(_tokenRepository, _commonPreferences);
  }
}
