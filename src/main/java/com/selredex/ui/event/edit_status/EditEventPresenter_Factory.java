/*
 * Dagger factory that builds EditEventPresenter from ten providers, one per constructor parameter,
 * in the constructor's order. create stores the providers without resolving them. get resolves
 * every provider and constructs a new presenter on each call. newEditEventPresenter constructs one
 * directly from values that are already resolved.
 */
package com.selredex.ui.event.edit_status;

import com.selredex.beta.db.DriveEventDao;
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

public final class EditEventPresenter_Factory implements Factory<EditEventPresenter> {
  /**
   * Each field holds the provider for the constructor parameter of the same name; none is resolved
   * until get is called.
   */
  private final Provider<VehicleRepository> _vehicleRepositoryProvider;

  private final Provider<ActionHandler> _actionHandlerProvider;

  private final Provider<StatusRepository> _statusRepositoryProvider;

  private final Provider<EventRepository> _eventRepositoryProvider;

  private final Provider<DriverRepository> _driverRepositoryProvider;

  private final Provider<GridDataModel> _gridDataModelProvider;

  private final Provider<DriveEventDao> _driveEventDaoProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<ILogFileService> _logFileServiceProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  public EditEventPresenter_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<GridDataModel> gridDataModelProvider, Provider<DriveEventDao> driveEventDaoProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<ILogFileService> logFileServiceProvider, Provider<TimeFormat> timeFormatProvider) {
    this._vehicleRepositoryProvider = vehicleRepositoryProvider;
    this._actionHandlerProvider = actionHandlerProvider;
    this._statusRepositoryProvider = statusRepositoryProvider;
    this._eventRepositoryProvider = eventRepositoryProvider;
    this._driverRepositoryProvider = driverRepositoryProvider;
    this._gridDataModelProvider = gridDataModelProvider;
    this._driveEventDaoProvider = driveEventDaoProvider;
    this._driverContextModelProvider = driverContextModelProvider;
    this._logFileServiceProvider = logFileServiceProvider;
    this._timeFormatProvider = timeFormatProvider;
  }

  /**
   * Returns a new presenter on every call and keeps no instance here, so any sharing across calls
   * must come from the component that owns this factory.
   */
  @Override
  public EditEventPresenter get() {
    return provideInstance(_vehicleRepositoryProvider, _actionHandlerProvider,
        _statusRepositoryProvider, _eventRepositoryProvider, _driverRepositoryProvider,
        _gridDataModelProvider, _driveEventDaoProvider, _driverContextModelProvider,
        _logFileServiceProvider, _timeFormatProvider);
  }

  /**
   * Calls get on each provider in the constructor's parameter order, so a provider that builds on
   * demand is asked once per presenter.
   */
  public static EditEventPresenter provideInstance(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<GridDataModel> gridDataModelProvider, Provider<DriveEventDao> driveEventDaoProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<ILogFileService> logFileServiceProvider, Provider<TimeFormat> timeFormatProvider) {
    return new EditEventPresenter(vehicleRepositoryProvider.get(), actionHandlerProvider.get(),
        statusRepositoryProvider.get(), eventRepositoryProvider.get(),
        driverRepositoryProvider.get(), gridDataModelProvider.get(), driveEventDaoProvider.get(),
        driverContextModelProvider.get(), logFileServiceProvider.get(), timeFormatProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is created at this point.
   */
  public static EditEventPresenter_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<GridDataModel> gridDataModelProvider, Provider<DriveEventDao> driveEventDaoProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<ILogFileService> logFileServiceProvider, Provider<TimeFormat> timeFormatProvider) {
    return new EditEventPresenter_Factory(vehicleRepositoryProvider, actionHandlerProvider,
        statusRepositoryProvider, eventRepositoryProvider, driverRepositoryProvider,
        gridDataModelProvider, driveEventDaoProvider, driverContextModelProvider,
        logFileServiceProvider, timeFormatProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the ten dependencies.
   */
  public static EditEventPresenter newEditEventPresenter(VehicleRepository vehicleRepository,
      ActionHandler actionHandler, StatusRepository statusRepository,
      EventRepository eventRepository, DriverRepository driverRepository,
      GridDataModel gridDataModel, DriveEventDao driveEventDao,
      DriverContextModel driverContextModel, ILogFileService logFileService, TimeFormat timeFormat) {
    return new EditEventPresenter(vehicleRepository, actionHandler, statusRepository,
        eventRepository, driverRepository, gridDataModel, driveEventDao, driverContextModel,
        logFileService, timeFormat);
  }
}
