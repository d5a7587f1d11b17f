/*
 * Builds CreateDvirPresenter for Dagger, holding one Provider per constructor argument and asking
 * each for a value whenever a presenter is needed. get and provideInstance build a new presenter
 * on every call. create wraps the providers in a factory, and newCreateDvirPresenter takes the
 * dependencies directly.
 */
package com.selredex.ui.dvir.create;

import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.dvir.model.InspectionModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Argument order in every method matches the presenter constructor: driver context, inspection
 * model, log file service, time format.
 */
public final class CreateDvirPresenter_Factory implements Factory<CreateDvirPresenter> {
	private final Provider<DriverContextModel> _driverContextModelProvider;

	private final Provider<InspectionModel> _inspectionModelProvider;

	private final Provider<ILogFileService> _logFileServiceProvider;

	private final Provider<TimeFormat> _timeFormatProvider;

	public CreateDvirPresenter_Factory(
			Provider<DriverContextModel> _driverContextModelProvider,
			Provider<InspectionModel> _inspectionModelProvider,
			Provider<ILogFileService> _logFileServiceProvider,
			Provider<TimeFormat> _timeFormatProvider) {
		this._driverContextModelProvider = _driverContextModelProvider;
		this._inspectionModelProvider = _inspectionModelProvider;
		this._logFileServiceProvider = _logFileServiceProvider;
		this._timeFormatProvider = _timeFormatProvider;
	}

	@Override
	public CreateDvirPresenter get() {
		// Providers are read at call time, not when the factory is built, so each get sees what
		// the providers return then.
		return provideInstance(_driverContextModelProvider, _inspectionModelProvider, _logFileServiceProvider, _timeFormatProvider);
	}

	public static CreateDvirPresenter provideInstance(
			Provider<DriverContextModel> _driverContextModelProvider,
			Provider<InspectionModel> _inspectionModelProvider,
			Provider<ILogFileService> _logFileServiceProvider,
			Provider<TimeFormat> _timeFormatProvider) {
		return new CreateDvirPresenter(_driverContextModelProvider.get(), _inspectionModelProvider.get(), _logFileServiceProvider.get(), _timeFormatProvider.get());
	}

	public static CreateDvirPresenter_Factory create(
			Provider<DriverContextModel> _driverContextModelProvider,
			Provider<InspectionModel> _inspectionModelProvider,
			Provider<ILogFileService> _logFileServiceProvider,
			Provider<TimeFormat> _timeFormatProvider) {
		return new CreateDvirPresenter_Factory(_driverContextModelProvider, _inspectionModelProvider, _logFileServiceProvider, _timeFormatProvider);
	}

	/**
	 * Skips the providers, for callers that already hold all four dependencies.
	 */
	public static CreateDvirPresenter newCreateDvirPresenter(
			DriverContextModel _driverContextModel,
			InspectionModel _inspectionModel,
			ILogFileService _logFileService,
			TimeFormat _timeFormat) {
		return new CreateDvirPresenter(_driverContextModel, _inspectionModel, _logFileService, _timeFormat);
	}
}
