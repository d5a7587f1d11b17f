/*
 * Builds a ProtocolHex by passing a logger, a ProtocolTransport, an InputDataProcessor and an
 * OutputDataProcessor to DiBtReworkModule.provideProtocolHex. ProtocolHex is the single input type
 * of the receiver and sender factories in this package. The OutputDataProcessor type it consumes
 * is the one the output-processor factory produces. Control runs from get through provideInstance,
 * which resolves the four providers, to proxyProvideProtocolHex, where the module builds the
 * object and a null result raises a NullPointerException.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.InputDataProcessor;
import com.selredex.bt_rework.protocol.receiver_sender.OutputDataProcessor;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolHex;
import com.selredex.bt_rework.protocol.transport.ProtocolTransport;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolHexFactory
    implements Factory<ProtocolHex> {

  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  /**
   * ProtocolTransport is also the sole input type of the connection factory in this package.
   */
  private final Provider<ProtocolTransport> _transportProvider;

  private final Provider<InputDataProcessor> _inputDataProcessorProvider;

  private final Provider<OutputDataProcessor> _outputDataProcessorProvider;

  public DiBtReworkModule_ProvideProtocolHexFactory(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolTransport> _transportProvider,
      Provider<InputDataProcessor> _inputDataProcessorProvider,
      Provider<OutputDataProcessor> _outputDataProcessorProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
    this._transportProvider = _transportProvider;
    this._inputDataProcessorProvider = _inputDataProcessorProvider;
    this._outputDataProcessorProvider = _outputDataProcessorProvider;
  }

  @Override
  public ProtocolHex get() {
    // No ProtocolHex is held between calls. A receiver and a sender resolved separately therefore
    // get whatever their provider bindings return, not an object shared through this factory.
    return provideInstance(
        module,
        _loggerProvider,
        _transportProvider,
        _inputDataProcessorProvider,
        _outputDataProcessorProvider);
  }

  public static ProtocolHex provideInstance(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolTransport> _transportProvider,
      Provider<InputDataProcessor> _inputDataProcessorProvider,
      Provider<OutputDataProcessor> _outputDataProcessorProvider) {
    // Arguments are evaluated left to right, so a provider that throws prevents both the later
    // reads and the module call.
    return proxyProvideProtocolHex(
        module,
        _loggerProvider.get(),
        _transportProvider.get(),
        _inputDataProcessorProvider.get(),
        _outputDataProcessorProvider.get());
  }

  /**
   * Keeps the references only; nothing is resolved here.
   */
  public static DiBtReworkModule_ProvideProtocolHexFactory create(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolTransport> _transportProvider,
      Provider<InputDataProcessor> _inputDataProcessorProvider,
      Provider<OutputDataProcessor> _outputDataProcessorProvider) {
    return new DiBtReworkModule_ProvideProtocolHexFactory(
        module,
        _loggerProvider,
        _transportProvider,
        _inputDataProcessorProvider,
        _outputDataProcessorProvider);
  }

  public static ProtocolHex proxyProvideProtocolHex(
      DiBtReworkModule instance,
      ProtocolLogger _logger,
      ProtocolTransport _transport,
      InputDataProcessor _inputDataProcessor,
      OutputDataProcessor _outputDataProcessor) {
    return Preconditions.checkNotNull(
        instance.provideProtocolHex(
            _logger, _transport, _inputDataProcessor, _outputDataProcessor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
