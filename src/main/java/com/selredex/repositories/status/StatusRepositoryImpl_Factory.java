/*
 * Dagger factory for StatusRepositoryImpl: it keeps one Provider per constructor dependency and,
 * on each get(), asks every provider for an instance and passes them in the constructor's order.
 * create() wraps a set of providers in a factory, and newStatusRepositoryImpl() builds directly
 * from already-resolved dependencies.
 */
package com.selredex.repositories.status;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusRepositoryImpl_Factory implements Factory<StatusRepositoryImpl> {
  /**
   * Providers are stored unresolved; nothing is fetched until get() runs.
   */
  private final Provider<DriveEventDao> _driveEventDaoProvider;

  private final Provider<VehicleContextDao> _vehicleContextDaoProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  public StatusRepositoryImpl_Factory(
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<VehicleContextDao> _vehicleContextDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._driveEventDaoProvider = _driveEventDaoProvider;
    this._vehicleContextDaoProvider = _vehicleContextDaoProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  @Override
  public StatusRepositoryImpl get() {
    return provideInstance(
        _driveEventDaoProvider,
        _vehicleContextDaoProvider,
        _driverContextModelProvider,
        _timeFormatProvider);
  }

  /**
   * Static so the construction can run without a factory instance; each provider is asked exactly
   * once per call.
   */
  public static StatusRepositoryImpl provideInstance(
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<VehicleContextDao> _vehicleContextDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new StatusRepositoryImpl(
        _driveEventDaoProvider.get(),
        _vehicleContextDaoProvider.get(),
        _driverContextModelProvider.get(),
        _timeFormatProvider.get());
  }

  public static StatusRepositoryImpl_Factory create(
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<VehicleContextDao> _vehicleContextDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new StatusRepositoryImpl_Factory(
        _driveEventDaoProvider,
        _vehicleContextDaoProvider,
        _driverContextModelProvider,
        _timeFormatProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold the four dependencies.
   */
  public static StatusRepositoryImpl newStatusRepositoryImpl(
      DriveEventDao driveEventDao,
      VehicleContextDao vehicleContextDao,
      DriverContextModel driverContextModel,
      TimeFormat timeFormat) {
    return new StatusRepositoryImpl(
        driveEventDao, vehicleContextDao, driverContextModel, timeFormat);
  }
}
