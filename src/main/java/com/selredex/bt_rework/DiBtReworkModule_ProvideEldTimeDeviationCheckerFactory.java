/*
 * Produces an EldTimeDeviationChecker for Dagger from a ProtocolServiceTimeValidation. get
 * resolves the service through its provider and lets the module's provideEldTimeDeviationChecker
 * build the checker around it. Every get repeats both steps, since the factory keeps no instance
 * of its own.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.entities.EldTimeDeviationChecker;
import com.selredex.bt_rework.protocol.service.ProtocolServiceTimeValidation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideEldTimeDeviationCheckerFactory
    implements Factory<EldTimeDeviationChecker> {
  private final DiBtReworkModule module;

  private final Provider<ProtocolServiceTimeValidation> _serviceProvider;

  public DiBtReworkModule_ProvideEldTimeDeviationCheckerFactory(
      DiBtReworkModule module, Provider<ProtocolServiceTimeValidation> _serviceProvider) {
    this.module = module;
    this._serviceProvider = _serviceProvider;
  }

  @Override
  public EldTimeDeviationChecker get() {
    return provideInstance(module, _serviceProvider);
  }

  public static EldTimeDeviationChecker provideInstance(
      DiBtReworkModule module, Provider<ProtocolServiceTimeValidation> _serviceProvider) {
    // The service is fetched only at this point, once for each checker built, so creating the
    // factory never touches it.
    return proxyProvideEldTimeDeviationChecker(module, _serviceProvider.get());
  }

  public static DiBtReworkModule_ProvideEldTimeDeviationCheckerFactory create(
      DiBtReworkModule module, Provider<ProtocolServiceTimeValidation> _serviceProvider) {
    return new DiBtReworkModule_ProvideEldTimeDeviationCheckerFactory(module, _serviceProvider);
  }

  public static EldTimeDeviationChecker proxyProvideEldTimeDeviationChecker(
      DiBtReworkModule instance, ProtocolServiceTimeValidation _service) {
    // This stops a null checker from being injected; the NullPointerException carries this
    // message.
    return Preconditions.checkNotNull(
        instance.provideEldTimeDeviationChecker(_service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
