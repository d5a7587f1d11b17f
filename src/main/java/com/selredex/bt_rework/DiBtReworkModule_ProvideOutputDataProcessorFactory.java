/*
 * Builds an OutputDataProcessor for a Dagger graph by resolving a ProtocolLogger, a CommandHelper
 * and a ProtocolDataUtils converter and handing them to
 * DiBtReworkModule.provideOutputDataProcessor. Control runs from get to provideInstance, which
 * unwraps each provider, and then to proxyProvideOutputDataProcessor, the one step that calls the
 * module. The static create and the two static helpers let other code build the factory or the
 * value without holding an instance. A null from the module surfaces as a NullPointerException.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.CommandHelper;
import com.selredex.bt_rework.protocol.receiver_sender.OutputDataProcessor;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideOutputDataProcessorFactory
    implements Factory<OutputDataProcessor> {

  /**
   * The module whose provide method does the actual construction; every get call on this factory
   * uses the same module.
   */
  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<CommandHelper> _commandHelperProvider;

  private final Provider<ProtocolDataUtils> _converterProvider;

  public DiBtReworkModule_ProvideOutputDataProcessorFactory(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<CommandHelper> _commandHelperProvider,
      Provider<ProtocolDataUtils> _converterProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
    this._commandHelperProvider = _commandHelperProvider;
    this._converterProvider = _converterProvider;
  }

  @Override
  public OutputDataProcessor get() {
    // No instance is stored here, so each call asks the module again and pulls fresh values from
    // all three providers.
    return provideInstance(module, _loggerProvider, _commandHelperProvider, _converterProvider);
  }

  public static OutputDataProcessor provideInstance(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<CommandHelper> _commandHelperProvider,
      Provider<ProtocolDataUtils> _converterProvider) {
    return proxyProvideOutputDataProcessor(
        module, _loggerProvider.get(), _commandHelperProvider.get(), _converterProvider.get());
  }

  public static DiBtReworkModule_ProvideOutputDataProcessorFactory create(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<CommandHelper> _commandHelperProvider,
      Provider<ProtocolDataUtils> _converterProvider) {
    return new DiBtReworkModule_ProvideOutputDataProcessorFactory(
        module, _loggerProvider, _commandHelperProvider, _converterProvider);
  }

  public static OutputDataProcessor proxyProvideOutputDataProcessor(
      DiBtReworkModule instance,
      ProtocolLogger _logger,
      CommandHelper _commandHelper,
      ProtocolDataUtils _converter) {
    return Preconditions.checkNotNull(
        instance.provideOutputDataProcessor(_logger, _commandHelper, _converter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
