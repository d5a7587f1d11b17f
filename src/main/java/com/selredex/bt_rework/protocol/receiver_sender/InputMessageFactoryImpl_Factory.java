/*
 * Supplies InputMessageFactoryImpl instances from a CommandHelper Provider. get() goes through
 * provideInstance, which fetches the helper and constructs a new instance on every call. create
 * only stores the provider, and newInputMessageFactoryImpl takes the helper directly.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputMessageFactoryImpl_Factory implements Factory<InputMessageFactoryImpl> {
  private final Provider<CommandHelper> _commandHelperProvider;

  public InputMessageFactoryImpl_Factory(Provider<CommandHelper> _commandHelperProvider) {  
    this._commandHelperProvider = _commandHelperProvider;
  }

  @Override
  public InputMessageFactoryImpl get() {  
    // Each call yields a separate instance.
    return provideInstance(_commandHelperProvider);
  }

  public static InputMessageFactoryImpl provideInstance(Provider<CommandHelper> _commandHelperProvider) {  
    return new InputMessageFactoryImpl(_commandHelperProvider.get());
  }

  public static InputMessageFactoryImpl_Factory create(Provider<CommandHelper> _commandHelperProvider) {  
    return new InputMessageFactoryImpl_Factory(_commandHelperProvider);
  }

  public static InputMessageFactoryImpl newInputMessageFactoryImpl(CommandHelper commandHelper) {  
    return new InputMessageFactoryImpl(commandHelper);
  }
}
