/*
 * Supplies InputMessageFactory objects by taking a CommandHelper from its provider and passing it
 * to DiBtReworkModule.provideBtActionFactory. get delegates to the static provideInstance, which
 * delegates to proxyProvideBtActionFactory, where the null check happens.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.CommandHelper;
import com.selredex.bt_rework.protocol.receiver_sender.InputMessageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideBtActionFactoryFactory implements Factory<InputMessageFactory> {
  private final DiBtReworkModule module;

  /**
   * Held as a Provider, so the CommandHelper is resolved at each get() and not when this factory
   * is created.
   */
  private final Provider<CommandHelper> _commandHelperProvider;

  public DiBtReworkModule_ProvideBtActionFactoryFactory(DiBtReworkModule module,
      Provider<CommandHelper> _commandHelperProvider) {
    this.module = module;
    this._commandHelperProvider = _commandHelperProvider;
  }

  @Override
  public InputMessageFactory get() {
    // Every call runs the module method again and caches nothing. Any one-per-scope behaviour must
    // come from whatever wraps this factory.
    return provideInstance(module, _commandHelperProvider);
  }

  public static InputMessageFactory provideInstance(DiBtReworkModule module,
      Provider<CommandHelper> _commandHelperProvider) {
    return proxyProvideBtActionFactory(module, _commandHelperProvider.get());
  }

  public static DiBtReworkModule_ProvideBtActionFactoryFactory create(DiBtReworkModule module,
      Provider<CommandHelper> _commandHelperProvider) {
    return new DiBtReworkModule_ProvideBtActionFactoryFactory(module, _commandHelperProvider);
  }

  public static InputMessageFactory proxyProvideBtActionFactory(DiBtReworkModule instance,
      CommandHelper commandHelper) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideBtActionFactory(commandHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
