/*
 * Supplies ProtocolLogger objects by resolving ILogFileService through its provider and passing it
 * to DiBtReworkModule.provideBtLogger. A non-null check is applied before the logger is returned.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.repositories.logfile.ILogFileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideBtLoggerFactory implements Factory<ProtocolLogger> {
  private final DiBtReworkModule module;

  /**
   * The log file service is resolved at each get(), not when this factory is constructed.
   */
  private final Provider<ILogFileService> _logFileServiceProvider;

  public DiBtReworkModule_ProvideBtLoggerFactory(DiBtReworkModule module,
      Provider<ILogFileService> _logFileServiceProvider) {
    this.module = module;
    this._logFileServiceProvider = _logFileServiceProvider;
  }

  @Override
  public ProtocolLogger get() {
    // Nothing is cached: every call creates a new logger through the module method.
    return provideInstance(module, _logFileServiceProvider);
  }

  public static ProtocolLogger provideInstance(DiBtReworkModule module,
      Provider<ILogFileService> _logFileServiceProvider) {
    return proxyProvideBtLogger(module, _logFileServiceProvider.get());
  }

  public static DiBtReworkModule_ProvideBtLoggerFactory create(DiBtReworkModule module,
      Provider<ILogFileService> _logFileServiceProvider) {
    return new DiBtReworkModule_ProvideBtLoggerFactory(module, _logFileServiceProvider);
  }

  public static ProtocolLogger proxyProvideBtLogger(DiBtReworkModule instance,
      ILogFileService logFileService) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideBtLogger(logFileService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
