/*
 * Supplies a ProtocolServicePingDevice that DiBtReworkModule.provideProtocolServicePingDevice
 * builds from a logger and a sender. Unlike the ping-application factory, it takes no
 * disconnector. Each get() resolves both providers and calls the module anew.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.ProtocolServicePingDevice;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolServicePingDeviceFactory implements Factory<ProtocolServicePingDevice> {
  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolSender> _senderProvider;

  /**
   * Stores the module and both providers as given; they are first used on get().
   */
  public DiBtReworkModule_ProvideProtocolServicePingDeviceFactory(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolSender> _senderProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
    this._senderProvider = _senderProvider;
  }

  @Override
  public ProtocolServicePingDevice get() {
    return provideInstance(module, _loggerProvider, _senderProvider);
  }

  public static ProtocolServicePingDevice provideInstance(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolSender> _senderProvider) {
    // The logger is requested before the sender; if it throws, the sender provider is never asked.
    return proxyProvideProtocolServicePingDevice(module, _loggerProvider.get(), _senderProvider.get());
  }

  public static DiBtReworkModule_ProvideProtocolServicePingDeviceFactory create(
      DiBtReworkModule module, Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolSender> _senderProvider) {
    return new DiBtReworkModule_ProvideProtocolServicePingDeviceFactory(module, _loggerProvider, _senderProvider);
  }

  public static ProtocolServicePingDevice proxyProvideProtocolServicePingDevice(
      DiBtReworkModule instance, ProtocolLogger logger, ProtocolSender sender) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideProtocolServicePingDevice(logger, sender), "Cannot return null from a non-@Nullable @Provides method");
  }
}
