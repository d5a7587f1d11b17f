/*
 * Gives Dagger a DateTimeProvider taken from the module's provideDateTimeProvider method. The
 * factory stores only the module and keeps nothing between calls, so each get call asks the module
 * again.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.utils.DateTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiBtReworkModule_ProvideDateTimeProviderFactory
    implements Factory<DateTimeProvider> {
  private final DiBtReworkModule module;

  public DiBtReworkModule_ProvideDateTimeProviderFactory(DiBtReworkModule module) {
    this.module = module;
  }

  @Override
  public DateTimeProvider get() {
    return provideInstance(module);
  }

  public static DateTimeProvider provideInstance(DiBtReworkModule module) {
    return proxyProvideDateTimeProvider(module);
  }

  public static DiBtReworkModule_ProvideDateTimeProviderFactory create(DiBtReworkModule module) {
    return new DiBtReworkModule_ProvideDateTimeProviderFactory(module);
  }

  public static DateTimeProvider proxyProvideDateTimeProvider(DiBtReworkModule instance) {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideDateTimeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
