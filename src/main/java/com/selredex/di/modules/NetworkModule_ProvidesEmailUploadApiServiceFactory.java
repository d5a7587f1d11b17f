/*
 * Supplies EmailUploadApiService to Dagger by resolving four providers on each get() and passing
 * their values to NetworkModule.providesEmailUploadApiService. That method builds the long-timeout
 * upload client and its Retrofit service. The factory stores only the module and the providers, so
 * construction waits for get() and is repeated on every call.
 */
package com.selredex.di.modules;

import android.content.Context;

import com.selredex.api.AuthApiService;
import com.selredex.api.EmailUploadApiService;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.token.TokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesEmailUploadApiServiceFactory
    implements Factory<EmailUploadApiService> {
  private final NetworkModule module;

  private final Provider<Context> _contextProvider;

  private final Provider<AuthApiService> _authApiServiceProvider;

  private final Provider<TokenRepository> _tokenRepositoryProvider;

  private final Provider<ILogFileService> _iLogFileServiceProvider;

  /**
   * Holding the module lets the instance method providesEmailUploadApiService be called on it
   * later. The providers are kept as given, unresolved.
   */
  public NetworkModule_ProvidesEmailUploadApiServiceFactory(NetworkModule module,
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
  public EmailUploadApiService get() {
    return provideInstance(module, _contextProvider, _authApiServiceProvider,
        _tokenRepositoryProvider, _iLogFileServiceProvider);
  }

  public static EmailUploadApiService provideInstance(NetworkModule module,
      Provider<Context> _contextProvider,
      Provider<AuthApiService> _authApiServiceProvider,
      Provider<TokenRepository> _tokenRepositoryProvider,
      Provider<ILogFileService> _iLogFileServiceProvider) {
    // Arguments are resolved in declaration order: context, auth service, token repository, then
    // log-file service. The log-file service ends up inside the client's network logging
    // interceptor.
    return proxyProvidesEmailUploadApiService(module, _contextProvider.get(),
        _authApiServiceProvider.get(), _tokenRepositoryProvider.get(),
        _iLogFileServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it gives callers a static point of creation.
   */
  public static NetworkModule_ProvidesEmailUploadApiServiceFactory create(
      NetworkModule module, Provider<Context> _contextProvider,
      Provider<AuthApiService> _authApiServiceProvider,
      Provider<TokenRepository> _tokenRepositoryProvider,
      Provider<ILogFileService> _iLogFileServiceProvider) {
    return new NetworkModule_ProvidesEmailUploadApiServiceFactory(module, _contextProvider,
        _authApiServiceProvider, _tokenRepositoryProvider, _iLogFileServiceProvider);
  }

  public static EmailUploadApiService proxyProvidesEmailUploadApiService(
      NetworkModule instance, Context context, AuthApiService authApiService,
      TokenRepository repository, ILogFileService logFileService) {
    return Preconditions.checkNotNull(
        instance.providesEmailUploadApiService(context, authApiService, repository, logFileService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
