/*
 * Dagger Factory that builds CycleRepositoryImpl from four Providers: the drive-event DAO, the
 * status repository, the driver context model and the time format. get() and provideInstance
 * resolve every Provider and call the constructor on each call, and the factory keeps no instance
 * itself. create only stores the Providers, and newCycleRepositoryImpl constructs from values the
 * caller already holds.
 */
package com.selredex.repositories.cycle;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CycleRepositoryImpl_Factory implements Factory<CycleRepositoryImpl> {
  /**
   * Kept unresolved until an instance is built.
   */
  private final Provider<DriveEventDao> _driveEventDaoProvider;

  private final Provider<StatusRepository> _statusRepositoryProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  public CycleRepositoryImpl_Factory(Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._driveEventDaoProvider = _driveEventDaoProvider;
    this._statusRepositoryProvider = _statusRepositoryProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  @Override
  public CycleRepositoryImpl get() {
    // Each call creates a new CycleRepositoryImpl.
    return provideInstance(_driveEventDaoProvider, _statusRepositoryProvider, _driverContextModelProvider, _timeFormatProvider);
  }

  public static CycleRepositoryImpl provideInstance(
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // Arguments follow the constructor order: DAO, status repository, driver context model, then
    // time format.
    return new CycleRepositoryImpl(_driveEventDaoProvider.get(), _statusRepositoryProvider.get(), _driverContextModelProvider.get(), _timeFormatProvider.get());
  }

  public static CycleRepositoryImpl_Factory create(Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // Nothing is resolved here; the Providers are only stored.
    return new CycleRepositoryImpl_Factory(_driveEventDaoProvider, _statusRepositoryProvider, _driverContextModelProvider, _timeFormatProvider);
  }

  public static CycleRepositoryImpl newCycleRepositoryImpl(DriveEventDao driveEventDao,
      StatusRepository statusRepository, DriverContextModel driverContextModel,
      TimeFormat timeFormat) {
    // Bypasses the Providers and passes the given objects straight to the constructor.
    return new CycleRepositoryImpl(driveEventDao, statusRepository, driverContextModel, timeFormat);
  }
}
