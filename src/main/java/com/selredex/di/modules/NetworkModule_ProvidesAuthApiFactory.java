/*
 * Supplies AuthApiService to Dagger by taking a TokenRepository from its provider and passing it
 * to NetworkModule.providesAuthApi. Each get() builds a new client and service, because the
 * factory keeps no instance.
 */
package com.selredex.di.modules;

import com.selredex.api.AuthApiService;
import com.selredex.repositories.token.TokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesAuthApiFactory
    implements Factory<AuthApiService> {
  private final NetworkModule module;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  public NetworkModule_ProvidesAuthApiFactory(NetworkModule module,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  @Override
  public AuthApiService get() {
    return provideInstance(module, tokenRepositoryProvider);
  }

  public static AuthApiService provideInstance(NetworkModule module,
      Provider<TokenRepository> tokenRepositoryProvider) {
    return proxyProvidesAuthApi(module, tokenRepositoryProvider.get());
  }

  public static NetworkModule_ProvidesAuthApiFactory create(
      NetworkModule module, Provider<TokenRepository> tokenRepositoryProvider) {
    return new NetworkModule_ProvidesAuthApiFactory(module, tokenRepositoryProvider);
  }

  /**
   * Calls the module method directly. A null result throws NullPointerException with the given
   * message instead of reaching an injection site.
   */
  public static AuthApiService proxyProvidesAuthApi(NetworkModule instance,
      TokenRepository repository) {
    return Preconditions.checkNotNull(
        instance.providesAuthApi(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
