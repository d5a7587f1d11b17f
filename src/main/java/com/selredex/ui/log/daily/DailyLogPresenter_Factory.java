/*
 * Supplies DailyLogPresenter instances through Dagger's Factory interface. It holds one Provider
 * per constructor dependency and, on each get call, asks every provider for a value and builds a
 * new presenter. The static create builds the factory itself. provideInstance and
 * newDailyLogPresenter build a presenter from providers or from ready values. Every path passes
 * arguments in the constructor's order: the four repositories, the three models, the log service,
 * the DAO, the helper and the time format.
 */
package com.selredex.ui.log.daily;

import com.selredex.app.AppHelper;
import com.selredex.beta.db.DriveEventDao;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.log.daily.model.DailyLogModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyLogPresenter_Factory implements Factory<DailyLogPresenter> {
  /**
   * Providers are stored unresolved. Each get call queries every provider again, and whether that
   * returns a shared instance depends on the provider, not on this class.
   */
  private final Provider<StatusRepository> _statusRepositoryProvider;

  private final Provider<CycleRepository> _cycleRepositoryProvider;

  private final Provider<DriverRepository> _driverRepositoryProvider;

  private final Provider<EventRepository> _eventRepositoryProvider;

  private final Provider<GridDataModel> _gridDataModelProvider;

  private final Provider<DailyLogModel> _dailyLogModelProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<ILogFileService> _logFileServiceProvider;

  private final Provider<DriveEventDao> _driveEventDaoProvider;

  private final Provider<AppHelper> _appHelperProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  /**
   * Stores the providers as given, with no null checks and no calls to them.
   */
  public DailyLogPresenter_Factory(
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<GridDataModel> _gridDataModelProvider,
      Provider<DailyLogModel> _dailyLogModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<AppHelper> _appHelperProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._statusRepositoryProvider = _statusRepositoryProvider;
    this._cycleRepositoryProvider = _cycleRepositoryProvider;
    this._driverRepositoryProvider = _driverRepositoryProvider;
    this._eventRepositoryProvider = _eventRepositoryProvider;
    this._gridDataModelProvider = _gridDataModelProvider;
    this._dailyLogModelProvider = _dailyLogModelProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._logFileServiceProvider = _logFileServiceProvider;
    this._driveEventDaoProvider = _driveEventDaoProvider;
    this._appHelperProvider = _appHelperProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  /**
   * Returns a new presenter on every call, resolving all eleven dependencies through
   * provideInstance.
   */
  @Override
  public DailyLogPresenter get() {
    return provideInstance(_statusRepositoryProvider, _cycleRepositoryProvider, _driverRepositoryProvider, _eventRepositoryProvider, _gridDataModelProvider, _dailyLogModelProvider, _driverContextModelProvider, _logFileServiceProvider, _driveEventDaoProvider, _appHelperProvider, _timeFormatProvider);
  }

  /**
   * Calls get once on each provider, in parameter order, and passes the results straight to the
   * constructor. A provider that throws stops construction before the presenter exists.
   */
  public static DailyLogPresenter provideInstance(
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<GridDataModel> _gridDataModelProvider,
      Provider<DailyLogModel> _dailyLogModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<AppHelper> _appHelperProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new DailyLogPresenter(_statusRepositoryProvider.get(), _cycleRepositoryProvider.get(), _driverRepositoryProvider.get(), _eventRepositoryProvider.get(), _gridDataModelProvider.get(), _dailyLogModelProvider.get(), _driverContextModelProvider.get(), _logFileServiceProvider.get(), _driveEventDaoProvider.get(), _appHelperProvider.get(), _timeFormatProvider.get());
  }

  /**
   * Only wraps the providers in a new factory; nothing is resolved until get is called.
   */
  public static DailyLogPresenter_Factory create(
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<GridDataModel> _gridDataModelProvider,
      Provider<DailyLogModel> _dailyLogModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<AppHelper> _appHelperProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new DailyLogPresenter_Factory(_statusRepositoryProvider, _cycleRepositoryProvider, _driverRepositoryProvider, _eventRepositoryProvider, _gridDataModelProvider, _dailyLogModelProvider, _driverContextModelProvider, _logFileServiceProvider, _driveEventDaoProvider, _appHelperProvider, _timeFormatProvider);
  }

  /**
   * Builds a presenter from values that are already resolved, bypassing providers. The presenter's
   * constructor has no access modifier and so is package-private, which makes this public method
   * the way for code in other packages to construct one directly.
   */
  public static DailyLogPresenter newDailyLogPresenter(StatusRepository _statusRepository,
      CycleRepository _cycleRepository, DriverRepository _driverRepository,
      EventRepository _eventRepository, GridDataModel _gridDataModel,
      DailyLogModel _dailyLogModel, DriverContextModel _driverContextModel,
      ILogFileService _logFileService, DriveEventDao _driveEventDao, AppHelper _appHelper,
      TimeFormat _timeFormat) {
    return new DailyLogPresenter(_statusRepository, _cycleRepository, _driverRepository, _eventRepository, _gridDataModel, _dailyLogModel, _driverContextModel, _logFileService, _driveEventDao, _appHelper, _timeFormat);
  }
}
