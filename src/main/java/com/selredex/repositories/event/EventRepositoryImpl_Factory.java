/*
 * Dagger factory that builds EventRepositoryImpl from sixteen dependencies: DAOs, preferences, the
 * API service, a status repository, location and time helpers, and a time format. Each dependency
 * is held as a javax.inject Provider. get() passes the stored providers to the static
 * provideInstance, which resolves each in turn and calls the constructor with the results in
 * order. create builds the factory from providers. newEventRepositoryImpl takes resolved values
 * and skips providers. Every get() makes a new EventRepositoryImpl, so reuse of one instance must
 * be arranged by whoever holds the factory.
 */
package com.selredex.repositories.event;

import com.selredex.api.CommonApiService;
import com.selredex.beta.db.DriveEventDao;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.DriverLocationEntityDao;
import com.selredex.data.db.EldDao;
import com.selredex.data.db.SyncPointEntityDao;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the component obtains EventRepositoryImpl through get() and
 * never calls its constructor directly.
 */
public final class EventRepositoryImpl_Factory implements Factory<EventRepositoryImpl> {
  /**
   * Providers are stored unresolved; no DAO or service is obtained until get() runs, and then once
   * per call.
   */
  private final Provider<EldDao> _eldDaoProvider;

  private final Provider<DriverDao> _driverDaoProvider;

  private final Provider<VehicleDao> _vehicleDaoProvider;

  private final Provider<ILogFileService> _logFileServiceProvider;

  private final Provider<DriveEventDao> _driveEventDaoProvider;

  private final Provider<AuthPreferences> _authPreferencesProvider;

  private final Provider<CommonApiService> _commonApiServiceProvider;

  /**
   * StatusRepository arrives through a Provider like the DAOs, so it too is resolved only when
   * get() runs.
   */
  private final Provider<StatusRepository> _statusRepositoryProvider;

  private final Provider<VehicleContextDao> _vehicleContextDaoProvider;

  private final Provider<SyncPointEntityDao> _syncPointEntityDaoProvider;

  private final Provider<DriverLocationEntityDao> _driverLocationEntityDaoProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<ApproximateLocation> _approximateLocationProvider;

  /**
   * A Provider whose get() yields the EldFirmwareStatusProvider passed as the fourteenth
   * constructor argument.
   */
  private final Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider;

  /**
   * Supplies the TimeEstimation that goes in as the fifteenth constructor argument.
   */
  private final Provider<TimeEstimation> _hosTimeTableCalculatorProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  /**
   * Only assigns the sixteen providers; none is invoked, so a binding that cannot be resolved
   * fails at the first get(), not here.
   */
  public EventRepositoryImpl_Factory(Provider<EldDao> _eldDaoProvider,
      Provider<DriverDao> _driverDaoProvider, Provider<VehicleDao> _vehicleDaoProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<AuthPreferences> _authPreferencesProvider,
      Provider<CommonApiService> _commonApiServiceProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<VehicleContextDao> _vehicleContextDaoProvider,
      Provider<SyncPointEntityDao> _syncPointEntityDaoProvider,
      Provider<DriverLocationEntityDao> _driverLocationEntityDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider,
      Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider,
      Provider<TimeEstimation> _hosTimeTableCalculatorProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._eldDaoProvider = _eldDaoProvider;
    this._driverDaoProvider = _driverDaoProvider;
    this._vehicleDaoProvider = _vehicleDaoProvider;
    this._logFileServiceProvider = _logFileServiceProvider;
    this._driveEventDaoProvider = _driveEventDaoProvider;
    this._authPreferencesProvider = _authPreferencesProvider;
    this._commonApiServiceProvider = _commonApiServiceProvider;
    this._statusRepositoryProvider = _statusRepositoryProvider;
    this._vehicleContextDaoProvider = _vehicleContextDaoProvider;
    this._syncPointEntityDaoProvider = _syncPointEntityDaoProvider;
    this._driverLocationEntityDaoProvider = _driverLocationEntityDaoProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._approximateLocationProvider = _approximateLocationProvider;
    this._eldFirmwareStatusProvider = _eldFirmwareStatusProvider;
    this._hosTimeTableCalculatorProvider = _hosTimeTableCalculatorProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  @Override
  public EventRepositoryImpl get() {
    // Delegating to provideInstance gives the instance and static paths one shared construction
    // order.
    return provideInstance(_eldDaoProvider, _driverDaoProvider, _vehicleDaoProvider, _logFileServiceProvider, _driveEventDaoProvider, _authPreferencesProvider, _commonApiServiceProvider, _statusRepositoryProvider, _vehicleContextDaoProvider, _syncPointEntityDaoProvider, _driverLocationEntityDaoProvider, _driverContextModelProvider, _approximateLocationProvider, _eldFirmwareStatusProvider, _hosTimeTableCalculatorProvider, _timeFormatProvider);
  }

  /**
   * Calls each provider's get() exactly once per invocation, left to right. A provider that throws
   * stops construction and the exception reaches the caller. Whether a dependency is shared or new
   * each time is decided by the Provider passed in, not here.
   */
  public static EventRepositoryImpl provideInstance(Provider<EldDao> _eldDaoProvider,
      Provider<DriverDao> _driverDaoProvider, Provider<VehicleDao> _vehicleDaoProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<AuthPreferences> _authPreferencesProvider,
      Provider<CommonApiService> _commonApiServiceProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<VehicleContextDao> _vehicleContextDaoProvider,
      Provider<SyncPointEntityDao> _syncPointEntityDaoProvider,
      Provider<DriverLocationEntityDao> _driverLocationEntityDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider,
      Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider,
      Provider<TimeEstimation> _hosTimeTableCalculatorProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // Arguments bind by position, so this order must stay in step with EventRepositoryImpl's
    // constructor parameters.
    return new EventRepositoryImpl(_eldDaoProvider.get(), _driverDaoProvider.get(), _vehicleDaoProvider.get(), _logFileServiceProvider.get(), _driveEventDaoProvider.get(), _authPreferencesProvider.get(), _commonApiServiceProvider.get(), _statusRepositoryProvider.get(), _vehicleContextDaoProvider.get(), _syncPointEntityDaoProvider.get(), _driverLocationEntityDaoProvider.get(), _driverContextModelProvider.get(), _approximateLocationProvider.get(), _eldFirmwareStatusProvider.get(), _hosTimeTableCalculatorProvider.get(), _timeFormatProvider.get());
  }

  /**
   * Static entry point used when wiring; returns a factory that holds the given providers, none of
   * them resolved yet.
   */
  public static EventRepositoryImpl_Factory create(Provider<EldDao> _eldDaoProvider,
      Provider<DriverDao> _driverDaoProvider, Provider<VehicleDao> _vehicleDaoProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<AuthPreferences> _authPreferencesProvider,
      Provider<CommonApiService> _commonApiServiceProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<VehicleContextDao> _vehicleContextDaoProvider,
      Provider<SyncPointEntityDao> _syncPointEntityDaoProvider,
      Provider<DriverLocationEntityDao> _driverLocationEntityDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider,
      Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider,
      Provider<TimeEstimation> _hosTimeTableCalculatorProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new EventRepositoryImpl_Factory(_eldDaoProvider, _driverDaoProvider, _vehicleDaoProvider, _logFileServiceProvider, _driveEventDaoProvider, _authPreferencesProvider, _commonApiServiceProvider, _statusRepositoryProvider, _vehicleContextDaoProvider, _syncPointEntityDaoProvider, _driverLocationEntityDaoProvider, _driverContextModelProvider, _approximateLocationProvider, _eldFirmwareStatusProvider, _hosTimeTableCalculatorProvider, _timeFormatProvider);
  }

  /**
   * Builds directly from values the caller already holds, with no Provider involved and the same
   * parameter order as provideInstance.
   */
  public static EventRepositoryImpl newEventRepositoryImpl(EldDao _eldDao,
      DriverDao _driverDao, VehicleDao _vehicleDao, ILogFileService _logFileService,
      DriveEventDao _driveEventDao, AuthPreferences _authPreferences,
      CommonApiService _commonApiService, StatusRepository _statusRepository,
      VehicleContextDao _vehicleContextDao, SyncPointEntityDao _syncPointEntityDao,
      DriverLocationEntityDao _driverLocationEntityDao,
      DriverContextModel _driverContextModel, ApproximateLocation _approximateLocation,
      EldFirmwareStatusProvider _eldFirmwareStatusProvider,
      TimeEstimation _hosTimeTableCalculator, TimeFormat _timeFormat) {
    // Position matters here as well: each value must sit where EventRepositoryImpl's constructor
    // expects it.
    return new EventRepositoryImpl(_eldDao, _driverDao, _vehicleDao, _logFileService, _driveEventDao, _authPreferences, _commonApiService, _statusRepository, _vehicleContextDao, _syncPointEntityDao, _driverLocationEntityDao, _driverContextModel, _approximateLocation, _eldFirmwareStatusProvider, _hosTimeTableCalculator, _timeFormat);
  }
}
