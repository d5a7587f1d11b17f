/*
 * Builds DrawerPresenter instances for dagger. It holds one Provider per constructor dependency,
 * and on each get it pulls a value from every provider and passes them to the package-private
 * constructor. The static create and provideInstance methods expose the same steps without needing
 * a factory instance, and newDrawerPresenter builds the presenter from values already in hand.
 */
package com.selredex.ui.drawer;

import com.selredex.app.AppHelper;
import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.inspection.InspectionRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.driver_activity.DriverActivityContextLoaderModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.ui.event_handling.EventProcessor;
import com.selredex.utils.android_location.AndroidLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no presenter of its own: every get call constructs a new DrawerPresenter from the current
 * provider values.
 */
public final class DrawerPresenter_Factory implements Factory<DrawerPresenter> {
  /**
   * The providers stay unread until get runs, so dependencies are resolved at each construction
   * rather than when the factory is built.
   */
  private final Provider<DriverActivityContextLoaderModel> _driverActivityContextLoaderModelProvider;

  private final Provider<AppHelper> _appHelperProvider;

  private final Provider<ActionHandler> _actionHandlerProvider;

  private final Provider<EventRepository> _eventRepositoryProvider;

  private final Provider<InspectionRepository> _inspectionRepositoryProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<EventProcessor> _eventProcessorProvider;

  private final Provider<ILogFileService> _logFileServiceProvider;

  private final Provider<IBluetoothCompat> _bluetoothCompatProvider;

  private final Provider<AndroidLocationProvider> _androidLocationProvider;

  /**
   * Stores the providers in the order of the constructor parameters. The first parameter has no
   * leading underscore, but it is stored in an underscored field like the rest.
   */
  public DrawerPresenter_Factory(Provider<DriverActivityContextLoaderModel> driverActivityContextLoaderModelProvider, Provider<AppHelper> _appHelperProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<EventRepository> _eventRepositoryProvider, Provider<InspectionRepository> _inspectionRepositoryProvider, Provider<DriverContextModel> _driverContextModelProvider, Provider<EventProcessor> _eventProcessorProvider, Provider<ILogFileService> _logFileServiceProvider, Provider<IBluetoothCompat> _bluetoothCompatProvider, Provider<AndroidLocationProvider> _androidLocationProvider) {
    this._driverActivityContextLoaderModelProvider = driverActivityContextLoaderModelProvider;
    this._appHelperProvider = _appHelperProvider;
    this._actionHandlerProvider = _actionHandlerProvider;
    this._eventRepositoryProvider = _eventRepositoryProvider;
    this._inspectionRepositoryProvider = _inspectionRepositoryProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._eventProcessorProvider = _eventProcessorProvider;
    this._logFileServiceProvider = _logFileServiceProvider;
    this._bluetoothCompatProvider = _bluetoothCompatProvider;
    this._androidLocationProvider = _androidLocationProvider;
  }

  /**
   * Delegates to the static provideInstance, passing its stored providers.
   */
  @Override
  public DrawerPresenter get() {
    return provideInstance(_driverActivityContextLoaderModelProvider, _appHelperProvider, _actionHandlerProvider, _eventRepositoryProvider, _inspectionRepositoryProvider, _driverContextModelProvider, _eventProcessorProvider, _logFileServiceProvider, _bluetoothCompatProvider, _androidLocationProvider);
  }

  /**
   * Calls get on each of the ten providers, in the order the DrawerPresenter constructor declares
   * its parameters. That order is: loader model, AppHelper, ActionHandler, event repository,
   * inspection repository, DriverContextModel, EventProcessor, ILogFileService, IBluetoothCompat,
   * AndroidLocationProvider. Every type is distinct, so a swapped argument fails to compile rather
   * than wiring the wrong dependency.
   */
  public static DrawerPresenter provideInstance(Provider<DriverActivityContextLoaderModel> driverActivityContextLoaderModelProvider, Provider<AppHelper> _appHelperProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<EventRepository> _eventRepositoryProvider, Provider<InspectionRepository> _inspectionRepositoryProvider, Provider<DriverContextModel> _driverContextModelProvider, Provider<EventProcessor> _eventProcessorProvider, Provider<ILogFileService> _logFileServiceProvider, Provider<IBluetoothCompat> _bluetoothCompatProvider, Provider<AndroidLocationProvider> _androidLocationProvider) {
    return new DrawerPresenter(driverActivityContextLoaderModelProvider.get(), _appHelperProvider.get(), _actionHandlerProvider.get(), _eventRepositoryProvider.get(), _inspectionRepositoryProvider.get(), _driverContextModelProvider.get(), _eventProcessorProvider.get(), _logFileServiceProvider.get(), _bluetoothCompatProvider.get(), _androidLocationProvider.get());
  }

  /**
   * Wraps the given providers in a new factory without resolving any of them.
   */
  public static DrawerPresenter_Factory create(Provider<DriverActivityContextLoaderModel> driverActivityContextLoaderModelProvider, Provider<AppHelper> _appHelperProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<EventRepository> _eventRepositoryProvider, Provider<InspectionRepository> _inspectionRepositoryProvider, Provider<DriverContextModel> _driverContextModelProvider, Provider<EventProcessor> _eventProcessorProvider, Provider<ILogFileService> _logFileServiceProvider, Provider<IBluetoothCompat> _bluetoothCompatProvider, Provider<AndroidLocationProvider> _androidLocationProvider) {
    return new DrawerPresenter_Factory(driverActivityContextLoaderModelProvider, _appHelperProvider, _actionHandlerProvider, _eventRepositoryProvider, _inspectionRepositoryProvider, _driverContextModelProvider, _eventProcessorProvider, _logFileServiceProvider, _bluetoothCompatProvider, _androidLocationProvider);
  }

  /**
   * Passes the given instances straight to the constructor with no providers involved; because it
   * sits in the same package, it can reach the package-private constructor.
   */
  public static DrawerPresenter newDrawerPresenter(DriverActivityContextLoaderModel driverActivityContextLoaderModel, AppHelper appHelper, ActionHandler actionHandler, EventRepository eventRepository, InspectionRepository inspectionRepository, DriverContextModel driverContextModel, EventProcessor eventProcessor, ILogFileService logFileService, IBluetoothCompat bluetoothCompat, AndroidLocationProvider androidLocationProvider) {
    return new DrawerPresenter(driverActivityContextLoaderModel, appHelper, actionHandler, eventRepository, inspectionRepository, driverContextModel, eventProcessor, logFileService, bluetoothCompat, androidLocationProvider);
  }
}
