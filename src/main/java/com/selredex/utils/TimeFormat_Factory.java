/*
 * Dagger factory that builds TimeFormat from five providers. get() resolves every provider and
 * passes the results to the constructor, so each call makes a new instance and repeats its side
 * effects: setting the default zone and subscribing to zone updates. create() only wraps the
 * providers and builds nothing until get() is called. newTimeFormat takes ready instances and
 * skips the providers entirely.
 */
package com.selredex.utils;

import com.selredex.beta.context.UpdateContextModel;
import com.selredex.bt_rework.utils.DateTimeProvider;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeFormat_Factory implements Factory<TimeFormat> {
  /**
   * One provider per constructor dependency, stored unresolved until get() runs.
   */
  private final Provider<ActionHandler> _actionHandlerProvider;

  private final Provider<CommonPreferences> _commonPreferencesProvider;

  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<UpdateContextModel> _updateContextModelProvider;

  private final Provider<DateTimeProvider> _dateTimeProvider;

  public TimeFormat_Factory(
      Provider<ActionHandler> _actionHandlerProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<UpdateContextModel> _updateContextModelProvider,
      Provider<DateTimeProvider> _dateTimeProvider) {
    this._actionHandlerProvider = _actionHandlerProvider;
    this._commonPreferencesProvider = _commonPreferencesProvider;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._updateContextModelProvider = _updateContextModelProvider;
    this._dateTimeProvider = _dateTimeProvider;
  }

  @Override
  public TimeFormat get() {
    // Nothing is cached here; any scoping must come from whatever holds this factory.
    return provideInstance(
        _actionHandlerProvider,
        _commonPreferencesProvider,
        _driverContextModelProvider,
        _updateContextModelProvider,
        _dateTimeProvider);
  }

  public static TimeFormat provideInstance(
      Provider<ActionHandler> _actionHandlerProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<UpdateContextModel> _updateContextModelProvider,
      Provider<DateTimeProvider> _dateTimeProvider) {
    // The providers are resolved in argument order, and that order must match the TimeFormat
    // constructor's parameters.
    return new TimeFormat(
        _actionHandlerProvider.get(),
        _commonPreferencesProvider.get(),
        _driverContextModelProvider.get(),
        _updateContextModelProvider.get(),
        _dateTimeProvider.get());
  }

  public static TimeFormat_Factory create(
      Provider<ActionHandler> _actionHandlerProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<UpdateContextModel> _updateContextModelProvider,
      Provider<DateTimeProvider> _dateTimeProvider) {
    // Stores the providers without calling any of them.
    return new TimeFormat_Factory(
        _actionHandlerProvider,
        _commonPreferencesProvider,
        _driverContextModelProvider,
        _updateContextModelProvider,
        _dateTimeProvider);
  }

  /** Proxies {@link TimeFormat#TimeFormat(ActionHandler, CommonPreferences, DriverContextModel, UpdateContextModel, DateTimeProvider)}. */
  public static TimeFormat newTimeFormat(
      ActionHandler _actionHandler,
      CommonPreferences _commonPreferences,
      DriverContextModel _driverContextModel,
      UpdateContextModel _updateContextModel,
      DateTimeProvider _dateTimeProvider) {
    // The caller supplies the dependencies directly, so no provider is involved.
    return new TimeFormat(
        _actionHandler, _commonPreferences, _driverContextModel, _updateContextModel, _dateTimeProvider);
  }
}
