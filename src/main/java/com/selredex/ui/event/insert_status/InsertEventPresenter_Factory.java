/*
 * Dagger factory that builds InsertEventPresenter from nine providers, one per constructor
 * parameter. get pulls a value from every provider and calls the package-private constructor
 * through provideInstance, so each call produces a new presenter. create wraps the providers in a
 * factory, and newInsertEventPresenter takes instances that are already resolved. The factory
 * holds no presenter itself, so any reuse within @ContextScope depends on whatever holds this
 * factory.
 */
package com.selredex.ui.event.insert_status;

import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsertEventPresenter_Factory implements Factory<InsertEventPresenter> {
	/**
	 * Each provider is kept unresolved, and its value is fetched only when get runs.
	 */
	private final Provider<VehicleRepository> _vehicleRepositoryProvider;
	private final Provider<ActionHandler> _actionHandlerProvider;
	private final Provider<DriverRepository> _driverRepositoryProvider;
	private final Provider<EventRepository> _eventRepositoryProvider;
	private final Provider<CycleRepository> _cycleRepositoryProvider;
	private final Provider<GridDataModel> _gridDataModelProvider;
	private final Provider<DriverContextModel> _driverContextModelProvider;
	private final Provider<ILogFileService> _logFileServiceProvider;
	private final Provider<TimeFormat> _timeFormatProvider;

	/**
	 * The providers are stored without being called, so building the factory builds none of the
	 * dependencies.
	 */
	public InsertEventPresenter_Factory(Provider<VehicleRepository> vehicleRepositoryProvider, Provider<ActionHandler> actionHandlerProvider, Provider<DriverRepository> driverRepositoryProvider, Provider<EventRepository> eventRepositoryProvider, Provider<CycleRepository> cycleRepositoryProvider, Provider<GridDataModel> gridDataModelProvider, Provider<DriverContextModel> driverContextModelProvider, Provider<ILogFileService> logFileServiceProvider, Provider<TimeFormat> timeFormatProvider) {
		_vehicleRepositoryProvider = vehicleRepositoryProvider;
		_actionHandlerProvider = actionHandlerProvider;
		_driverRepositoryProvider = driverRepositoryProvider;
		_eventRepositoryProvider = eventRepositoryProvider;
		_cycleRepositoryProvider = cycleRepositoryProvider;
		_gridDataModelProvider = gridDataModelProvider;
		_driverContextModelProvider = driverContextModelProvider;
		_logFileServiceProvider = logFileServiceProvider;
		_timeFormatProvider = timeFormatProvider;
	}

	@Override
	public InsertEventPresenter get() {
		return
				provideInstance(_vehicleRepositoryProvider, _actionHandlerProvider, _driverRepositoryProvider, _eventRepositoryProvider, _cycleRepositoryProvider, _gridDataModelProvider, _driverContextModelProvider, _logFileServiceProvider, _timeFormatProvider);
	}

	public static InsertEventPresenter provideInstance(Provider<VehicleRepository> vehicleRepositoryProvider, Provider<ActionHandler> actionHandlerProvider, Provider<DriverRepository> driverRepositoryProvider, Provider<EventRepository> eventRepositoryProvider, Provider<CycleRepository> cycleRepositoryProvider, Provider<GridDataModel> gridDataModelProvider, Provider<DriverContextModel> driverContextModelProvider, Provider<ILogFileService> logFileServiceProvider, Provider<TimeFormat> timeFormatProvider) {
		// Arguments follow the constructor's parameter order; any change to that constructor has
		// to be mirrored here and in newInsertEventPresenter.
		return new InsertEventPresenter(vehicleRepositoryProvider.get(), actionHandlerProvider.get(), driverRepositoryProvider.get(), eventRepositoryProvider.get(), cycleRepositoryProvider.get(), gridDataModelProvider.get(), driverContextModelProvider.get(), logFileServiceProvider.get(), timeFormatProvider.get());
	}

	/**
	 * Static entry point for wiring code, equivalent to calling the constructor.
	 */
	public static InsertEventPresenter_Factory create(Provider<VehicleRepository> vehicleRepositoryProvider, Provider<ActionHandler> actionHandlerProvider, Provider<DriverRepository> driverRepositoryProvider, Provider<EventRepository> eventRepositoryProvider, Provider<CycleRepository> cycleRepositoryProvider, Provider<GridDataModel> gridDataModelProvider, Provider<DriverContextModel> driverContextModelProvider, Provider<ILogFileService> logFileServiceProvider, Provider<TimeFormat> timeFormatProvider) {
		return new InsertEventPresenter_Factory(vehicleRepositoryProvider, actionHandlerProvider, driverRepositoryProvider, eventRepositoryProvider, cycleRepositoryProvider, gridDataModelProvider, driverContextModelProvider, logFileServiceProvider, timeFormatProvider);
	}

	/**
	 * Takes resolved instances instead of providers; being in the same package lets it reach the
	 * package-private constructor.
	 */
	public static InsertEventPresenter newInsertEventPresenter(VehicleRepository vehicleRepository, ActionHandler actionHandler, DriverRepository driverRepository, EventRepository eventRepository, CycleRepository cycleRepository, GridDataModel gridDataModel, DriverContextModel driverContextModel, ILogFileService logFileService, TimeFormat timeFormat) {
		return new InsertEventPresenter(vehicleRepository, actionHandler, driverRepository, eventRepository, cycleRepository, gridDataModel, driverContextModel, logFileService, timeFormat);
	}
}
