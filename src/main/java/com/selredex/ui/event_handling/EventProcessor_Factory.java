/*
 * Builds EventProcessor objects for Dagger from nine injected providers. The constructor stores
 * the providers. get() forwards them to the static provideInstance, which resolves each one and
 * calls the EventProcessor constructor, so dependencies are fetched only when an instance is
 * requested. create produces the factory from providers, while newEventProcessor takes values that
 * are already resolved and skips providers. Each get() call constructs a new EventProcessor.
 */
package com.selredex.ui.event_handling;

import com.selredex.app.AppHelper;
import com.selredex.beta.db.DriveEventDao;
import com.selredex.bt_rework.utils.DateTimeProvider;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverStatusModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventProcessor_Factory implements Factory<EventProcessor> {
  private final Provider<ActionHandler> _actionHandlerProvider;

  private final Provider<DriveEventDao> _deviceEventDaoProvider;

  private final Provider<DriverStatusModel> _driverStatusModelProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<ILogFileService> _logFileServiceProvider;

  private final Provider<EventRepository> _eventRepositoryProvider;

  private final Provider<AppHelper> _appHelperProvider;

  /**
   * Holds a Provider of DateTimeProvider, not a time value. It is resolved once per get() call, so
   * each EventProcessor keeps the instance it received at that moment.
   */
  private final Provider<DateTimeProvider> _dateTimeProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  /**
   * Stores the nine providers without checking them, so a null one fails only when get() queries
   * it.
   */
  public EventProcessor_Factory(Provider<ActionHandler> _actionHandlerProvider,
      Provider<DriveEventDao> _deviceEventDaoProvider,
      Provider<DriverStatusModel> _driverStatusModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<AppHelper> _appHelperProvider, Provider<DateTimeProvider> _dateTimeProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._actionHandlerProvider = _actionHandlerProvider;
    this._deviceEventDaoProvider = _deviceEventDaoProvider;
    this._driverStatusModelProvider = _driverStatusModelProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._logFileServiceProvider = _logFileServiceProvider;
    this._eventRepositoryProvider = _eventRepositoryProvider;
    this._appHelperProvider = _appHelperProvider;
    this._dateTimeProvider = _dateTimeProvider;
    // Assigning this last field completes the factory. It holds no other state, so one factory can
    // serve repeated get() calls.
    this._timeFormatProvider = _timeFormatProvider;
  }

  @Override
  public EventProcessor get() {
    // Passes the providers in the same order the constructor received them, which is the order
    // provideInstance expects.
    return provideInstance(_actionHandlerProvider, _deviceEventDaoProvider,
        _driverStatusModelProvider, _driverContextModelProvider, _logFileServiceProvider,
        _eventRepositoryProvider, _appHelperProvider, _dateTimeProvider, _timeFormatProvider);
  }

  public static EventProcessor provideInstance(Provider<ActionHandler> _actionHandlerProvider,
      Provider<DriveEventDao> _deviceEventDaoProvider,
      Provider<DriverStatusModel> _driverStatusModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<AppHelper> _appHelperProvider, Provider<DateTimeProvider> _dateTimeProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // Arguments are evaluated left to right, so the providers resolve in the listed order. The
    // values are matched to EventProcessor's constructor purely by position.
    return new EventProcessor(_actionHandlerProvider.get(), _deviceEventDaoProvider.get(), _driverStatusModelProvider.get(), _driverContextModelProvider.get(), _logFileServiceProvider.get(), _eventRepositoryProvider.get(), _appHelperProvider.get(), _dateTimeProvider.get(), _timeFormatProvider.get());
  }

  /**
   * Creates the factory without touching any provider, so nothing is resolved until get() runs.
   */
  public static EventProcessor_Factory create(Provider<ActionHandler> _actionHandlerProvider,
      Provider<DriveEventDao> _deviceEventDaoProvider,
      Provider<DriverStatusModel> _driverStatusModelProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<AppHelper> _appHelperProvider, Provider<DateTimeProvider> _dateTimeProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new EventProcessor_Factory(_actionHandlerProvider, _deviceEventDaoProvider, _driverStatusModelProvider, _driverContextModelProvider, _logFileServiceProvider, _eventRepositoryProvider, _appHelperProvider, _dateTimeProvider, _timeFormatProvider);
  }

  /**
   * Constructs directly from resolved values and bypasses providers. It repeats the constructor
   * call in provideInstance, so a change to EventProcessor's parameters has to be made in both
   * places.
   */
  public static EventProcessor newEventProcessor(ActionHandler actionHandler,
      DriveEventDao deviceEventDao, DriverStatusModel driverStatusModel,
      DriverContextModel driverContextModel, ILogFileService logFileService,
      EventRepository eventRepository, AppHelper appHelper, DateTimeProvider dateTimeProvider,
      TimeFormat timeFormat) {
    return new EventProcessor(actionHandler, deviceEventDao, driverStatusModel, driverContextModel, logFileService, eventRepository, appHelper, dateTimeProvider, timeFormat);
  }
}
