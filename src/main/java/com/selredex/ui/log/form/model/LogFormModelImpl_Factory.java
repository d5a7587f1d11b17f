/*
 * Builds LogFormModelImpl instances for Dagger from six dependency providers. The providers are
 * stored at construction and resolved only when get or provideInstance runs, and each of those
 * calls makes a new model, since this class caches nothing. The static create and
 * newLogFormModelImpl methods offer the same construction with providers or with already-resolved
 * dependencies.
 */
package com.selredex.ui.log.form.model;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.status.StatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogFormModelImpl_Factory implements Factory<LogFormModelImpl> {
  private final Provider<StatusRepository> _statusRepositoryProvider;

  private final Provider<DriverRepository> _driverRepositoryProvider;

  private final Provider<EventRepository> _eventRepositoryProvider;

  private final Provider<DriveEventDao> _driveEventDaoProvider;

  private final Provider<VehicleDao> _vehicleDaoProvider;

  private final Provider<TinyDriverDao> _tinyDriverDaoProvider;

  public LogFormModelImpl_Factory(Provider<StatusRepository> _statusRepositoryProvider, Provider<DriverRepository> _driverRepositoryProvider, Provider<EventRepository> _eventRepositoryProvider, Provider<DriveEventDao> _driveEventDaoProvider, Provider<VehicleDao> _vehicleDaoProvider, Provider<TinyDriverDao> _tinyDriverDaoProvider) {
    this._statusRepositoryProvider = _statusRepositoryProvider;
    this._driverRepositoryProvider = _driverRepositoryProvider;
    this._eventRepositoryProvider = _eventRepositoryProvider;
    this._driveEventDaoProvider = _driveEventDaoProvider;
    this._vehicleDaoProvider = _vehicleDaoProvider;
    this._tinyDriverDaoProvider = _tinyDriverDaoProvider;
  }

  @Override
  public LogFormModelImpl get() {
    return provideInstance(_statusRepositoryProvider, _driverRepositoryProvider, _eventRepositoryProvider, _driveEventDaoProvider, _vehicleDaoProvider, _tinyDriverDaoProvider);
  }

  /**
   * Pulls one value from each provider, in the order the LogFormModelImpl constructor expects:
   * status, driver and event repositories, then the drive event, vehicle and tiny driver DAOs.
   */
  public static LogFormModelImpl provideInstance(Provider<StatusRepository> _statusRepositoryProvider, Provider<DriverRepository> _driverRepositoryProvider, Provider<EventRepository> _eventRepositoryProvider, Provider<DriveEventDao> _driveEventDaoProvider, Provider<VehicleDao> _vehicleDaoProvider, Provider<TinyDriverDao> _tinyDriverDaoProvider) {
    return new LogFormModelImpl(_statusRepositoryProvider.get(), _driverRepositoryProvider.get(), _eventRepositoryProvider.get(), _driveEventDaoProvider.get(), _vehicleDaoProvider.get(), _tinyDriverDaoProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called on the returned factory.
   */
  public static LogFormModelImpl_Factory create(Provider<StatusRepository> _statusRepositoryProvider, Provider<DriverRepository> _driverRepositoryProvider, Provider<EventRepository> _eventRepositoryProvider, Provider<DriveEventDao> _driveEventDaoProvider, Provider<VehicleDao> _vehicleDaoProvider, Provider<TinyDriverDao> _tinyDriverDaoProvider) {
    return new LogFormModelImpl_Factory(_statusRepositoryProvider, _driverRepositoryProvider, _eventRepositoryProvider, _driveEventDaoProvider, _vehicleDaoProvider, _tinyDriverDaoProvider);
  }

  /**
   * Builds the model directly from dependencies the caller has already resolved, without going
   * through any provider.
   */
  public static LogFormModelImpl newLogFormModelImpl(StatusRepository statusRepository, DriverRepository driverRepository, EventRepository eventRepository, DriveEventDao driveEventDao, VehicleDao vehicleDao, TinyDriverDao tinyDriverDao) {
    return new LogFormModelImpl(statusRepository, driverRepository, eventRepository, driveEventDao, vehicleDao, tinyDriverDao);
  }
}
