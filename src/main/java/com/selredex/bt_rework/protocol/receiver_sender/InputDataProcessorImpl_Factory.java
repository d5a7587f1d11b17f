/*
 * Builds InputDataProcessorImpl instances from five javax.inject Providers: the logger, data
 * utilities, validator factory, message factory and command helper. get() delegates to
 * provideInstance, which calls each provider's get() in constructor-parameter order and passes the
 * results to a new instance. create only wraps the providers, and newInputDataProcessorImpl skips
 * providers entirely.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import com.selredex.bt_rework.protocol.receiver_sender.validation.ValidatorFactory;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputDataProcessorImpl_Factory implements Factory<InputDataProcessorImpl> {
  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolDataUtils> _dataUtilsProvider;

  private final Provider<ValidatorFactory> _validatorFactoryProvider;

  private final Provider<InputMessageFactory> _actionFactoryProvider;

  private final Provider<CommandHelper> _commandHelperProvider;

  public InputDataProcessorImpl_Factory(Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolDataUtils> _dataUtilsProvider, Provider<ValidatorFactory> _validatorFactoryProvider, Provider<InputMessageFactory> _actionFactoryProvider, Provider<CommandHelper> _commandHelperProvider) {  
    this._loggerProvider = _loggerProvider;
    this._dataUtilsProvider = _dataUtilsProvider;
    this._validatorFactoryProvider = _validatorFactoryProvider;
    this._actionFactoryProvider = _actionFactoryProvider;
    this._commandHelperProvider = _commandHelperProvider;
  }

  @Override
  public InputDataProcessorImpl get() {  
    // Every call builds a new processor, so each caller gets its own per-line parsing state.
    return provideInstance(_loggerProvider, _dataUtilsProvider, _validatorFactoryProvider, _actionFactoryProvider, _commandHelperProvider);
  }

  public static InputDataProcessorImpl provideInstance(Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolDataUtils> _dataUtilsProvider, Provider<ValidatorFactory> _validatorFactoryProvider, Provider<InputMessageFactory> _actionFactoryProvider, Provider<CommandHelper> _commandHelperProvider) {  
    // The providers are consulted only here, when an instance is created, not when the factory is
    // built.
    return new InputDataProcessorImpl(_loggerProvider.get(), _dataUtilsProvider.get(), _validatorFactoryProvider.get(), _actionFactoryProvider.get(), _commandHelperProvider.get());
  }

  public static InputDataProcessorImpl_Factory create(Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolDataUtils> _dataUtilsProvider, Provider<ValidatorFactory> _validatorFactoryProvider, Provider<InputMessageFactory> _actionFactoryProvider, Provider<CommandHelper> _commandHelperProvider) {  
    // Stores the providers without calling them; no processor exists until get() runs.
    return new InputDataProcessorImpl_Factory(_loggerProvider, _dataUtilsProvider, _validatorFactoryProvider, _actionFactoryProvider, _commandHelperProvider);
  }

  public static InputDataProcessorImpl newInputDataProcessorImpl(ProtocolLogger logger, ProtocolDataUtils dataUtils, ValidatorFactory validatorFactory, InputMessageFactory actionFactory, CommandHelper commandHelper) {  
    // Serves callers that already hold the dependencies themselves.
    return new InputDataProcessorImpl(logger, dataUtils, validatorFactory, actionFactory, commandHelper);
  }
}
