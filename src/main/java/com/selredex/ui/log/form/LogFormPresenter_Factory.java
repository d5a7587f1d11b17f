/*
 * Builds LogFormPresenter instances for the dependency graph. It stores the five providers and, on
 * get(), calls each once and passes the results to the presenter's constructor in a fixed order.
 * The static methods cover the other entry points: provideInstance takes providers, and
 * newLogFormPresenter takes ready values.
 */
package com.selredex.ui.log.form;

import com.selredex.app.AppHelper;
import com.selredex.repositories.event.EventRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.log.form.model.LogFormModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LogFormPresenter; each get() builds a new presenter from the five providers.
 */
public final class LogFormPresenter_Factory implements Factory<LogFormPresenter> {
  private final Provider<AppHelper> appHelperProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<LogFormModel> logFormModelProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  /**
   * Stores the providers without calling them, so dependencies are resolved only when a presenter
   * is built.
   */
  public LogFormPresenter_Factory(Provider<AppHelper> appHelperProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LogFormModel> logFormModelProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.appHelperProvider = appHelperProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.logFormModelProvider = logFormModelProvider;
    this.driverContextModelProvider = driverContextModelProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  @Override
  public LogFormPresenter get() {
    // Delegates to provideInstance; nothing is cached here, so each call yields a new presenter.
    return provideInstance(appHelperProvider, eventRepositoryProvider, logFormModelProvider,
        driverContextModelProvider, timeFormatProvider);
  }

  /**
   * Calls each provider's get() exactly once, in constructor order: app helper, repository, form
   * model, context model, time format.
   */
  public static LogFormPresenter provideInstance(Provider<AppHelper> appHelperProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LogFormModel> logFormModelProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new LogFormPresenter(appHelperProvider.get(), eventRepositoryProvider.get(),
        logFormModelProvider.get(), driverContextModelProvider.get(), timeFormatProvider.get());
  }

  /**
   * Wraps the providers in a factory; no presenter is built until get() is called.
   */
  public static LogFormPresenter_Factory create(Provider<AppHelper> appHelperProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LogFormModel> logFormModelProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new LogFormPresenter_Factory(appHelperProvider, eventRepositoryProvider,
        logFormModelProvider, driverContextModelProvider, timeFormatProvider);
  }

  /**
   * Builds a presenter from values already resolved, with no providers involved.
   */
  public static LogFormPresenter newLogFormPresenter(AppHelper appHelper,
      EventRepository eventRepository, LogFormModel logFormModel,
      DriverContextModel driverContextModel, TimeFormat timeFormat) {
    return new LogFormPresenter(appHelper, eventRepository, logFormModel, driverContextModel,
        timeFormat);
  }
}
