/*
 * Dagger Factory for AppHelper: it holds one Provider per dependency and, on each request, builds
 * a new instance by calling the constructor with the alert repository and context-update model,
 * then fills the two injected fields through AppHelper_MembersInjector.
 */
package com.selredex.app;

import com.selredex.beta.context.UpdateContextModel;
import com.selredex.repositories.alert.AlertRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppHelper_Factory implements Factory<AppHelper> {
  private final Provider<AlertRepository> alertRepositoryProvider;

  private final Provider<UpdateContextModel> updateContextModelProvider;

  private final Provider<ILogFileService> logFileServiceProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public AppHelper_Factory(
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<UpdateContextModel> updateContextModelProvider,
      Provider<ILogFileService> logFileServiceProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.updateContextModelProvider = updateContextModelProvider;
    this.logFileServiceProvider = logFileServiceProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  /**
   * Delegates to provideInstance, so every call yields a fresh AppHelper.
   */
  @Override
  public AppHelper get() {
    return provideInstance(
        alertRepositoryProvider,
        updateContextModelProvider,
        logFileServiceProvider,
        driverContextModelProvider);
  }

  public static AppHelper provideInstance(
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<UpdateContextModel> updateContextModelProvider,
      Provider<ILogFileService> logFileServiceProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    // Constructor first, field injection second: until the two inject calls run, logFileService
    // and driverContextModel are still null.
    AppHelper instance = new AppHelper(alertRepositoryProvider.get(), updateContextModelProvider.get());
    AppHelper_MembersInjector.injectLogFileService(instance, logFileServiceProvider.get());
    AppHelper_MembersInjector.injectDriverContextModel(instance, driverContextModelProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static AppHelper_Factory create(
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<UpdateContextModel> updateContextModelProvider,
      Provider<ILogFileService> logFileServiceProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new AppHelper_Factory(
        alertRepositoryProvider,
        updateContextModelProvider,
        logFileServiceProvider,
        driverContextModelProvider);
  }

  /**
   * Builds an instance without field injection, so logFileService and driverContextModel stay
   * null, and connectivity changes then reach only Timber because
   * logNetworkConnectivityChangeToFile returns early on a null context model.
   */
  public static AppHelper newAppHelper(
      AlertRepository alertRepository, UpdateContextModel updateContextModel) {
    return new AppHelper(alertRepository, updateContextModel);
  }
}
