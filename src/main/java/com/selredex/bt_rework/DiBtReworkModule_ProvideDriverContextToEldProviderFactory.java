/*
 * Builds a DriverContextToEldProvider for Dagger from a ProtocolSender, a DeviceDisconnector, a
 * ProtocolLogger and a DriverContextModel. get forwards the four stored providers to
 * provideInstance. provideInstance resolves each one and hands the values to the module's
 * provideDriverContextToEldProvider, and a null result is rejected. Nothing is cached, so every
 * get asks each provider and the module again.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.entities.driver_context_to_eld_provider.DriverContextToEldProvider;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideDriverContextToEldProviderFactory
    implements Factory<DriverContextToEldProvider> {
  private final DiBtReworkModule module;

  private final Provider<ProtocolSender> _senderProvider;

  private final Provider<DeviceDisconnector> _disconnectorProvider;

  private final Provider<ProtocolLogger> _loggerProvider;

  /**
   * The EventMapper factory in this package takes the same DriverContextModel type, so both
   * objects consume the driver context, each through its own provider.
   */
  private final Provider<DriverContextModel> _driverContextModelProvider;

  public DiBtReworkModule_ProvideDriverContextToEldProviderFactory(
      DiBtReworkModule module,
      Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<DriverContextModel> _driverContextModelProvider) {
    this.module = module;
    this._senderProvider = _senderProvider;
    this._disconnectorProvider = _disconnectorProvider;
    this._loggerProvider = _loggerProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
  }

  @Override
  public DriverContextToEldProvider get() {
    return provideInstance(
        module,
        _senderProvider,
        _disconnectorProvider,
        _loggerProvider,
        _driverContextModelProvider);
  }

  public static DriverContextToEldProvider provideInstance(
      DiBtReworkModule module,
      Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<DriverContextModel> _driverContextModelProvider) {
    // Each provider is resolved once per call, the sender first and the driver context last,
    // before the module method runs. A provider that throws stops the ones after it.
    return proxyProvideDriverContextToEldProvider(
        module,
        _senderProvider.get(),
        _disconnectorProvider.get(),
        _loggerProvider.get(),
        _driverContextModelProvider.get());
  }

  public static DiBtReworkModule_ProvideDriverContextToEldProviderFactory create(
      DiBtReworkModule module,
      Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<DriverContextModel> _driverContextModelProvider) {
    return new DiBtReworkModule_ProvideDriverContextToEldProviderFactory(
        module,
        _senderProvider,
        _disconnectorProvider,
        _loggerProvider,
        _driverContextModelProvider);
  }

  public static DriverContextToEldProvider proxyProvideDriverContextToEldProvider(
      DiBtReworkModule instance,
      ProtocolSender _sender,
      DeviceDisconnector _disconnector,
      ProtocolLogger _logger,
      DriverContextModel _driverContextModel) {
    // A null from the module throws a NullPointerException with this message instead of reaching
    // the dependent.
    return Preconditions.checkNotNull(
        instance.provideDriverContextToEldProvider(
            _sender, _disconnector, _logger, _driverContextModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
