/*
 * Dagger MembersInjector for AppHelper that writes its two @Inject fields, reaching them directly
 * because they are package-private and this class shares AppHelper's package.
 */
package com.selredex.app;

import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppHelper_MembersInjector implements MembersInjector<AppHelper> {
  private final Provider<ILogFileService> logFileServiceProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public AppHelper_MembersInjector(
      Provider<ILogFileService> logFileServiceProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.logFileServiceProvider = logFileServiceProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  public static MembersInjector<AppHelper> create(
      Provider<ILogFileService> logFileServiceProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new AppHelper_MembersInjector(
        logFileServiceProvider, driverContextModelProvider);
  }

  @Override
  public void injectMembers(AppHelper instance) {
    injectLogFileService(instance, logFileServiceProvider.get());
    injectDriverContextModel(instance, driverContextModelProvider.get());
  }

  /**
   * These static setters are also called by AppHelper_Factory.provideInstance right after
   * construction.
   */
  public static void injectLogFileService(
      AppHelper instance, ILogFileService logFileService) {
    instance.logFileService = logFileService;
  }

  public static void injectDriverContextModel(
      AppHelper instance, DriverContextModel driverContextModel) {
    instance.driverContextModel = driverContextModel;
  }
}
