/*
 * Supplies CommandHelper objects from DiBtReworkModule.provideBtCommandHelper. Two providers, one
 * for data utils and one for the firmware status provider, are resolved on every get(), and the
 * result passes through a non-null check before it is returned. The call path is get, then
 * provideInstance, then proxyProvideBtCommandHelper, so each static method can also be called on
 * its own with ready values.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.CommandHelper;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideBtCommandHelperFactory implements Factory<CommandHelper> {
  private final DiBtReworkModule module;

  /**
   * Stored as providers rather than instances, so creating this factory does not build its
   * dependencies.
   */
  private final Provider<ProtocolDataUtils> _utilsProvider;

  private final Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider;

  public DiBtReworkModule_ProvideBtCommandHelperFactory(DiBtReworkModule module,
      Provider<ProtocolDataUtils> _utilsProvider,
      Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider) {
    this.module = module;
    this._utilsProvider = _utilsProvider;
    this._eldFirmwareStatusProvider = _eldFirmwareStatusProvider;
  }

  @Override
  public CommandHelper get() {
    // Nothing is cached here: each call yields whatever the module method returns, a new
    // CommandHelperImpl each time.
    return provideInstance(module, _utilsProvider, _eldFirmwareStatusProvider);
  }

  public static CommandHelper provideInstance(DiBtReworkModule module,
      Provider<ProtocolDataUtils> _utilsProvider,
      Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider) {
    // Both dependencies are fetched in argument order, data utils first. Then the module method
    // runs.
    return proxyProvideBtCommandHelper(module, _utilsProvider.get(), _eldFirmwareStatusProvider.get());
  }

  public static DiBtReworkModule_ProvideBtCommandHelperFactory create(DiBtReworkModule module,
      Provider<ProtocolDataUtils> _utilsProvider,
      Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider) {
    return new DiBtReworkModule_ProvideBtCommandHelperFactory(module, _utilsProvider, _eldFirmwareStatusProvider);
  }

  public static CommandHelper proxyProvideBtCommandHelper(DiBtReworkModule instance,
      ProtocolDataUtils protocolDataUtils, EldFirmwareStatusProvider eldFirmwareStatusProvider) {
    // A null result from the module method throws NullPointerException with this message instead
    // of reaching consumers.
    return Preconditions.checkNotNull(instance.provideBtCommandHelper(protocolDataUtils, eldFirmwareStatusProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
