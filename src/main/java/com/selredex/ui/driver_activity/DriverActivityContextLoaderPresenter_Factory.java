/*
 * Supplies DriverActivityContextLoaderPresenter instances for dependency injection. It holds one
 * provider for each constructor argument. get() delegates to provideInstance, which pulls a fresh
 * value from every provider and calls the constructor, so each get() call builds a new presenter.
 * create() builds the factory from providers. newDriverActivityContextLoaderPresenter skips the
 * providers and constructs the presenter from ready-made dependencies.
 */
package com.selredex.ui.driver_activity;

import com.selredex.app.AppHelper;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.inspection.InspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory itself is stateless apart from the four providers; it caches no presenter.
 */
public final class DriverActivityContextLoaderPresenter_Factory implements Factory<DriverActivityContextLoaderPresenter> {
	/**
	 * The providers are kept in constructor-argument order: model, AppHelper, event repository,
	 * inspection repository.
	 */
	private final Provider<DriverActivityContextLoaderModel> _driverActivityContextLoaderModelProvider;
	private final Provider<AppHelper> _appHelperProvider;
	private final Provider<EventRepository> _eventRepositoryProvider;
	private final Provider<InspectionRepository> _inspectionRepositoryProvider;

	/**
	 * Stores the providers only; no dependency is resolved until get() is called.
	 */
	public DriverActivityContextLoaderPresenter_Factory(Provider<DriverActivityContextLoaderModel> _driverActivityContextLoaderModelProvider,
	                                                    Provider<AppHelper> _appHelperProvider,
	                                                    Provider<EventRepository> _eventRepositoryProvider,
	                                                    Provider<InspectionRepository> _inspectionRepositoryProvider) {
		this._driverActivityContextLoaderModelProvider = _driverActivityContextLoaderModelProvider;
		this._appHelperProvider = _appHelperProvider;
		this._eventRepositoryProvider = _eventRepositoryProvider;
		this._inspectionRepositoryProvider = _inspectionRepositoryProvider;
	}

	/**
	 * Delegates to the static provideInstance so instance and static callers share one
	 * construction path.
	 */
	@Override
	public DriverActivityContextLoaderPresenter get() {
		return provideInstance(_driverActivityContextLoaderModelProvider, _appHelperProvider, _eventRepositoryProvider, _inspectionRepositoryProvider);
	}

	/**
	 * Calls Provider.get() on all four providers once per invocation, then passes the results in
	 * the order the presenter constructor expects.
	 */
	public static DriverActivityContextLoaderPresenter provideInstance(Provider<DriverActivityContextLoaderModel> _driverActivityContextLoaderModelProvider,
	                                                                   Provider<AppHelper> _appHelperProvider,
	                                                                   Provider<EventRepository> _eventRepositoryProvider,
	                                                                   Provider<InspectionRepository> _inspectionRepositoryProvider
	) {
		// Each call creates a new presenter object here; no scoping or reuse happens in this
		// method.
		return new DriverActivityContextLoaderPresenter(
				_driverActivityContextLoaderModelProvider.get(),
				_appHelperProvider.get(),
				_eventRepositoryProvider.get(),
				_inspectionRepositoryProvider.get());
	}

	/**
	 * A static entry point equivalent to the constructor, used to obtain a factory from providers.
	 */
	public static DriverActivityContextLoaderPresenter_Factory create(Provider<DriverActivityContextLoaderModel> _driverActivityContextLoaderModelProvider,
			Provider<AppHelper> _appHelperProvider, Provider<EventRepository> _eventRepositoryProvider,
			Provider<InspectionRepository> _inspectionRepositoryProvider) {
		return new DriverActivityContextLoaderPresenter_Factory(_driverActivityContextLoaderModelProvider, _appHelperProvider, _eventRepositoryProvider, _inspectionRepositoryProvider);
	}

	/**
	 * Builds a presenter directly from already-resolved dependencies without touching any
	 * provider.
	 */
	public static DriverActivityContextLoaderPresenter newDriverActivityContextLoaderPresenter(DriverActivityContextLoaderModel driverActivityContextLoaderModel,
			AppHelper appHelper, EventRepository eventRepository, InspectionRepository inspectionRepository) {
		return new DriverActivityContextLoaderPresenter(driverActivityContextLoaderModel, appHelper, eventRepository, inspectionRepository);
	}
}
