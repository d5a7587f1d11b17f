/*
 * Yields an EldFirmwareStatusProvider for Dagger by resolving a ProtocolDataUtils and passing it
 * to the module's provideEldFirmwareStatusProvider. The factory stores only the module and that
 * provider. get, provideInstance and the proxy method form a straight chain that ends in a
 * non-null check.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideEldFirmwareStatusProviderFactory
    implements Factory<EldFirmwareStatusProvider> {
  private final DiBtReworkModule module;

  /**
   * The InputDataProcessor factory also takes ProtocolDataUtils; each factory asks its own
   * provider, and each asks once per object built.
   */
  private final Provider<ProtocolDataUtils> _dataUtilsProvider;

  public DiBtReworkModule_ProvideEldFirmwareStatusProviderFactory(
      DiBtReworkModule module, Provider<ProtocolDataUtils> _dataUtilsProvider) {
    this.module = module;
    this._dataUtilsProvider = _dataUtilsProvider;
  }

  @Override
  public EldFirmwareStatusProvider get() {
    return provideInstance(module, _dataUtilsProvider);
  }

  public static EldFirmwareStatusProvider provideInstance(
      DiBtReworkModule module, Provider<ProtocolDataUtils> _dataUtilsProvider) {
    return proxyProvideEldFirmwareStatusProvider(module, _dataUtilsProvider.get());
  }

  public static DiBtReworkModule_ProvideEldFirmwareStatusProviderFactory create(
      DiBtReworkModule module, Provider<ProtocolDataUtils> _dataUtilsProvider) {
    return new DiBtReworkModule_ProvideEldFirmwareStatusProviderFactory(
        module, _dataUtilsProvider);
  }

  public static EldFirmwareStatusProvider proxyProvideEldFirmwareStatusProvider(
      DiBtReworkModule instance, ProtocolDataUtils _dataUtils) {
    // A null from the module becomes a NullPointerException here rather than being injected.
    return Preconditions.checkNotNull(
        instance.provideEldFirmwareStatusProvider(_dataUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
