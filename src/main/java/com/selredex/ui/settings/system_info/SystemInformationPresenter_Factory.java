/*
 * Builds SystemInformationPresenter instances from providers of a FirmwareProvider and an
 * EldFirmwareStatusProvider. get delegates to provideInstance, which pulls both dependencies and
 * calls the package-private constructor. create wraps the providers in a new factory, and
 * newSystemInformationPresenter builds a presenter from instances the caller already has.
 */
package com.selredex.ui.settings.system_info;

import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemInformationPresenter_Factory implements Factory<SystemInformationPresenter> {
  private final Provider<FirmwareProvider> firmwareProvider;

  private final Provider<EldFirmwareStatusProvider> eldFirmwareStatusProvider;

  public SystemInformationPresenter_Factory(Provider<FirmwareProvider> firmwareProvider,
      Provider<EldFirmwareStatusProvider> eldFirmwareStatusProvider) {
    this.firmwareProvider = firmwareProvider;
    this.eldFirmwareStatusProvider = eldFirmwareStatusProvider;
  }

  @Override
  public SystemInformationPresenter get() {
    return provideInstance(firmwareProvider, eldFirmwareStatusProvider);
  }

  public static SystemInformationPresenter provideInstance(
      Provider<FirmwareProvider> firmwareProvider,
      Provider<EldFirmwareStatusProvider> eldFirmwareStatusProvider) {
    // Each provider is asked once per presenter, the firmware provider first.
    return new SystemInformationPresenter(firmwareProvider.get(), eldFirmwareStatusProvider.get());
  }

  public static SystemInformationPresenter_Factory create(
      Provider<FirmwareProvider> firmwareProvider,
      Provider<EldFirmwareStatusProvider> eldFirmwareStatusProvider) {
    return new SystemInformationPresenter_Factory(firmwareProvider, eldFirmwareStatusProvider);
  }

  public static SystemInformationPresenter newSystemInformationPresenter(
      FirmwareProvider firmwareProvider,
      EldFirmwareStatusProvider eldFirmwareStatusProvider) {
    // Bypasses the providers and uses the given instances directly.
    return new SystemInformationPresenter(firmwareProvider, eldFirmwareStatusProvider);
  }
}
