/*
 * Dagger factory that builds ProtocolDiscoveryImpl from a ProtocolLogger provider. get and
 * provideInstance read the provider and construct a new instance on every call, so this class
 * keeps no single shared instance. create wraps a provider, and newProtocolDiscoveryImpl takes a
 * ready logger.
 */
package com.selredex.bt_rework.protocol.transport.discovery;

import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProtocolDiscoveryImpl_Factory implements Factory<ProtocolDiscoveryImpl> {
  private final Provider<ProtocolLogger> _loggerProvider;

  public ProtocolDiscoveryImpl_Factory(Provider<ProtocolLogger> _loggerProvider) {
    this._loggerProvider = _loggerProvider;
  }

  @Override
  public ProtocolDiscoveryImpl get() {
    return provideInstance(_loggerProvider);
  }

  public static ProtocolDiscoveryImpl provideInstance(
      Provider<ProtocolLogger> _loggerProvider) {
    return new ProtocolDiscoveryImpl(_loggerProvider.get());
  }

  public static ProtocolDiscoveryImpl_Factory create(Provider<ProtocolLogger> _loggerProvider) {
    return new ProtocolDiscoveryImpl_Factory(_loggerProvider);
  }

  public static ProtocolDiscoveryImpl newProtocolDiscoveryImpl(ProtocolLogger _logger) {
    return new ProtocolDiscoveryImpl(_logger);
  }
}
