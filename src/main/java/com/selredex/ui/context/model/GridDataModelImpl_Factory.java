/*
 * Provides GridDataModelImpl objects to Dagger through the Factory interface, using seven
 * providers, one for each constructor parameter. The constructor and create only keep the
 * providers. get delegates to provideInstance, which resolves each provider once and calls
 * GridDataModelImpl's package-private constructor, which it can reach because this factory is in
 * the same package. newGridDataModelImpl does the same from dependencies that are already
 * resolved.
 */
package com.selredex.ui.context.model;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.data.db.DriverViolationDao;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GridDataModelImpl_Factory implements Factory<GridDataModelImpl> {
  /**
   * The fields follow the constructor's parameter order, so the DriveEvent DAO comes fourth,
   * before DriverContextModel. GridDataModelImpl lists its own fields in a different order.
   */
  private final Provider<StatusRepository> _statusRepositoryProvider;

  private final Provider<CycleRepository> _cycleRepositoryProvider;

  private final Provider<DriverViolationDao> _driverViolationDaoProvider;

  private final Provider<DriveEventDao> _driveEventDaoProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<HOSCalculatorModel> _hosCalculatorModelProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  /**
   * Only stores the providers. A null provider shows up only when get calls it.
   */
  public GridDataModelImpl_Factory(
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<CycleRepository> cycleRepositoryProvider,
      Provider<DriverViolationDao> driverViolationDaoProvider,
      Provider<DriveEventDao> driveEventDaoProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<HOSCalculatorModel> hosCalculatorModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this._statusRepositoryProvider = statusRepositoryProvider;
    this._cycleRepositoryProvider = cycleRepositoryProvider;
    this._driverViolationDaoProvider = driverViolationDaoProvider;
    this._driveEventDaoProvider = driveEventDaoProvider;
    this._driverContextModelProvider = driverContextModelProvider;
    this._hosCalculatorModelProvider = hosCalculatorModelProvider;
    this._timeFormatProvider = timeFormatProvider;
  }

  @Override
  public GridDataModelImpl get() {
    // Returns a new GridDataModelImpl on every call; the factory itself keeps no instance, even
    // though that class carries ContextScope.
    return provideInstance(_statusRepositoryProvider, _cycleRepositoryProvider, _driverViolationDaoProvider, _driveEventDaoProvider, _driverContextModelProvider, _hosCalculatorModelProvider, _timeFormatProvider);
  }

  public static GridDataModelImpl provideInstance(
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<CycleRepository> cycleRepositoryProvider,
      Provider<DriverViolationDao> driverViolationDaoProvider,
      Provider<DriveEventDao> driveEventDaoProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<HOSCalculatorModel> hosCalculatorModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    // Providers are resolved left to right in parameter order. If one throws, the later ones are
    // not called and no instance is built.
    return new GridDataModelImpl(statusRepositoryProvider.get(), cycleRepositoryProvider.get(), driverViolationDaoProvider.get(), driveEventDaoProvider.get(), driverContextModelProvider.get(), hosCalculatorModelProvider.get(), timeFormatProvider.get());
  }

  public static GridDataModelImpl_Factory create(
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<CycleRepository> cycleRepositoryProvider,
      Provider<DriverViolationDao> driverViolationDaoProvider,
      Provider<DriveEventDao> driveEventDaoProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<HOSCalculatorModel> hosCalculatorModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    // Static creator that does the same as the public constructor.
    return new GridDataModelImpl_Factory(statusRepositoryProvider, cycleRepositoryProvider, driverViolationDaoProvider, driveEventDaoProvider, driverContextModelProvider, hosCalculatorModelProvider, timeFormatProvider);
  }

  public static GridDataModelImpl newGridDataModelImpl(StatusRepository statusRepository,
      CycleRepository cycleRepository, DriverViolationDao driverViolationDao,
      DriveEventDao driveEventDao, DriverContextModel driverContextModel,
      HOSCalculatorModel hosCalculatorModel, TimeFormat timeFormat) {
    // Takes resolved dependencies directly, in constructor order, so driveEventDao must come
    // before driverContextModel.
    return new GridDataModelImpl(statusRepository, cycleRepository, driverViolationDao, driveEventDao, driverContextModel, hosCalculatorModel, timeFormat);
  }
}
