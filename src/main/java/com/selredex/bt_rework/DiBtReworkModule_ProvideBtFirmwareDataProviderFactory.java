/*
 * Supplies FirmwareProvider objects from DiBtReworkModule.provideBtFirmwareDataProvider. The
 * Context and ProtocolDataUtils providers are resolved only when get() runs, so building this
 * factory does not require either. The chain runs get, then provideInstance, then
 * proxyProvideBtFirmwareDataProvider, where the non-null check is applied.
 */
package com.selredex.bt_rework;

import android.content.Context;

import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideBtFirmwareDataProviderFactory implements Factory<FirmwareProvider> {
  private final DiBtReworkModule module;

  /**
   * The Context provider must be supplied by the component, since the module does not bind
   * Context.
   */
  private final Provider<Context> _contextProvider;

  private final Provider<ProtocolDataUtils> _utilsProvider;

  public DiBtReworkModule_ProvideBtFirmwareDataProviderFactory(DiBtReworkModule module,
      Provider<Context> _contextProvider, Provider<ProtocolDataUtils> _utilsProvider) {
    this.module = module;
    this._contextProvider = _contextProvider;
    this._utilsProvider = _utilsProvider;
  }

  @Override
  public FirmwareProvider get() {
    // No caching here: each call returns a new object from the module method.
    return provideInstance(module, _contextProvider, _utilsProvider);
  }

  public static FirmwareProvider provideInstance(DiBtReworkModule module,
      Provider<Context> _contextProvider, Provider<ProtocolDataUtils> _utilsProvider) {
    // The Context is fetched before the data utils, matching the parameter order of the module
    // method.
    return proxyProvideBtFirmwareDataProvider(module, _contextProvider.get(), _utilsProvider.get());
  }

  public static DiBtReworkModule_ProvideBtFirmwareDataProviderFactory create(
      DiBtReworkModule module, Provider<Context> _contextProvider,
      Provider<ProtocolDataUtils> _utilsProvider) {
    return new DiBtReworkModule_ProvideBtFirmwareDataProviderFactory(module, _contextProvider, _utilsProvider);
  }

  public static FirmwareProvider proxyProvideBtFirmwareDataProvider(DiBtReworkModule instance,
      Context context, ProtocolDataUtils dataUtils) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideBtFirmwareDataProvider(context, dataUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
