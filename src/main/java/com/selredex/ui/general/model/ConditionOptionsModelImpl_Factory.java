/*
 * Builds ConditionOptionsModelImpl instances from four Providers. create wraps the providers in a
 * factory, get delegates to provideInstance for each construction, and
 * newConditionOptionsModelImpl takes ready dependencies without providers. The factory keeps no
 * instance, so every get() call builds a new model and asks each provider again.
 */
package com.selredex.ui.general.model;

import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConditionOptionsModelImpl_Factory implements Factory<ConditionOptionsModelImpl> {
  private final Provider<DriverContextModel> driverContextModelProvider;

  private final Provider<StatusRepository> statusRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public ConditionOptionsModelImpl_Factory(
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.driverContextModelProvider = driverContextModelProvider;
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  @Override
  public ConditionOptionsModelImpl get() {
    return provideInstance(
        driverContextModelProvider, statusRepositoryProvider, eventRepositoryProvider, timeFormatProvider);
  }

  public static ConditionOptionsModelImpl provideInstance(
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<TimeFormat> timeFormatProvider) {
    // Provider.get() is called in constructor-parameter order: driver context, status repository,
    // event repository, then time format.
    return new ConditionOptionsModelImpl(
        driverContextModelProvider.get(),
        statusRepositoryProvider.get(),
        eventRepositoryProvider.get(),
        timeFormatProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get() or provideInstance runs.
   */
  public static ConditionOptionsModelImpl_Factory create(
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new ConditionOptionsModelImpl_Factory(
        driverContextModelProvider, statusRepositoryProvider, eventRepositoryProvider, timeFormatProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the package-private constructor
   * directly, for callers that hold instances rather than providers.
   */
  public static ConditionOptionsModelImpl newConditionOptionsModelImpl(
      DriverContextModel driverContextModel,
      StatusRepository statusRepository,
      EventRepository eventRepository,
      TimeFormat timeFormat) {
    return new ConditionOptionsModelImpl(
        driverContextModel,
        statusRepository,
        eventRepository,
        timeFormat);
  }
}
