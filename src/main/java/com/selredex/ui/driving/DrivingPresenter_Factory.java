/*
 * Builds DrivingPresenter instances for dependency injection from seven providers. Each get() goes
 * through provideInstance, which resolves every provider at that moment and constructs a new
 * presenter. create() only stores the providers, and newDrivingPresenter() takes ready instances
 * and skips the providers entirely.
 */
package com.selredex.ui.driving;

import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverStatusModel;
import com.selredex.ui.context.model.HOSCalculatorModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.ui.event_handling.EventProcessor;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingPresenter_Factory implements Factory<DrivingPresenter> {
  /**
   * Providers are held rather than instances, so nothing is resolved until get() is called.
   */
  private final Provider<VehicleRepository> _vehicleRepositoryProvider;

  private final Provider<ActionHandler> _actionHandlerProvider;

  private final Provider<DriverStatusModel> _driverStatusModelProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<HOSCalculatorModel> _hosCalculatorModelProvider;

  private final Provider<EventProcessor> _eventProcessorProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  public DrivingPresenter_Factory(Provider<VehicleRepository> _vehicleRepositoryProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<DriverStatusModel> _driverStatusModelProvider, Provider<DriverContextModel> _driverContextModelProvider, Provider<HOSCalculatorModel> _hosCalculatorModelProvider, Provider<EventProcessor> _eventProcessorProvider, Provider<TimeFormat> _timeFormatProvider) {
    this._vehicleRepositoryProvider = _vehicleRepositoryProvider;
    this._actionHandlerProvider = _actionHandlerProvider;
    this._driverStatusModelProvider = _driverStatusModelProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._hosCalculatorModelProvider = _hosCalculatorModelProvider;
    this._eventProcessorProvider = _eventProcessorProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  @Override
  public DrivingPresenter get() {
    // Each call builds a fresh presenter; this factory keeps no instance between calls.
    return provideInstance(_vehicleRepositoryProvider, _actionHandlerProvider, _driverStatusModelProvider, _driverContextModelProvider, _hosCalculatorModelProvider, _eventProcessorProvider, _timeFormatProvider);
  }

  public static DrivingPresenter provideInstance(Provider<VehicleRepository> _vehicleRepositoryProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<DriverStatusModel> _driverStatusModelProvider, Provider<DriverContextModel> _driverContextModelProvider, Provider<HOSCalculatorModel> _hosCalculatorModelProvider, Provider<EventProcessor> _eventProcessorProvider, Provider<TimeFormat> _timeFormatProvider) {
    // The arguments follow the presenter constructor's parameter order: vehicle repository, action
    // handler, status model, context model, calculator model, event processor, time format.
    return new DrivingPresenter(_vehicleRepositoryProvider.get(), _actionHandlerProvider.get(), _driverStatusModelProvider.get(), _driverContextModelProvider.get(), _hosCalculatorModelProvider.get(), _eventProcessorProvider.get(), _timeFormatProvider.get());
  }

  public static DrivingPresenter_Factory create(Provider<VehicleRepository> _vehicleRepositoryProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<DriverStatusModel> _driverStatusModelProvider, Provider<DriverContextModel> _driverContextModelProvider, Provider<HOSCalculatorModel> _hosCalculatorModelProvider, Provider<EventProcessor> _eventProcessorProvider, Provider<TimeFormat> _timeFormatProvider) {
    // The providers are only stored here; resolution waits for get().
    return new DrivingPresenter_Factory(_vehicleRepositoryProvider, _actionHandlerProvider, _driverStatusModelProvider, _driverContextModelProvider, _hosCalculatorModelProvider, _eventProcessorProvider, _timeFormatProvider);
  }

  public static DrivingPresenter newDrivingPresenter(VehicleRepository _vehicleRepository, ActionHandler _actionHandler, DriverStatusModel _driverStatusModel, DriverContextModel _driverContextModel, HOSCalculatorModel _hosCalculatorModel, EventProcessor _eventProcessor, TimeFormat _timeFormat) {
    // Takes resolved dependencies directly, so no provider is consulted.
    return new DrivingPresenter(_vehicleRepository, _actionHandler, _driverStatusModel, _driverContextModel, _hosCalculatorModel, _eventProcessor, _timeFormat);
  }
}
