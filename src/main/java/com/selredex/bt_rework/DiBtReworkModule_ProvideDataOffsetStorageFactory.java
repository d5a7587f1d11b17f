/*
 * Supplies a DataOffsetStorage to Dagger by calling the module's provideDataOffsetStorage method,
 * and needs no other dependencies. The factory holds only the module and keeps no instance, so
 * each get call asks the module again.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.service.DataOffsetStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiBtReworkModule_ProvideDataOffsetStorageFactory
    implements Factory<DataOffsetStorage> {
  private final DiBtReworkModule module;

  public DiBtReworkModule_ProvideDataOffsetStorageFactory(DiBtReworkModule module) {
    this.module = module;
  }

  @Override
  public DataOffsetStorage get() {
    return provideInstance(module);
  }

  public static DataOffsetStorage provideInstance(DiBtReworkModule module) {
    return proxyProvideDataOffsetStorage(module);
  }

  public static DiBtReworkModule_ProvideDataOffsetStorageFactory create(
      DiBtReworkModule module) {
    return new DiBtReworkModule_ProvideDataOffsetStorageFactory(module);
  }

  public static DataOffsetStorage proxyProvideDataOffsetStorage(DiBtReworkModule instance) {
    // A null result throws a NullPointerException with the given message instead of being passed
    // on to whatever depends on it.
    return Preconditions.checkNotNull(
        instance.provideDataOffsetStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
