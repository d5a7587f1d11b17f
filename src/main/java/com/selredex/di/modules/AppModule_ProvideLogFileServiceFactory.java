/*
 * Assembles the ILogFileService from five dependencies: a Context, the log-file selector and
 * compressor, an ActionHandler and the DriverContextModel. Each get() resolves all five providers
 * in constructor order. It then passes the values to AppModule.provideLogFileService, which builds
 * a LogFileService. Resolving a provider may itself build objects, so a get() call can create the
 * selector, compressor and model at that moment. The static provideInstance and proxy methods
 * offer the same path from providers or from plain values.
 */
package com.selredex.di.modules;

import android.content.Context;

import com.selredex.repositories.logfile.ILogFileCompressor;
import com.selredex.repositories.logfile.ILogFileSelector;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLogFileServiceFactory implements Factory<ILogFileService> {
  private final Provider<Context> _contextProvider;

  private final Provider<ILogFileSelector> _logFileSelectorProvider;

  private final Provider<ILogFileCompressor> _logFileCompressorProvider;

  private final Provider<ActionHandler> _actionHandlerProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  /**
   * Only stores the providers; none is resolved here, so creating the factory builds no dependency
   * objects.
   */
  public AppModule_ProvideLogFileServiceFactory(Provider<Context> _contextProvider, Provider<ILogFileSelector> _logFileSelectorProvider, Provider<ILogFileCompressor> _logFileCompressorProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<DriverContextModel> _driverContextModelProvider) {
    this._contextProvider = _contextProvider;
    this._logFileSelectorProvider = _logFileSelectorProvider;
    this._logFileCompressorProvider = _logFileCompressorProvider;
    this._actionHandlerProvider = _actionHandlerProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
  }

  @Override
  public ILogFileService get() {
    return provideInstance(_contextProvider, _logFileSelectorProvider, _logFileCompressorProvider, _actionHandlerProvider, _driverContextModelProvider);
  }

  public static ILogFileService provideInstance(Provider<Context> _contextProvider, Provider<ILogFileSelector> _logFileSelectorProvider, Provider<ILogFileCompressor> _logFileCompressorProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<DriverContextModel> _driverContextModelProvider) {
    // Arguments are evaluated left to right, so the Context is obtained first and the
    // DriverContextModel last. If any provider throws, the later ones are not asked and no service
    // is built.
    return proxyProvideLogFileService(_contextProvider.get(), _logFileSelectorProvider.get(), _logFileCompressorProvider.get(), _actionHandlerProvider.get(), _driverContextModelProvider.get());
  }

  public static AppModule_ProvideLogFileServiceFactory create(Provider<Context> _contextProvider, Provider<ILogFileSelector> _logFileSelectorProvider, Provider<ILogFileCompressor> _logFileCompressorProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<DriverContextModel> _driverContextModelProvider) {
    return new AppModule_ProvideLogFileServiceFactory(_contextProvider, _logFileSelectorProvider, _logFileCompressorProvider, _actionHandlerProvider, _driverContextModelProvider);
  }

  public static ILogFileService proxyProvideLogFileService(Context _context, ILogFileSelector _logFileSelector, ILogFileCompressor _logFileCompressor, ActionHandler _actionHandler, DriverContextModel _driverContextModel) {
    // The null check enforces the non-@Nullable contract and throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(AppModule.provideLogFileService(_context, _logFileSelector, _logFileCompressor, _actionHandler, _driverContextModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
