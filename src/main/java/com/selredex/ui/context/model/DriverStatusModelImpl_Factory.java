/*
 * Builds DriverStatusModelImpl objects for Dagger's Factory contract from six javax.inject
 * providers, one for each constructor parameter. The constructor and create only store the
 * providers. Each later get call hands them to provideInstance, which pulls one value from every
 * provider and passes them, in the same order, to the DriverStatusModelImpl constructor.
 * newDriverStatusModelImpl takes values that are already resolved and does not use providers.
 */
package com.selredex.ui.context.model;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverStatusModelImpl_Factory implements Factory<DriverStatusModelImpl> {
  /**
   * Supplies the constructor's first argument, the DriveEvent DAO that this class names
   * driverStatusDao; the fields follow the constructor's parameter order.
   */
  private final Provider<DriveEventDao> _driverStatusDaoProvider;

  private final Provider<VehicleContextDao> _vehicleContextDaoProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<ApproximateLocation> _approximateLocationProvider;

  private final Provider<ILogFileService> _logFileServiceProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  /**
   * Nothing is resolved here, so dependencies are requested only when get runs. A null provider is
   * not rejected and fails only when its get is called.
   */
  public DriverStatusModelImpl_Factory(
      Provider<DriveEventDao> driverStatusDaoProvider,
      Provider<VehicleContextDao> vehicleContextDaoProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<ApproximateLocation> approximateLocationProvider,
      Provider<ILogFileService> logFileServiceProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this._driverStatusDaoProvider = driverStatusDaoProvider;
    this._vehicleContextDaoProvider = vehicleContextDaoProvider;
    this._driverContextModelProvider = driverContextModelProvider;
    this._approximateLocationProvider = approximateLocationProvider;
    this._logFileServiceProvider = logFileServiceProvider;
    this._timeFormatProvider = timeFormatProvider;
  }

  @Override
  public DriverStatusModelImpl get() {
    // Each call builds a new DriverStatusModelImpl, because the factory keeps no instance of its
    // own.
    return provideInstance(_driverStatusDaoProvider, _vehicleContextDaoProvider, _driverContextModelProvider, _approximateLocationProvider, _logFileServiceProvider, _timeFormatProvider);
  }

  public static DriverStatusModelImpl provideInstance(
      Provider<DriveEventDao> driverStatusDaoProvider,
      Provider<VehicleContextDao> vehicleContextDaoProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<ApproximateLocation> approximateLocationProvider,
      Provider<ILogFileService> logFileServiceProvider,
      Provider<TimeFormat> timeFormatProvider) {
    // Each provider's get is called once, left to right; if one throws, the later providers are
    // not called and no object is built.
    return new DriverStatusModelImpl(driverStatusDaoProvider.get(), vehicleContextDaoProvider.get(), driverContextModelProvider.get(), approximateLocationProvider.get(), logFileServiceProvider.get(), timeFormatProvider.get());
  }

  public static DriverStatusModelImpl_Factory create(
      Provider<DriveEventDao> driverStatusDaoProvider,
      Provider<VehicleContextDao> vehicleContextDaoProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<ApproximateLocation> approximateLocationProvider,
      Provider<ILogFileService> logFileServiceProvider,
      Provider<TimeFormat> timeFormatProvider) {
    // Static entry point that does the same as calling the public constructor with these
    // providers.
    return new DriverStatusModelImpl_Factory(driverStatusDaoProvider, vehicleContextDaoProvider, driverContextModelProvider, approximateLocationProvider, logFileServiceProvider, timeFormatProvider);
  }

  public static DriverStatusModelImpl newDriverStatusModelImpl(DriveEventDao driverStatusDao,
      VehicleContextDao vehicleContextDao, DriverContextModel driverContextModel,
      ApproximateLocation approximateLocation, ILogFileService logFileService,
      TimeFormat timeFormat) {
    // For callers that already hold the six dependencies; no provider is involved, so nothing is
    // resolved lazily.
    return new DriverStatusModelImpl(driverStatusDao, vehicleContextDao, driverContextModel, approximateLocation, logFileService, timeFormat);
  }
}
