/*
 * Supplies CommonApiService to Dagger. get() resolves the context, auth service, token repository
 * and log-file service providers in that order and hands the four values to
 * NetworkModule.providesCommonApi. The providers are stored unresolved, so nothing is built until
 * get() runs. Each call builds a new client and service, since no result is kept.
 */
package com.selredex.di.modules;

import android.content.Context;

import com.selredex.api.AuthApiService;
import com.selredex.api.CommonApiService;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.token.TokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesCommonApiFactory
    implements Factory<CommonApiService> {
  private final NetworkModule module;

  private final Provider<Context> _contextProvider;

  private final Provider<AuthApiService> _authApiServiceProvider;

  private final Provider<TokenRepository> _tokenRepositoryProvider;

  private final Provider<ILogFileService> _iLogFileServiceProvider;

  /**
   * The module instance is held so that the instance method providesCommonApi can be called on it
   * later.
   */
  public NetworkModule_ProvidesCommonApiFactory(NetworkModule module,
      Provider<Context> _contextProvider,
      Provider<AuthApiService> _authApiServiceProvider,
      Provider<TokenRepository> _tokenRepositoryProvider,
      Provider<ILogFileService> _iLogFileServiceProvider) {
    this.module = module;
    this._contextProvider = _contextProvider;
    this._authApiServiceProvider = _authApiServiceProvider;
    this._tokenRepositoryProvider = _tokenRepositoryProvider;
    this._iLogFileServiceProvider = _iLogFileServiceProvider;
  }

  @Override
  public CommonApiService get() {
    return provideInstance(module, _contextProvider, _authApiServiceProvider,
        _tokenRepositoryProvider, _iLogFileServiceProvider);
  }

  public static CommonApiService provideInstance(NetworkModule module,
      Provider<Context> _contextProvider,
      Provider<AuthApiService> _authApiServiceProvider,
      Provider<TokenRepository> _tokenRepositoryProvider,
      Provider<ILogFileService> _iLogFileServiceProvider) {
    // Each provider is queried exactly once per call, in argument order.
    return proxyProvidesCommonApi(module, _contextProvider.get(),
        _authApiServiceProvider.get(), _tokenRepositoryProvider.get(),
        _iLogFileServiceProvider.get());
  }

  public static NetworkModule_ProvidesCommonApiFactory create(NetworkModule module,
      Provider<Context> _contextProvider,
      Provider<AuthApiService> _authApiServiceProvider,
      Provider<TokenRepository> _tokenRepositoryProvider,
      Provider<ILogFileService> _iLogFileServiceProvider) {
    return new NetworkModule_ProvidesCommonApiFactory(module, _contextProvider,
        _authApiServiceProvider, _tokenRepositoryProvider, _iLogFileServiceProvider);
  }

  public static CommonApiService proxyProvidesCommonApi(NetworkModule instance,
      Context context, AuthApiService authApiService, TokenRepository tokenRepository,
      ILogFileService logFileService) {
    return Preconditions.checkNotNull(
        instance.providesCommonApi(context, authApiService, tokenRepository, logFileService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
