/*
 * Supplies OutputDataProcessorImpl instances from providers for the logger, the command helper and
 * the data utilities. get() delegates to provideInstance, which calls each provider in
 * constructor-parameter order and builds a new processor. create only stores the providers, and
 * newOutputDataProcessorImpl takes ready dependencies.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutputDataProcessorImpl_Factory implements Factory<OutputDataProcessorImpl> {
  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<CommandHelper> _commandHelperProvider;

  private final Provider<ProtocolDataUtils> _dataUtilsProvider;

  public OutputDataProcessorImpl_Factory(Provider<ProtocolLogger> _loggerProvider, Provider<CommandHelper> _commandHelperProvider, Provider<ProtocolDataUtils> _dataUtilsProvider) {  
    this._loggerProvider = _loggerProvider;
    this._commandHelperProvider = _commandHelperProvider;
    this._dataUtilsProvider = _dataUtilsProvider;
  }

  @Override
  public OutputDataProcessorImpl get() {  
    // A fresh processor per call keeps each caller's encoding state separate.
    return provideInstance(_loggerProvider, _commandHelperProvider, _dataUtilsProvider);
  }

  public static OutputDataProcessorImpl provideInstance(Provider<ProtocolLogger> _loggerProvider, Provider<CommandHelper> _commandHelperProvider, Provider<ProtocolDataUtils> _dataUtilsProvider) {  
    // The providers are consulted only here, when an instance is created.
    return new OutputDataProcessorImpl(_loggerProvider.get(), _commandHelperProvider.get(), _dataUtilsProvider.get());
  }

  public static OutputDataProcessorImpl_Factory create(Provider<ProtocolLogger> _loggerProvider, Provider<CommandHelper> _commandHelperProvider, Provider<ProtocolDataUtils> _dataUtilsProvider) {  
    // No provider is called until get() runs.
    return new OutputDataProcessorImpl_Factory(_loggerProvider, _commandHelperProvider, _dataUtilsProvider);
  }

  public static OutputDataProcessorImpl newOutputDataProcessorImpl(ProtocolLogger logger, CommandHelper commandHelper, ProtocolDataUtils dataUtils) {  
    // Bypasses the providers for callers that already hold the dependencies.
    return new OutputDataProcessorImpl(logger, commandHelper, dataUtils);
  }
}
