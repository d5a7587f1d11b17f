/*
 * Builds an InputDataProcessor for Dagger from five parts: a ProtocolLogger, a ProtocolDataUtils,
 * a ValidatorFactory, an InputMessageFactory and a CommandHelper. The constructor stores their
 * providers. get passes them to provideInstance, which resolves each in that order and hands the
 * values to the module's provideInputDataProcessor, and the result must be non-null. No instance
 * is kept, so each get asks the providers and the module again.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.CommandHelper;
import com.selredex.bt_rework.protocol.receiver_sender.InputDataProcessor;
import com.selredex.bt_rework.protocol.receiver_sender.InputMessageFactory;
import com.selredex.bt_rework.protocol.receiver_sender.validation.ValidatorFactory;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideInputDataProcessorFactory
    implements Factory<InputDataProcessor> {
  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolDataUtils> _utilsProvider;

  /**
   * This supplies the ValidatorFactory itself, not a validator; the module receives the factory as
   * its third argument.
   */
  private final Provider<ValidatorFactory> _validatorFactoryProvider;

  /**
   * This supplies the InputMessageFactory, which is passed fourth to the module method.
   */
  private final Provider<InputMessageFactory> _actionFactoryProvider;

  private final Provider<CommandHelper> _commandHelperProvider;

  public DiBtReworkModule_ProvideInputDataProcessorFactory(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolDataUtils> _utilsProvider,
      Provider<ValidatorFactory> _validatorFactoryProvider,
      Provider<InputMessageFactory> _actionFactoryProvider,
      Provider<CommandHelper> _commandHelperProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
    this._utilsProvider = _utilsProvider;
    this._validatorFactoryProvider = _validatorFactoryProvider;
    this._actionFactoryProvider = _actionFactoryProvider;
    this._commandHelperProvider = _commandHelperProvider;
  }

  @Override
  public InputDataProcessor get() {
    return provideInstance(
        module,
        _loggerProvider,
        _utilsProvider,
        _validatorFactoryProvider,
        _actionFactoryProvider,
        _commandHelperProvider);
  }

  public static InputDataProcessor provideInstance(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolDataUtils> _utilsProvider,
      Provider<ValidatorFactory> _validatorFactoryProvider,
      Provider<InputMessageFactory> _actionFactoryProvider,
      Provider<CommandHelper> _commandHelperProvider) {
    // Arguments are evaluated left to right, so if a provider throws, the later providers are
    // never asked and the module method is never reached.
    return proxyProvideInputDataProcessor(
        module,
        _loggerProvider.get(),
        _utilsProvider.get(),
        _validatorFactoryProvider.get(),
        _actionFactoryProvider.get(),
        _commandHelperProvider.get());
  }

  public static DiBtReworkModule_ProvideInputDataProcessorFactory create(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolDataUtils> _utilsProvider,
      Provider<ValidatorFactory> _validatorFactoryProvider,
      Provider<InputMessageFactory> _actionFactoryProvider,
      Provider<CommandHelper> _commandHelperProvider) {
    return new DiBtReworkModule_ProvideInputDataProcessorFactory(
        module,
        _loggerProvider,
        _utilsProvider,
        _validatorFactoryProvider,
        _actionFactoryProvider,
        _commandHelperProvider);
  }

  /**
   * Lets a caller build the processor from five values already in hand, skipping the providers;
   * the module's result is still null-checked.
   */
  public static InputDataProcessor proxyProvideInputDataProcessor(
      DiBtReworkModule instance,
      ProtocolLogger _logger,
      ProtocolDataUtils _utils,
      ValidatorFactory _validatorFactory,
      InputMessageFactory _actionFactory,
      CommandHelper _commandHelper) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideInputDataProcessor(
            _logger, _utils, _validatorFactory, _actionFactory, _commandHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
