/*
 * Dagger factory that builds a ProtocolLoggerImpl from a log file service provider. get delegates
 * to provideInstance, which asks the provider for a service and constructs a new logger on every
 * call. create wraps a provider in a factory, and newProtocolLoggerImpl builds a logger directly
 * from a ready service.
 */
package com.selredex.bt_rework.protocol.utils;

import com.selredex.repositories.logfile.ILogFileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProtocolLoggerImpl_Factory implements Factory<ProtocolLoggerImpl> {
  private final Provider<ILogFileService> _logFileServiceProvider;

  public ProtocolLoggerImpl_Factory(Provider<ILogFileService> _logFileServiceProvider) {
    this._logFileServiceProvider = _logFileServiceProvider;
  }

  @Override
  public ProtocolLoggerImpl get() {
    return provideInstance(_logFileServiceProvider);
  }

  public static ProtocolLoggerImpl provideInstance(
      Provider<ILogFileService> _logFileServiceProvider) {
    return new ProtocolLoggerImpl(_logFileServiceProvider.get());
  }

  public static ProtocolLoggerImpl_Factory create(
      Provider<ILogFileService> _logFileServiceProvider) {
    return new ProtocolLoggerImpl_Factory(_logFileServiceProvider);
  }

  public static ProtocolLoggerImpl newProtocolLoggerImpl(ILogFileService logFileService) {
    return new ProtocolLoggerImpl(logFileService);
  }
}
