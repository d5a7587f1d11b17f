/*
 * Supplies ProtocolDataUtils objects by calling DiBtReworkModule.provideBtDataUtils, which takes
 * no dependencies. The result is checked to be non-null.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiBtReworkModule_ProvideBtDataUtilsFactory implements Factory<ProtocolDataUtils> {
  private final DiBtReworkModule module;

  public DiBtReworkModule_ProvideBtDataUtilsFactory(DiBtReworkModule module) {
    this.module = module;
  }

  @Override
  public ProtocolDataUtils get() {
    // Caches nothing, so every call produces a new ProtocolDataUtilsImpl; sharing per scope
    // depends on a wrapper.
    return provideInstance(module);
  }

  public static ProtocolDataUtils provideInstance(DiBtReworkModule module) {
    return proxyProvideBtDataUtils(module);
  }

  public static DiBtReworkModule_ProvideBtDataUtilsFactory create(DiBtReworkModule module) {
    return new DiBtReworkModule_ProvideBtDataUtilsFactory(module);
  }

  public static ProtocolDataUtils proxyProvideBtDataUtils(DiBtReworkModule instance) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideBtDataUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
