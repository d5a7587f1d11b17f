/*
 * Builds LogFileUtils for dependency injection from a Context provider and a DriverContextModel
 * provider. Both are queried on every get() call, so each call returns a new instance.
 */
package com.selredex.repositories.logfile;

import android.content.Context;

import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogFileUtils_Factory implements Factory<LogFileUtils> {
  private final Provider<Context> _contextProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  /**
   * Stores the providers only; they are first queried in get().
   */
  public LogFileUtils_Factory(
      Provider<Context> _contextProvider,
      Provider<DriverContextModel> _driverContextModelProvider) {
    this._contextProvider = _contextProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
  }

  @Override
  public LogFileUtils get() {
    return provideInstance(_contextProvider, _driverContextModelProvider);
  }

  /**
   * Static form used by get(); the providers are read in constructor parameter order.
   */
  public static LogFileUtils provideInstance(Provider<Context> _contextProvider, Provider<DriverContextModel> _driverContextModelProvider) {
    return new LogFileUtils(_contextProvider.get(), _driverContextModelProvider.get());
  }

  public static LogFileUtils_Factory create(
      Provider<Context> _contextProvider,
      Provider<DriverContextModel> _driverContextModelProvider) {
    return new LogFileUtils_Factory(_contextProvider, _driverContextModelProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static LogFileUtils newLogFileUtils(Context context, DriverContextModel driverContextModel) {
    return new LogFileUtils(context, driverContextModel);
  }
}
