/*
 * Creates a ProtocolServicePingApplication by resolving a logger, a sender and a disconnector and
 * passing them to DiBtReworkModule.provideProtocolServicePingApplication. get() forwards to
 * provideInstance, which resolves the three providers and calls the proxy method, where a null
 * from the module is turned into an exception. No instance is kept, so each get() builds again
 * through the module.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.ProtocolServicePingApplication;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolServicePingApplicationFactory implements Factory<ProtocolServicePingApplication> {
  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolSender> _senderProvider;

  private final Provider<DeviceDisconnector> _disconnectorProvider;

  /**
   * Keeps the module and the three providers unchanged, without null checks.
   */
  public DiBtReworkModule_ProvideProtocolServicePingApplicationFactory(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
    this._senderProvider = _senderProvider;
    this._disconnectorProvider = _disconnectorProvider;
  }

  @Override
  public ProtocolServicePingApplication get() {
    return provideInstance(module, _loggerProvider, _senderProvider, _disconnectorProvider);
  }

  public static ProtocolServicePingApplication provideInstance(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider) {
    // Resolution order is logger, sender, disconnector; if one throws, the ones after it and the
    // module are skipped.
    return proxyProvideProtocolServicePingApplication(module, _loggerProvider.get(), _senderProvider.get(), _disconnectorProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static DiBtReworkModule_ProvideProtocolServicePingApplicationFactory create(
      DiBtReworkModule module, Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider) {
    return new DiBtReworkModule_ProvideProtocolServicePingApplicationFactory(module, _loggerProvider, _senderProvider, _disconnectorProvider);
  }

  public static ProtocolServicePingApplication proxyProvideProtocolServicePingApplication(
      DiBtReworkModule instance, ProtocolLogger logger, ProtocolSender sender,
      DeviceDisconnector disconnector) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProtocolServicePingApplication(logger, sender, disconnector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
