/*
 * Dagger Factory that builds AlertRepositoryImpl from five Providers, one for each constructor
 * argument. get() goes through provideInstance, which resolves every Provider and calls the
 * constructor each time, so the factory itself keeps no cached instance. create only wraps the
 * Providers. newAlertRepositoryImpl builds directly from dependencies the caller already holds.
 */
package com.selredex.repositories.alert;

import android.content.Context;

import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertRepositoryImpl_Factory implements Factory<AlertRepositoryImpl> {
  /**
   * The Providers are kept unresolved, so each dependency is fetched only when an instance is
   * built.
   */
  private final Provider<Context> _contextProvider;

  private final Provider<StatusRepository> _statusRepositoryProvider;

  private final Provider<CommonPreferences> _commonPreferencesProvider;

  private final Provider<TimeEstimation> _timeCalculatorProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  public AlertRepositoryImpl_Factory(Provider<Context> _contextProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<TimeEstimation> _timeCalculatorProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._contextProvider = _contextProvider;
    this._statusRepositoryProvider = _statusRepositoryProvider;
    this._commonPreferencesProvider = _commonPreferencesProvider;
    this._timeCalculatorProvider = _timeCalculatorProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  @Override
  public AlertRepositoryImpl get() {
    // Each call creates a new AlertRepositoryImpl.
    return provideInstance(_contextProvider, _statusRepositoryProvider, _commonPreferencesProvider, _timeCalculatorProvider, _timeFormatProvider);
  }

  public static AlertRepositoryImpl provideInstance(Provider<Context> _contextProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<TimeEstimation> _timeCalculatorProvider, Provider<TimeFormat> _timeFormatProvider) {
    // Arguments follow the constructor order: context, status repository, preferences, time
    // estimation, then time format.
    return new AlertRepositoryImpl(_contextProvider.get(), _statusRepositoryProvider.get(), _commonPreferencesProvider.get(), _timeCalculatorProvider.get(), _timeFormatProvider.get());
  }

  public static AlertRepositoryImpl_Factory create(Provider<Context> _contextProvider,
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<TimeEstimation> _timeCalculatorProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // Only stores the Providers; nothing is resolved until get() runs.
    return new AlertRepositoryImpl_Factory(_contextProvider, _statusRepositoryProvider, _commonPreferencesProvider, _timeCalculatorProvider, _timeFormatProvider);
  }

  public static AlertRepositoryImpl newAlertRepositoryImpl(Context context,
      StatusRepository statusRepository, CommonPreferences commonPreferences,
      TimeEstimation timeCalculator, TimeFormat timeFormat) {
    // Skips the Providers entirely and passes the given objects straight to the constructor.
    return new AlertRepositoryImpl(context, statusRepository, commonPreferences, timeCalculator, timeFormat);
  }
}
