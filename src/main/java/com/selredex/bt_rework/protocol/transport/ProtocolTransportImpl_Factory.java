/*
 * Builds a ProtocolTransportImpl for dependency injection. The factory holds providers for the
 * logger, I/O helper and discovery. Each get call asks every provider once and constructs a new
 * transport. The static methods offer the same construction from providers or from ready objects.
 */
package com.selredex.bt_rework.protocol.transport;

import com.selredex.bt_rework.protocol.transport.discovery.ProtocolDiscovery;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ProtocolTransportImpl_Factory implements Factory<ProtocolTransportImpl> {
  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolIoHelper> _ioHelperProvider;

  private final Provider<ProtocolDiscovery> _discoveryProvider;

  public ProtocolTransportImpl_Factory(
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolIoHelper> _ioHelperProvider,
      Provider<ProtocolDiscovery> _discoveryProvider) {
    this._loggerProvider = _loggerProvider;
    this._ioHelperProvider = _ioHelperProvider;
    this._discoveryProvider = _discoveryProvider;
  }

  @Override 
  public ProtocolTransportImpl get() {  
    return provideInstance(_loggerProvider, _ioHelperProvider, _discoveryProvider);
  }

  /**
   * Each call yields a fresh instance; any reuse has to come from a scope outside this class.
   */
  public static ProtocolTransportImpl provideInstance(Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolIoHelper> _ioHelperProvider, Provider<ProtocolDiscovery> _discoveryProvider) {  
    return new ProtocolTransportImpl(_loggerProvider.get(), _ioHelperProvider.get(), _discoveryProvider.get());
  }

  public static ProtocolTransportImpl_Factory create(
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolIoHelper> _ioHelperProvider,
      Provider<ProtocolDiscovery> _discoveryProvider) {  
    return new ProtocolTransportImpl_Factory(_loggerProvider, _ioHelperProvider, _discoveryProvider);
  }

  /**
   * Skips the providers for callers that already hold all three dependencies.
   */
  public static ProtocolTransportImpl newProtocolTransportImpl(
      ProtocolLogger _logger, ProtocolIoHelper _ioHelper, ProtocolDiscovery _discovery) {  
    return new ProtocolTransportImpl(_logger, _ioHelper, _discovery);
  }
}
