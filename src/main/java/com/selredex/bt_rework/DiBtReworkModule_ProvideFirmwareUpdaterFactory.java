/*
 * Supplies a FirmwareUpdater to Dagger by resolving a ProtocolServiceFirmwareUpdate and passing it
 * to the module's provideFirmwareUpdater. get delegates to provideInstance, which delegates to the
 * proxy method, and only that last step calls the module.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.protocol.service.ProtocolServiceFirmwareUpdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideFirmwareUpdaterFactory
    implements Factory<FirmwareUpdater> {
  private final DiBtReworkModule module;

  private final Provider<ProtocolServiceFirmwareUpdate> _serviceProvider;

  public DiBtReworkModule_ProvideFirmwareUpdaterFactory(
      DiBtReworkModule module, Provider<ProtocolServiceFirmwareUpdate> _serviceProvider) {
    this.module = module;
    this._serviceProvider = _serviceProvider;
  }

  @Override
  public FirmwareUpdater get() {
    return provideInstance(module, _serviceProvider);
  }

  public static FirmwareUpdater provideInstance(
      DiBtReworkModule module, Provider<ProtocolServiceFirmwareUpdate> _serviceProvider) {
    // The firmware-update service is requested here, once for each updater built, and never at
    // factory construction.
    return proxyProvideFirmwareUpdater(module, _serviceProvider.get());
  }

  public static DiBtReworkModule_ProvideFirmwareUpdaterFactory create(
      DiBtReworkModule module, Provider<ProtocolServiceFirmwareUpdate> _serviceProvider) {
    return new DiBtReworkModule_ProvideFirmwareUpdaterFactory(module, _serviceProvider);
  }

  public static FirmwareUpdater proxyProvideFirmwareUpdater(
      DiBtReworkModule instance, ProtocolServiceFirmwareUpdate _service) {
    // A null updater from the module raises a NullPointerException with this message instead of
    // being handed on.
    return Preconditions.checkNotNull(
        instance.provideFirmwareUpdater(_service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
