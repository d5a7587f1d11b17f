/*
 * Builds GeneralPresenter for Dagger from eleven providers, one per constructor argument. create
 * wraps the providers in a factory. get resolves every provider and constructs a new presenter
 * through provideInstance on each call. newGeneralPresenter constructs one from instances that are
 * already resolved. The factory keeps no presenter of its own, so calling get twice yields two
 * presenters.
 */
package com.selredex.ui.general;

import com.selredex.app.AppHelper;
import com.selredex.bt_rework.entities.EldTimeDeviationChecker;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverStatusModel;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.context.model.HOSCalculatorModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.ui.general.model.ConditionOptionsModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so code holding a Provider can call get to obtain a presenter.
 */
public final class GeneralPresenter_Factory implements Factory<GeneralPresenter> {
    /**
     * Held unresolved; each provider is asked for its value only when a presenter is built, not
     * when the factory is made.
     */
    private final Provider<AppHelper> _appHelperProvider;
    private final Provider<ILogFileService> _logFileServiceProvider;
    private final Provider<ActionHandler> _actionHandlerProvider;
    private final Provider<GridDataModel> _gridDataModelProvider;
    private final Provider<EventRepository> _eventRepositoryProvider;
    private final Provider<DriverStatusModel> _driverStatusModelProvider;
    private final Provider<DriverContextModel> _driverContextModelProvider;
    private final Provider<HOSCalculatorModel> _hosCalculatorModelProvider;
    private final Provider<ConditionOptionsModel> _conditionOptionsModelProvider;
    private final Provider<EldTimeDeviationChecker> _eldTimeDeviationCheckerProvider;
    private final Provider<TimeFormat> _timeFormatProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved while the factory is being
     * constructed.
     */
    public GeneralPresenter_Factory(Provider<AppHelper> _appHelperProvider, Provider<ILogFileService> _logFileServiceProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<GridDataModel> _gridDataModelProvider, Provider<EventRepository> _eventRepositoryProvider, Provider<DriverStatusModel> _driverStatusModelProvider, Provider<DriverContextModel> _driverContextModelProvider, Provider<HOSCalculatorModel> _hosCalculatorModelProvider, Provider<ConditionOptionsModel> _conditionOptionsModelProvider, Provider<EldTimeDeviationChecker> _eldTimeDeviationCheckerProvider, Provider<TimeFormat> _timeFormatProvider) {
        this._appHelperProvider = _appHelperProvider;
        this._logFileServiceProvider = _logFileServiceProvider;
        this._actionHandlerProvider = _actionHandlerProvider;
        this._gridDataModelProvider = _gridDataModelProvider;
        this._eventRepositoryProvider = _eventRepositoryProvider;
        this._driverStatusModelProvider = _driverStatusModelProvider;
        this._driverContextModelProvider = _driverContextModelProvider;
        this._hosCalculatorModelProvider = _hosCalculatorModelProvider;
        this._conditionOptionsModelProvider = _conditionOptionsModelProvider;
        this._eldTimeDeviationCheckerProvider = _eldTimeDeviationCheckerProvider;
        this._timeFormatProvider = _timeFormatProvider;
    }

    /**
     * Delegates to provideInstance with the stored providers, so every call builds a fresh
     * presenter.
     */
    @Override
    public GeneralPresenter get() {
        return provideInstance(_appHelperProvider, _logFileServiceProvider, _actionHandlerProvider, _gridDataModelProvider, _eventRepositoryProvider, _driverStatusModelProvider, _driverContextModelProvider, _hosCalculatorModelProvider, _conditionOptionsModelProvider, _eldTimeDeviationCheckerProvider, _timeFormatProvider);
    }

    /**
     * Calls get on each provider in constructor order; if any provider throws, no presenter is
     * built.
     */
    public static GeneralPresenter provideInstance(Provider<AppHelper> _appHelperProvider, Provider<ILogFileService> _logFileServiceProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<GridDataModel> _gridDataModelProvider, Provider<EventRepository> _eventRepositoryProvider, Provider<DriverStatusModel> _driverStatusModelProvider, Provider<DriverContextModel> _driverContextModelProvider, Provider<HOSCalculatorModel> _hosCalculatorModelProvider, Provider<ConditionOptionsModel> _conditionOptionsModelProvider, Provider<EldTimeDeviationChecker> _eldTimeDeviationCheckerProvider, Provider<TimeFormat> _timeFormatProvider) {
        // Argument order follows the GeneralPresenter constructor. Every parameter has a distinct
        // type, so a mismatch fails to compile rather than wiring the wrong dependency.
        return new GeneralPresenter(_appHelperProvider.get(), _logFileServiceProvider.get(), _actionHandlerProvider.get(), _gridDataModelProvider.get(), _eventRepositoryProvider.get(), _driverStatusModelProvider.get(), _driverContextModelProvider.get(), _hosCalculatorModelProvider.get(), _conditionOptionsModelProvider.get(), _eldTimeDeviationCheckerProvider.get(), _timeFormatProvider.get());
    }

    /**
     * Static entry point that only stores the providers; nothing is resolved until get is called.
     */
    public static GeneralPresenter_Factory create(Provider<AppHelper> _appHelperProvider, Provider<ILogFileService> _logFileServiceProvider, Provider<ActionHandler> _actionHandlerProvider, Provider<GridDataModel> _gridDataModelProvider, Provider<EventRepository> _eventRepositoryProvider, Provider<DriverStatusModel> _driverStatusModelProvider, Provider<DriverContextModel> _driverContextModelProvider, Provider<HOSCalculatorModel> _hosCalculatorModelProvider, Provider<ConditionOptionsModel> _conditionOptionsModelProvider, Provider<EldTimeDeviationChecker> _eldTimeDeviationCheckerProvider, Provider<TimeFormat> _timeFormatProvider) {
        return new GeneralPresenter_Factory(_appHelperProvider, _logFileServiceProvider, _actionHandlerProvider, _gridDataModelProvider, _eventRepositoryProvider, _driverStatusModelProvider, _driverContextModelProvider, _hosCalculatorModelProvider, _conditionOptionsModelProvider, _eldTimeDeviationCheckerProvider, _timeFormatProvider);
    }

    /**
     * Skips the providers for callers that already hold every dependency, passing them straight to
     * the constructor.
     */
    public static GeneralPresenter newGeneralPresenter(AppHelper _appHelper, ILogFileService _logFileService, ActionHandler _actionHandler, GridDataModel _gridDataModel, EventRepository _eventRepository, DriverStatusModel _driverStatusModel, DriverContextModel _driverContextModel, HOSCalculatorModel _hosCalculatorModel, ConditionOptionsModel _conditionOptionsModel, EldTimeDeviationChecker _eldTimeDeviationChecker, TimeFormat _timeFormat) {
        return new GeneralPresenter(_appHelper, _logFileService, _actionHandler, _gridDataModel, _eventRepository, _driverStatusModel, _driverContextModel, _hosCalculatorModel, _conditionOptionsModel, _eldTimeDeviationChecker, _timeFormat);
    }
}
