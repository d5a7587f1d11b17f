/*
 * Builds a ProtocolServiceAuth on demand from six dependencies: logger, sender, disconnector,
 * dispatcher, data utils and firmware provider. Control runs from get() to provideInstance, which
 * calls get() on every provider, and then to proxyProvideProtocolServiceAuth, which asks
 * DiBtReworkModule.provideProtocolServiceAuth for the service and rejects a null result. The
 * factory keeps no instance of its own, so every get() goes back to the module.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.dispatcher.ProtocolDispatcher;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.ProtocolServiceAuth;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolServiceAuthFactory implements Factory<ProtocolServiceAuth> {
  /**
   * Module whose provideProtocolServiceAuth method does the real construction; fixed for the life
   * of the factory.
   */
  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolSender> _senderProvider;

  private final Provider<DeviceDisconnector> _disconnectorProvider;

  private final Provider<ProtocolDispatcher> _dispatcherProvider;

  private final Provider<ProtocolDataUtils> _dataUtilsProvider;

  private final Provider<FirmwareProvider> _firmwareProvider;

  /**
   * Stores the module and providers exactly as passed, without null checks, so a null provider
   * only fails once get() dereferences it.
   */
  public DiBtReworkModule_ProvideProtocolServiceAuthFactory(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<ProtocolDispatcher> _dispatcherProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider, Provider<FirmwareProvider> _firmwareProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
    this._senderProvider = _senderProvider;
    this._disconnectorProvider = _disconnectorProvider;
    this._dispatcherProvider = _dispatcherProvider;
    this._dataUtilsProvider = _dataUtilsProvider;
    this._firmwareProvider = _firmwareProvider;
  }

  @Override
  public ProtocolServiceAuth get() {
    return provideInstance(module, _loggerProvider, _senderProvider, _disconnectorProvider, _dispatcherProvider, _dataUtilsProvider, _firmwareProvider);
  }

  public static ProtocolServiceAuth provideInstance(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<ProtocolDispatcher> _dispatcherProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider, Provider<FirmwareProvider> _firmwareProvider) {
    // Java evaluates these arguments left to right, so the logger is requested first and the
    // firmware provider last; if one provider throws, the later ones are never asked and the
    // module is not called.
    return proxyProvideProtocolServiceAuth(module, _loggerProvider.get(), _senderProvider.get(), _disconnectorProvider.get(), _dispatcherProvider.get(), _dataUtilsProvider.get(), _firmwareProvider.get());
  }

  /**
   * Static entry point that gives the same result as calling the constructor with these arguments.
   */
  public static DiBtReworkModule_ProvideProtocolServiceAuthFactory create(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<ProtocolDispatcher> _dispatcherProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider, Provider<FirmwareProvider> _firmwareProvider) {
    return new DiBtReworkModule_ProvideProtocolServiceAuthFactory(module, _loggerProvider, _senderProvider, _disconnectorProvider, _dispatcherProvider, _dataUtilsProvider, _firmwareProvider);
  }

  public static ProtocolServiceAuth proxyProvideProtocolServiceAuth(DiBtReworkModule instance,
      ProtocolLogger logger, ProtocolSender sender, DeviceDisconnector disconnector,
      ProtocolDispatcher dispatcher, ProtocolDataUtils protocolDataUtils,
      FirmwareProvider firmwareProvider) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message, so callers of this method never receive null.
    return Preconditions.checkNotNull(instance.provideProtocolServiceAuth(logger, sender, disconnector, dispatcher, protocolDataUtils, firmwareProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
