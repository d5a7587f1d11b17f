/*
 * Supplies ValidatorFactory objects to the Dagger graph by calling
 * DiBtReworkModule.provideValidatorFactory with a logger, protocol data utilities and a firmware
 * status provider. get() calls provideInstance, which resolves the three providers and passes the
 * values to proxyProvideValidatorFactory. That method rejects a null result. No instance is cached
 * here, so repeated get() calls ask the module each time.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.validation.ValidatorFactory;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideValidatorFactoryFactory
    implements Factory<ValidatorFactory> {
  private final DiBtReworkModule module;

  /**
   * Each provider is resolved only inside get(), once per call, never when the factory is
   * constructed.
   */
  private final Provider<ProtocolLogger> loggerProvider;

  private final Provider<ProtocolDataUtils> utilsProvider;

  private final Provider<EldFirmwareStatusProvider> firmwareStatusProvider;

  public DiBtReworkModule_ProvideValidatorFactoryFactory(
      DiBtReworkModule module,
      Provider<ProtocolLogger> loggerProvider,
      Provider<ProtocolDataUtils> utilsProvider,
      Provider<EldFirmwareStatusProvider> firmwareStatusProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.utilsProvider = utilsProvider;
    this.firmwareStatusProvider = firmwareStatusProvider;
  }

  @Override
  public ValidatorFactory get() {
    return provideInstance(module, loggerProvider, utilsProvider, firmwareStatusProvider);
  }

  public static ValidatorFactory provideInstance(
      DiBtReworkModule module,
      Provider<ProtocolLogger> loggerProvider,
      Provider<ProtocolDataUtils> utilsProvider,
      Provider<EldFirmwareStatusProvider> firmwareStatusProvider) {
    // Providers are resolved in the order logger, utilities, firmware status; a throwing provider
    // prevents the module from being called.
    return proxyProvideValidatorFactory(
        module, loggerProvider.get(), utilsProvider.get(), firmwareStatusProvider.get());
  }

  public static DiBtReworkModule_ProvideValidatorFactoryFactory create(
      DiBtReworkModule module,
      Provider<ProtocolLogger> loggerProvider,
      Provider<ProtocolDataUtils> utilsProvider,
      Provider<EldFirmwareStatusProvider> firmwareStatusProvider) {
    return new DiBtReworkModule_ProvideValidatorFactoryFactory(
        module, loggerProvider, utilsProvider, firmwareStatusProvider);
  }

  public static ValidatorFactory proxyProvideValidatorFactory(
      DiBtReworkModule instance,
      ProtocolLogger logger,
      ProtocolDataUtils utils,
      EldFirmwareStatusProvider firmwareStatusProvider) {
    // checkNotNull turns a null module result into a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        instance.provideValidatorFactory(logger, utils, firmwareStatusProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
