/*
 * Supplies the TokenRepository that the network clients share. get() takes a Context from its
 * provider and asks NetworkModule.providesTokenRepository for a repository built on that context.
 */
package com.selredex.di.modules;

import android.content.Context;

import com.selredex.repositories.token.TokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesTokenRepositoryFactory
    implements Factory<TokenRepository> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesTokenRepositoryFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenRepository get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * No repository is cached here; each call builds a fresh TokenDataRepository from the context
   * returned at that moment.
   */
  public static TokenRepository provideInstance(NetworkModule module,
      Provider<Context> contextProvider) {
    return proxyProvidesTokenRepository(module, contextProvider.get());
  }

  public static NetworkModule_ProvidesTokenRepositoryFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesTokenRepositoryFactory(module, contextProvider);
  }

  public static TokenRepository proxyProvidesTokenRepository(NetworkModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.providesTokenRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
