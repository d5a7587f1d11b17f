package com.selredex.utils;

import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AppLifecycleTracker; the component wraps it so one tracker is shared.
 */
public final class AppLifecycleTracker_Factory implements Factory<AppLifecycleTracker> {
  private final Provider<ILogFileService> logFileServiceProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public AppLifecycleTracker_Factory(
      Provider<ILogFileService> logFileServiceProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.logFileServiceProvider = logFileServiceProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  @Override
  public AppLifecycleTracker get() {
    return provideInstance(logFileServiceProvider, driverContextModelProvider);
  }

  public static AppLifecycleTracker provideInstance(
      Provider<ILogFileService> logFileServiceProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new AppLifecycleTracker(logFileServiceProvider.get(), driverContextModelProvider.get());
  }

  public static AppLifecycleTracker_Factory create(
      Provider<ILogFileService> logFileServiceProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new AppLifecycleTracker_Factory(logFileServiceProvider, driverContextModelProvider);
  }

  public static AppLifecycleTracker newAppLifecycleTracker(
      ILogFileService logFileService, DriverContextModel driverContextModel) {
    return new AppLifecycleTracker(logFileService, driverContextModel);
  }
}
