/*
 * Dagger factory that builds FmscaReportRepositoryImpl from eleven providers. The constructor only
 * stores the providers. Each get() call resolves every provider once, in a fixed order, and passes
 * the results to the repository constructor, so every call yields a new repository object. The
 * static create method builds the factory. provideInstance does the same resolution without a
 * factory object. newFmscaReportRepositoryImpl skips the providers and takes dependencies that are
 * already resolved.
 */
package com.selredex.repositories.fmsca.report;

import android.content.Context;

import com.selredex.api.CommonApiService;
import com.selredex.api.EmailUploadApiService;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FmscaReportRepositoryImpl_Factory implements Factory<FmscaReportRepositoryImpl> {
  /**
   * Providers are kept unresolved, so no dependency is fetched until get() runs.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<DriverDao> driverDaoProvider;

  private final Provider<VehicleDao> vehicleDaoProvider;

  private final Provider<TinyDriverDao> tinyDriverDaoProvider;

  private final Provider<AuthPreferences> authPreferencesProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<CommonApiService> commonApiServiceProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  private final Provider<EmailUploadApiService> emailUploadApiServiceProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  /**
   * Only assigns fields, so building the factory never triggers the creation of any dependency.
   */
  public FmscaReportRepositoryImpl_Factory(Provider<Context> appContextProvider,
      Provider<DriverDao> driverDaoProvider, Provider<VehicleDao> vehicleDaoProvider,
      Provider<TinyDriverDao> tinyDriverDaoProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<EmailUploadApiService> emailUploadApiServiceProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.appContextProvider = appContextProvider;
    this.driverDaoProvider = driverDaoProvider;
    this.vehicleDaoProvider = vehicleDaoProvider;
    this.tinyDriverDaoProvider = tinyDriverDaoProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.commonApiServiceProvider = commonApiServiceProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.driverContextModelProvider = driverContextModelProvider;
    this.emailUploadApiServiceProvider = emailUploadApiServiceProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers; nothing is cached between calls.
   */
  @Override
  public FmscaReportRepositoryImpl get() {
    return provideInstance(appContextProvider, driverDaoProvider, vehicleDaoProvider, tinyDriverDaoProvider, authPreferencesProvider, driverRepositoryProvider, commonApiServiceProvider, vehicleRepositoryProvider, driverContextModelProvider, emailUploadApiServiceProvider, timeFormatProvider);
  }

  /**
   * Calls get() on each provider in parameter order and hands the results by position to the
   * repository constructor. The argument order here must match that constructor's parameter list.
   * The parameters all have distinct types, so the compiler rejects a swap.
   */
  public static FmscaReportRepositoryImpl provideInstance(
      Provider<Context> appContextProvider, Provider<DriverDao> driverDaoProvider,
      Provider<VehicleDao> vehicleDaoProvider, Provider<TinyDriverDao> tinyDriverDaoProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<EmailUploadApiService> emailUploadApiServiceProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new FmscaReportRepositoryImpl(appContextProvider.get(), driverDaoProvider.get(), vehicleDaoProvider.get(), tinyDriverDaoProvider.get(), authPreferencesProvider.get(), driverRepositoryProvider.get(), commonApiServiceProvider.get(), vehicleRepositoryProvider.get(), driverContextModelProvider.get(), emailUploadApiServiceProvider.get(), timeFormatProvider.get());
  }

  /**
   * Wraps the providers in a new factory; it does the same as calling the constructor directly.
   */
  public static FmscaReportRepositoryImpl_Factory create(Provider<Context> appContextProvider,
      Provider<DriverDao> driverDaoProvider, Provider<VehicleDao> vehicleDaoProvider,
      Provider<TinyDriverDao> tinyDriverDaoProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<EmailUploadApiService> emailUploadApiServiceProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new FmscaReportRepositoryImpl_Factory(appContextProvider, driverDaoProvider, vehicleDaoProvider, tinyDriverDaoProvider, authPreferencesProvider, driverRepositoryProvider, commonApiServiceProvider, vehicleRepositoryProvider, driverContextModelProvider, emailUploadApiServiceProvider, timeFormatProvider);
  }

  /**
   * Builds the repository from values the caller already holds, without going through any
   * provider.
   */
  public static FmscaReportRepositoryImpl newFmscaReportRepositoryImpl(Context appContext,
      DriverDao driverDao, VehicleDao vehicleDao, TinyDriverDao tinyDriverDao,
      AuthPreferences authPreferences, DriverRepository driverRepository,
      CommonApiService commonApiService, VehicleRepository vehicleRepository,
      DriverContextModel driverContextModel, EmailUploadApiService emailUploadApiService,
      TimeFormat timeFormat) {
    return new FmscaReportRepositoryImpl(appContext, driverDao, vehicleDao, tinyDriverDao, authPreferences, driverRepository, commonApiService, vehicleRepository, driverContextModel, emailUploadApiService, timeFormat);
  }
}
