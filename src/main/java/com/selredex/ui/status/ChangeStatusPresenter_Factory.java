/*
 * Builds ChangeStatusPresenter objects from nine providers, one for each constructor argument. The
 * constructor and create only store the providers. get hands them to provideInstance, which takes
 * one value from each provider and passes them, in constructor order, to a new presenter.
 * newChangeStatusPresenter skips providers and takes values that are already resolved. Every get
 * call constructs a fresh presenter, but whether its dependencies are shared depends on what each
 * provider returns.
 */
package com.selredex.ui.status;

import com.selredex.app.AppHelper;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverStatusModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The class holds no state beyond the providers, so one factory can serve any number of get calls.
 */
public final class ChangeStatusPresenter_Factory implements Factory<ChangeStatusPresenter> {
  /**
   * Providers are stored, not resolved, so no dependency is fetched until get runs. Each field
   * feeds the constructor argument of the same type and position.
   */
  private final Provider<AppHelper> _appHelperProvider;

  private final Provider<ILogFileService> _logFileServiceProvider;

  private final Provider<ActionHandler> _actionHandlerProvider;

  private final Provider<EventRepository> _eventRepositoryProvider;

  private final Provider<DriverStatusModel> _driverStatusModelProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<ApproximateLocation> _approximateLocationProvider;

  /**
   * VehicleContextModel is requested here by its concrete class, not through
   * ChangeStatusContract.Model.
   */
  private final Provider<VehicleContextModel> _vehicleContextModelProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  /**
   * The nine providers are kept exactly as given and none is checked. A null provider only fails,
   * with a NullPointerException, when provideInstance calls get on it.
   */
  public ChangeStatusPresenter_Factory(
      Provider<AppHelper> _appHelperProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<ActionHandler> _actionHandlerProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<DriverStatusModel> _driverStatusModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider,
      Provider<VehicleContextModel> _vehicleContextModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._appHelperProvider = _appHelperProvider;
    this._logFileServiceProvider = _logFileServiceProvider;
    this._actionHandlerProvider = _actionHandlerProvider;
    this._eventRepositoryProvider = _eventRepositoryProvider;
    this._driverStatusModelProvider = _driverStatusModelProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._approximateLocationProvider = _approximateLocationProvider;
    this._vehicleContextModelProvider = _vehicleContextModelProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  @Override
  public ChangeStatusPresenter get() {
    // get delegates to the static provideInstance, so the instance path and the static path build
    // the presenter the same way.
    return provideInstance(
        _appHelperProvider,
        _logFileServiceProvider,
        _actionHandlerProvider,
        _eventRepositoryProvider,
        _driverStatusModelProvider,
        _driverContextModelProvider,
        _approximateLocationProvider,
        _vehicleContextModelProvider,
        _timeFormatProvider);
  }

  public static ChangeStatusPresenter provideInstance(
      Provider<AppHelper> _appHelperProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<ActionHandler> _actionHandlerProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<DriverStatusModel> _driverStatusModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider,
      Provider<VehicleContextModel> _vehicleContextModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // get is called on each provider exactly once per presenter, left to right in the listed
    // order. For example, two factory get calls make two presenters and eighteen provider lookups.
    // A provider that creates new objects therefore gives each presenter its own copy.
    return new ChangeStatusPresenter(
        _appHelperProvider.get(),
        _logFileServiceProvider.get(),
        _actionHandlerProvider.get(),
        _eventRepositoryProvider.get(),
        _driverStatusModelProvider.get(),
        _driverContextModelProvider.get(),
        _approximateLocationProvider.get(),
        _vehicleContextModelProvider.get(),
        _timeFormatProvider.get());
  }

  /**
   * create is a static way to obtain the factory. It does the same as calling the constructor with
   * the same nine providers.
   */
  public static ChangeStatusPresenter_Factory create(
      Provider<AppHelper> _appHelperProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<ActionHandler> _actionHandlerProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<DriverStatusModel> _driverStatusModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider,
      Provider<VehicleContextModel> _vehicleContextModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new ChangeStatusPresenter_Factory(
        _appHelperProvider,
        _logFileServiceProvider,
        _actionHandlerProvider,
        _eventRepositoryProvider,
        _driverStatusModelProvider,
        _driverContextModelProvider,
        _approximateLocationProvider,
        _vehicleContextModelProvider,
        _timeFormatProvider);
  }

  /**
   * The presenter is built from values that are already resolved, with no provider lookups. The
   * arguments keep the same order as in provideInstance.
   */
  public static ChangeStatusPresenter newChangeStatusPresenter(
      AppHelper _appHelper,
      ILogFileService _logFileService,
      ActionHandler _actionHandler,
      EventRepository _eventRepository,
      DriverStatusModel _driverStatusModel,
      DriverContextModel _driverContextModel,
      ApproximateLocation _approximateLocation,
      VehicleContextModel _vehicleContextModel,
      TimeFormat _timeFormat) {
    return new ChangeStatusPresenter(
        _appHelper,
        _logFileService,
        _actionHandler,
        _eventRepository,
        _driverStatusModel,
        _driverContextModel,
        _approximateLocation,
        _vehicleContextModel,
        _timeFormat);
  }
}
