/*
 * Builds UnidentifiedEventPresenter objects for Dagger from eleven injected providers, one per
 * constructor argument. The constructor only stores the providers. get() passes them to the static
 * provideInstance, which pulls one value from each provider and calls the presenter constructor.
 * Nothing is resolved until get() runs, and each get() asks every provider again, so whether two
 * presenters share a dependency depends on how each provider is scoped. create builds the factory
 * itself, while newUnidentifiedEventPresenter skips providers and takes values that are already
 * resolved.
 */
package com.selredex.ui.event.unidentified_driver;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnidentifiedEventPresenter_Factory implements Factory<UnidentifiedEventPresenter> {
  /**
   * Providers are kept for the factory's whole life and are queried only inside provideInstance,
   * never at construction.
   */
  private final Provider<GridDataModel> _gridDataModelProvider;

  private final Provider<StatusRepository> _statusRepositoryProvider;

  private final Provider<DriverRepository> _driverRepositoryProvider;

  private final Provider<VehicleRepository> _vehicleRepositoryProvider;

  private final Provider<ActionHandler> _actionHandlerProvider;

  private final Provider<EventRepository> _eventRepositoryProvider;

  private final Provider<CycleRepository> _cycleRepositoryProvider;

  private final Provider<DriveEventDao> _driveEventDaoProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<ILogFileService> _logFileServiceProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  /**
   * Stores the providers without checking them, so a null provider shows up only later, as a
   * NullPointerException when get() calls it.
   */
  public UnidentifiedEventPresenter_Factory(
      Provider<GridDataModel> _gridDataModelProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<VehicleRepository> _vehicleRepositoryProvider,
      Provider<ActionHandler> _actionHandlerProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // Each assignment just keeps the reference, so the provider handed in here is the same object
    // that get() queries later.
    this._gridDataModelProvider = _gridDataModelProvider;
    this._statusRepositoryProvider = _statusRepositoryProvider;
    this._driverRepositoryProvider = _driverRepositoryProvider;
    this._vehicleRepositoryProvider = _vehicleRepositoryProvider;
    this._actionHandlerProvider = _actionHandlerProvider;
    this._eventRepositoryProvider = _eventRepositoryProvider;
    this._cycleRepositoryProvider = _cycleRepositoryProvider;
    this._driveEventDaoProvider = _driveEventDaoProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._logFileServiceProvider = _logFileServiceProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  @Override
  public UnidentifiedEventPresenter get() {
    // Delegates to the static method so that instance use and static use share one construction
    // path; every call builds a new presenter.
    return provideInstance(_gridDataModelProvider, _statusRepositoryProvider,
        _driverRepositoryProvider, _vehicleRepositoryProvider, _actionHandlerProvider,
        _eventRepositoryProvider, _cycleRepositoryProvider, _driveEventDaoProvider,
        _driverContextModelProvider, _logFileServiceProvider, _timeFormatProvider);
  }

  public static UnidentifiedEventPresenter provideInstance(
      Provider<GridDataModel> _gridDataModelProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<VehicleRepository> _vehicleRepositoryProvider,
      Provider<ActionHandler> _actionHandlerProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // Java evaluates these arguments left to right, so the providers are resolved in the listed
    // order. Values are passed by position, so this order must match the parameters of
    // UnidentifiedEventPresenter's constructor.
    return new UnidentifiedEventPresenter(_gridDataModelProvider.get(), _statusRepositoryProvider.get(), _driverRepositoryProvider.get(), _vehicleRepositoryProvider.get(), _actionHandlerProvider.get(), _eventRepositoryProvider.get(), _cycleRepositoryProvider.get(), _driveEventDaoProvider.get(), _driverContextModelProvider.get(), _logFileServiceProvider.get(), _timeFormatProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory; no provider is queried and
   * no presenter is built here.
   */
  public static UnidentifiedEventPresenter_Factory create(
      Provider<GridDataModel> _gridDataModelProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<VehicleRepository> _vehicleRepositoryProvider,
      Provider<ActionHandler> _actionHandlerProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // Passes the providers through unchanged, in the order the constructor expects.
    return new UnidentifiedEventPresenter_Factory(_gridDataModelProvider, _statusRepositoryProvider, _driverRepositoryProvider, _vehicleRepositoryProvider, _actionHandlerProvider, _eventRepositoryProvider, _cycleRepositoryProvider, _driveEventDaoProvider, _driverContextModelProvider, _logFileServiceProvider, _timeFormatProvider);
  }

  /**
   * Builds a presenter from values that are already resolved and bypasses providers entirely. It
   * repeats the constructor call in provideInstance, so both must be kept in step with the
   * presenter's parameter list.
   */
  public static UnidentifiedEventPresenter newUnidentifiedEventPresenter(GridDataModel gridDataModel,
      StatusRepository statusRepository, DriverRepository driverRepository,
      VehicleRepository vehicleRepository, ActionHandler actionHandler,
      EventRepository eventRepository, CycleRepository cycleRepository,
      DriveEventDao driveEventDao, DriverContextModel driverContextModel,
      ILogFileService logFileService, TimeFormat timeFormat) {
    return new UnidentifiedEventPresenter(gridDataModel, statusRepository, driverRepository, vehicleRepository, actionHandler, eventRepository, cycleRepository, driveEventDao, driverContextModel, logFileService, timeFormat);
  }
}
