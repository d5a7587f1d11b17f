/*
 * Builds a ProtocolDiscovery by handing the logger from its provider to
 * DiBtReworkModule.provideProtocolDiscovery.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.transport.discovery.ProtocolDiscovery;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolDiscoveryFactory
    implements Factory<ProtocolDiscovery> {

  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  public DiBtReworkModule_ProvideProtocolDiscoveryFactory(
      DiBtReworkModule module, Provider<ProtocolLogger> _loggerProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
  }

  @Override
  public ProtocolDiscovery get() {
    // Each call runs the full chain again: it reads the logger provider, calls the module method
    // and checks the result for null. No discovery object is kept here.
    return provideInstance(module, _loggerProvider);
  }

  public static ProtocolDiscovery provideInstance(
      DiBtReworkModule module, Provider<ProtocolLogger> _loggerProvider) {
    return proxyProvideProtocolDiscovery(module, _loggerProvider.get());
  }

  /**
   * Only stores its arguments; no provider is read until get is called.
   */
  public static DiBtReworkModule_ProvideProtocolDiscoveryFactory create(
      DiBtReworkModule module, Provider<ProtocolLogger> _loggerProvider) {
    return new DiBtReworkModule_ProvideProtocolDiscoveryFactory(module, _loggerProvider);
  }

  public static ProtocolDiscovery proxyProvideProtocolDiscovery(
      DiBtReworkModule instance, ProtocolLogger _logger) {
    // A null from the module throws NullPointerException with this message, so get never returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideProtocolDiscovery(_logger),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
