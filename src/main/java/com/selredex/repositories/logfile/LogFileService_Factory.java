/*
 * Creates LogFileService instances for dependency injection from five providers. get() reads the
 * current value of each provider and passes them to the constructor, so each call builds a new
 * service; newLogFileService does the same from ready-made dependencies.
 */
package com.selredex.repositories.logfile;

import android.content.Context;

import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogFileService_Factory implements Factory<LogFileService> {
  private final Provider<Context> _contextProvider;

  private final Provider<ILogFileSelector> _logFileSelectorProvider;

  private final Provider<ILogFileCompressor> _logFileCompressorProvider;

  private final Provider<ActionHandler> _actionHandlerProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  /**
   * Stores the providers only; none of them is queried until get() is called.
   */
  public LogFileService_Factory(
      Provider<Context> _contextProvider,
      Provider<ILogFileSelector> _logFileSelectorProvider,
      Provider<ILogFileCompressor> _logFileCompressorProvider,
      Provider<ActionHandler> _actionHandlerProvider,
      Provider<DriverContextModel> _driverContextModelProvider) {
    this._contextProvider = _contextProvider;
    this._logFileSelectorProvider = _logFileSelectorProvider;
    this._logFileCompressorProvider = _logFileCompressorProvider;
    this._actionHandlerProvider = _actionHandlerProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
  }

  @Override
  public LogFileService get() {
    return provideInstance(_contextProvider, _logFileSelectorProvider, _logFileCompressorProvider, _actionHandlerProvider, _driverContextModelProvider);
  }

  /**
   * Static form of get(): each provider is queried once per call, in constructor parameter order.
   */
  public static LogFileService provideInstance(Provider<Context> _contextProvider, Provider<ILogFileSelector> _logFileSelectorProvider, Provider<ILogFileCompressor> _logFileCompressorProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<DriverContextModel> _driverContextModelProvider) {
    return new LogFileService(_contextProvider.get(), _logFileSelectorProvider.get(), _logFileCompressorProvider.get(), _actionHandlerProvider.get(), _driverContextModelProvider.get());
  }

  /**
   * Wraps the five providers in a factory without resolving any of them.
   */
  public static LogFileService_Factory create(
      Provider<Context> _contextProvider,
      Provider<ILogFileSelector> _logFileSelectorProvider,
      Provider<ILogFileCompressor> _logFileCompressorProvider,
      Provider<ActionHandler> _actionHandlerProvider,
      Provider<DriverContextModel> _driverContextModelProvider) {
    return new LogFileService_Factory(_contextProvider, _logFileSelectorProvider, _logFileCompressorProvider, _actionHandlerProvider, _driverContextModelProvider);
  }

  /**
   * Builds the service directly, for callers that already hold all five dependencies.
   */
  public static LogFileService newLogFileService(Context context, ILogFileSelector logFileSelector, ILogFileCompressor logFileCompressor, ActionHandler actionHandler, DriverContextModel driverContextModel) {
    return new LogFileService(context, logFileSelector, logFileCompressor, actionHandler, driverContextModel);
  }
}
