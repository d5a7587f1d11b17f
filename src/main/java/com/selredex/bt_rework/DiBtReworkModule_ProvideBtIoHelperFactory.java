/*
 * Supplies ProtocolIoHelper objects by calling DiBtReworkModule.provideBtIoHelper, which needs no
 * dependencies. The result is checked to be non-null.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.transport.ProtocolIoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiBtReworkModule_ProvideBtIoHelperFactory implements Factory<ProtocolIoHelper> {
  private final DiBtReworkModule module;

  public DiBtReworkModule_ProvideBtIoHelperFactory(DiBtReworkModule module) {
    this.module = module;
  }

  @Override
  public ProtocolIoHelper get() {
    // Each call builds a new helper through the module; this class keeps no instance between
    // calls.
    return provideInstance(module);
  }

  public static ProtocolIoHelper provideInstance(DiBtReworkModule module) {
    return proxyProvideBtIoHelper(module);
  }

  public static DiBtReworkModule_ProvideBtIoHelperFactory create(DiBtReworkModule module) {
    return new DiBtReworkModule_ProvideBtIoHelperFactory(module);
  }

  public static ProtocolIoHelper proxyProvideBtIoHelper(DiBtReworkModule instance) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideBtIoHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
