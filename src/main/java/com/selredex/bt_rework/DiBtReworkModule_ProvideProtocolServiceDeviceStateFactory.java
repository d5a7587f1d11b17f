/*
 * Supplies a ProtocolServiceDeviceState by fetching a ProtocolLogger from its provider and passing
 * it to DiBtReworkModule.provideProtocolServiceDeviceState, which must not return null. Nothing is
 * cached, so each get() repeats both steps.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.service.device_state.ProtocolServiceDeviceState;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolServiceDeviceStateFactory implements Factory<ProtocolServiceDeviceState> {
  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  public DiBtReworkModule_ProvideProtocolServiceDeviceStateFactory(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
  }

  @Override
  public ProtocolServiceDeviceState get() {
    return provideInstance(module, _loggerProvider);
  }

  public static ProtocolServiceDeviceState provideInstance(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider) {
    return proxyProvideProtocolServiceDeviceState(module, _loggerProvider.get());
  }

  /**
   * Static counterpart of the constructor; keeps both references without checking them.
   */
  public static DiBtReworkModule_ProvideProtocolServiceDeviceStateFactory create(
      DiBtReworkModule module, Provider<ProtocolLogger> _loggerProvider) {
    return new DiBtReworkModule_ProvideProtocolServiceDeviceStateFactory(module, _loggerProvider);
  }

  public static ProtocolServiceDeviceState proxyProvideProtocolServiceDeviceState(
      DiBtReworkModule instance, ProtocolLogger logger) {
    // Throws a NullPointerException carrying this message when the module method returns null.
    return Preconditions.checkNotNull(instance.provideProtocolServiceDeviceState(logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
