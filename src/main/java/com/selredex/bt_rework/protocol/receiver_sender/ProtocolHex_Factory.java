/*
 * Builds ProtocolHex objects for Dagger from four providers: a logger, a transport, an input data
 * processor and an output data processor. Each call to get() goes through provideInstance, which
 * asks every provider for its value and constructs a new ProtocolHex. create() wraps a set of
 * providers in a factory, and newProtocolHex() builds the object from dependencies the caller has
 * already resolved.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import com.selredex.bt_rework.protocol.transport.ProtocolTransport;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProtocolHex_Factory implements Factory<ProtocolHex> {
  /**
   * Each provider is held as given and is only asked for its value when get() runs, not when the
   * factory is constructed.
   */
  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolTransport> _protocolTransportProvider;

  private final Provider<InputDataProcessor> _inputDataProcessorProvider;

  private final Provider<OutputDataProcessor> _outputDataProcessorProvider;

  public ProtocolHex_Factory(
      Provider<ProtocolLogger> loggerProvider,
      Provider<ProtocolTransport> protocolTransportProvider,
      Provider<InputDataProcessor> inputDataProcessorProvider,
      Provider<OutputDataProcessor> outputDataProcessorProvider) {
    this._loggerProvider = loggerProvider;
    this._protocolTransportProvider = protocolTransportProvider;
    this._inputDataProcessorProvider = inputDataProcessorProvider;
    this._outputDataProcessorProvider = outputDataProcessorProvider;
  }

  @Override
  public ProtocolHex get() {
    // Delegates to the static path so that get() and direct static callers build the object the
    // same way.
    return provideInstance(_loggerProvider, _protocolTransportProvider, _inputDataProcessorProvider, _outputDataProcessorProvider);
  }

  public static ProtocolHex provideInstance(
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolTransport> _protocolTransportProvider,
      Provider<InputDataProcessor> _inputDataProcessorProvider,
      Provider<OutputDataProcessor> _outputDataProcessorProvider) {
    // Providers are resolved left to right in the order the ProtocolHex constructor takes them:
    // logger, transport, input processor, output processor.
    return new ProtocolHex(_loggerProvider.get(), _protocolTransportProvider.get(), _inputDataProcessorProvider.get(), _outputDataProcessorProvider.get());
  }

  public static ProtocolHex_Factory create(
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolTransport> _protocolTransportProvider,
      Provider<InputDataProcessor> _inputDataProcessorProvider,
      Provider<OutputDataProcessor> _outputDataProcessorProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new ProtocolHex_Factory(_loggerProvider, _protocolTransportProvider, _inputDataProcessorProvider, _outputDataProcessorProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all four dependencies.
   */
  public static ProtocolHex newProtocolHex(ProtocolLogger logger, ProtocolTransport protocolTransport, InputDataProcessor inputDataProcessor, OutputDataProcessor outputDataProcessor) {
    return new ProtocolHex(logger, protocolTransport, inputDataProcessor, outputDataProcessor);
  }
}
