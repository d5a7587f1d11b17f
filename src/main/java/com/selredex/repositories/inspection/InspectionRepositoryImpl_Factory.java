/*
 * Builds InspectionRepositoryImpl instances for Dagger dependency injection. Each factory holds
 * nine javax.inject Providers, one per constructor dependency. Each get() call asks every provider
 * for its value and passes the values, in a fixed order, to the repository constructor. The static
 * create method wraps the providers in a new factory, and provideInstance does the
 * lookup-and-construct step without a factory. newInspectionRepositoryImpl takes dependencies that
 * are already resolved. The factory keeps no state beyond the stored providers, so whether two
 * repositories share a dependency depends on how each provider scopes its values.
 */
package com.selredex.repositories.inspection;

import com.selredex.api.CommonApiService;
import com.selredex.data.db.InspectionDao;
import com.selredex.data.db.SignatureDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.CommonPreferencesImpl;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the repository can be requested through a single get() call
 * without the caller knowing its nine dependencies.
 */
public final class InspectionRepositoryImpl_Factory implements Factory<InspectionRepositoryImpl> {
  /**
   * Providers are stored rather than resolved, so each dependency is looked up only when a
   * repository is actually requested.
   */
  private final Provider<CommonApiService> _commonApiServiceProvider;

  private final Provider<DriverRepository> _driverRepositoryProvider;

  private final Provider<CommonPreferencesImpl> _commonPreferencesProvider;

  private final Provider<InspectionDao> _inspectionDaoProvider;

  private final Provider<SignatureDao> _signatureDaoProvider;

  private final Provider<VehicleDao> _vehicleDaoProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<ILogFileService> _logFileServiceProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  /**
   * Only stores the providers and resolves nothing. A provider that fails will fail on the first
   * get(), not when the factory is built.
   */
  public InspectionRepositoryImpl_Factory(
      Provider<CommonApiService> _commonApiServiceProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<CommonPreferencesImpl> _commonPreferencesProvider,
      Provider<InspectionDao> _inspectionDaoProvider,
      Provider<SignatureDao> _signatureDaoProvider,
      Provider<VehicleDao> _vehicleDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._commonApiServiceProvider = _commonApiServiceProvider;
    this._driverRepositoryProvider = _driverRepositoryProvider;
    this._commonPreferencesProvider = _commonPreferencesProvider;
    this._inspectionDaoProvider = _inspectionDaoProvider;
    this._signatureDaoProvider = _signatureDaoProvider;
    this._vehicleDaoProvider = _vehicleDaoProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._logFileServiceProvider = _logFileServiceProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  @Override
  public InspectionRepositoryImpl get() {
    // Each call builds a new InspectionRepositoryImpl from whatever the providers return at that
    // moment.
    return provideInstance(_commonApiServiceProvider, _driverRepositoryProvider, _commonPreferencesProvider, _inspectionDaoProvider, _signatureDaoProvider, _vehicleDaoProvider, _driverContextModelProvider, _logFileServiceProvider, _timeFormatProvider);
  }

  /**
   * Calls get() on each provider from left to right in parameter order and passes the results to
   * the repository constructor. If any provider throws, no repository is created.
   */
  public static InspectionRepositoryImpl provideInstance(
      Provider<CommonApiService> _commonApiServiceProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<CommonPreferencesImpl> _commonPreferencesProvider,
      Provider<InspectionDao> _inspectionDaoProvider,
      Provider<SignatureDao> _signatureDaoProvider,
      Provider<VehicleDao> _vehicleDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new InspectionRepositoryImpl(_commonApiServiceProvider.get(), _driverRepositoryProvider.get(), _commonPreferencesProvider.get(), _inspectionDaoProvider.get(), _signatureDaoProvider.get(), _vehicleDaoProvider.get(), _driverContextModelProvider.get(), _logFileServiceProvider.get(), _timeFormatProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory. It is equivalent to
   * calling the constructor.
   */
  public static InspectionRepositoryImpl_Factory create(
      Provider<CommonApiService> _commonApiServiceProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<CommonPreferencesImpl> _commonPreferencesProvider,
      Provider<InspectionDao> _inspectionDaoProvider,
      Provider<SignatureDao> _signatureDaoProvider,
      Provider<VehicleDao> _vehicleDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new InspectionRepositoryImpl_Factory(_commonApiServiceProvider, _driverRepositoryProvider, _commonPreferencesProvider, _inspectionDaoProvider, _signatureDaoProvider, _vehicleDaoProvider, _driverContextModelProvider, _logFileServiceProvider, _timeFormatProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold the dependency objects. It makes the
   * same constructor call as provideInstance.
   */
  public static InspectionRepositoryImpl newInspectionRepositoryImpl(
      CommonApiService _commonApiService, DriverRepository _driverRepository,
      CommonPreferencesImpl _commonPreferences, InspectionDao _inspectionDao,
      SignatureDao _signatureDao, VehicleDao _vehicleDao,
      DriverContextModel _driverContextModel, ILogFileService _logFileService,
      TimeFormat _timeFormat) {
    return new InspectionRepositoryImpl(_commonApiService, _driverRepository, _commonPreferences, _inspectionDao, _signatureDao, _vehicleDao, _driverContextModel, _logFileService, _timeFormat);
  }
}
