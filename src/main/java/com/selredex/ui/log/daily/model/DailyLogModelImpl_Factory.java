/*
 * Dagger factory for DailyLogModelImpl. It holds one provider per constructor dependency, and each
 * get() resolves all five and builds a new instance through provideInstance. The static create
 * only wraps providers into a factory, while newDailyLogModelImpl builds from values that are
 * already resolved. Every path passes arguments in the constructor's order: event, status, cycle,
 * HOS calculator, time format.
 */
package com.selredex.ui.log.daily.model;

import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.context.model.HOSCalculatorModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyLogModelImpl_Factory implements Factory<DailyLogModelImpl> {
  private final Provider<EventRepository> _eventRepositoryProvider;

  private final Provider<StatusRepository> _statusRepositoryProvider;

  private final Provider<CycleRepository> _cycleRepositoryProvider;

  private final Provider<HOSCalculatorModel> _hosCalculatorModelProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  public DailyLogModelImpl_Factory(Provider<EventRepository> eventRepositoryProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<CycleRepository> cycleRepositoryProvider,
      Provider<HOSCalculatorModel> hosCalculatorModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this._eventRepositoryProvider = eventRepositoryProvider;
    this._statusRepositoryProvider = statusRepositoryProvider;
    this._cycleRepositoryProvider = cycleRepositoryProvider;
    this._hosCalculatorModelProvider = hosCalculatorModelProvider;
    this._timeFormatProvider = timeFormatProvider;
  }

  @Override
  public DailyLogModelImpl get() {
    return provideInstance(_eventRepositoryProvider, _statusRepositoryProvider,
        _cycleRepositoryProvider, _hosCalculatorModelProvider, _timeFormatProvider);
  }

  public static DailyLogModelImpl provideInstance(Provider<EventRepository> eventRepositoryProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<CycleRepository> cycleRepositoryProvider,
      Provider<HOSCalculatorModel> hosCalculatorModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    // Each provider is queried once per call, in constructor order.
    return new DailyLogModelImpl(eventRepositoryProvider.get(), statusRepositoryProvider.get(),
        cycleRepositoryProvider.get(), hosCalculatorModelProvider.get(), timeFormatProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static DailyLogModelImpl_Factory create(Provider<EventRepository> eventRepositoryProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<CycleRepository> cycleRepositoryProvider,
      Provider<HOSCalculatorModel> hosCalculatorModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new DailyLogModelImpl_Factory(eventRepositoryProvider, statusRepositoryProvider,
        cycleRepositoryProvider, hosCalculatorModelProvider, timeFormatProvider);
  }

  /**
   * For callers that already hold the dependencies; it bypasses the providers entirely.
   */
  public static DailyLogModelImpl newDailyLogModelImpl(EventRepository eventRepository,
      StatusRepository statusRepository, CycleRepository cycleRepository,
      HOSCalculatorModel hosCalculatorCalculatorModel, TimeFormat timeFormat) {
    return new DailyLogModelImpl(eventRepository, statusRepository, cycleRepository,
        hosCalculatorCalculatorModel, timeFormat);
  }
}
