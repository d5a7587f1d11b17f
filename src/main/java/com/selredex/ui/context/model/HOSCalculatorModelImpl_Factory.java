/*
 * Provides HOSCalculatorModelImpl objects to Dagger through the Factory interface, using four
 * providers. The constructor and create keep the providers unresolved. get goes through
 * provideInstance, which resolves each provider once, in parameter order, and calls the
 * package-private constructor. newHOSCalculatorModelImpl takes the four dependencies directly.
 */
package com.selredex.ui.context.model;

import com.selredex.data.db.DriverViolationDao;
import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HOSCalculatorModelImpl_Factory implements Factory<HOSCalculatorModelImpl> {
  private final Provider<StatusRepository> _statusRepositoryProvider;

  private final Provider<DriverViolationDao> _driverViolationDaoProvider;

  private final Provider<TimeEstimation> _timeEstimationProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  public HOSCalculatorModelImpl_Factory(
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<DriverViolationDao> driverViolationDaoProvider,
      Provider<TimeEstimation> timeEstimationProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this._statusRepositoryProvider = statusRepositoryProvider;
    this._driverViolationDaoProvider = driverViolationDaoProvider;
    this._timeEstimationProvider = timeEstimationProvider;
    this._timeFormatProvider = timeFormatProvider;
  }

  @Override
  public HOSCalculatorModelImpl get() {
    // Returns a new HOSCalculatorModelImpl on each call; this factory keeps no instance, even
    // though that class carries ContextScope.
    return provideInstance(_statusRepositoryProvider, _driverViolationDaoProvider, _timeEstimationProvider, _timeFormatProvider);
  }

  public static HOSCalculatorModelImpl provideInstance(
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<DriverViolationDao> driverViolationDaoProvider,
      Provider<TimeEstimation> timeEstimationProvider,
      Provider<TimeFormat> timeFormatProvider) {
    // If a provider throws, the later providers are not called and no instance is built.
    return new HOSCalculatorModelImpl(statusRepositoryProvider.get(), driverViolationDaoProvider.get(), timeEstimationProvider.get(), timeFormatProvider.get());
  }

  public static HOSCalculatorModelImpl_Factory create(
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<DriverViolationDao> driverViolationDaoProvider,
      Provider<TimeEstimation> timeEstimationProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new HOSCalculatorModelImpl_Factory(statusRepositoryProvider, driverViolationDaoProvider, timeEstimationProvider, timeFormatProvider);
  }

  public static HOSCalculatorModelImpl newHOSCalculatorModelImpl(
      StatusRepository statusRepository, DriverViolationDao driverViolationDao,
      TimeEstimation timeEstimation, TimeFormat timeFormat) {
    // The arguments must keep the constructor's order: statusRepository, driverViolationDao,
    // timeEstimation, timeFormat.
    return new HOSCalculatorModelImpl(statusRepository, driverViolationDao, timeEstimation, timeFormat);
  }
}
