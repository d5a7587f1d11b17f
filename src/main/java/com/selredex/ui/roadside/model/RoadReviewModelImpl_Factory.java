/*
 * Creates RoadReviewModelImpl for the dependency graph from five providers, one per constructor
 * argument. get() delegates to the static provideInstance, which calls every provider once per
 * model. It passes the values in the constructor's order: log form model, recap model, cycle
 * repository, status repository, event repository. create() only stores the providers, so nothing
 * is resolved until get() is called, and the factory keeps no instance of its own.
 */
package com.selredex.ui.roadside.model;

import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.log.form.model.LogFormModel;
import com.selredex.ui.recap.model.RecapModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoadReviewModelImpl_Factory implements Factory<RoadReviewModelImpl> {
  private final Provider<LogFormModel> logFormModelProvider;

  private final Provider<RecapModel> recapModelProvider;

  private final Provider<CycleRepository> cycleRepositoryProvider;

  private final Provider<StatusRepository> statusRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  public RoadReviewModelImpl_Factory(
      Provider<LogFormModel> logFormModelProvider,
      Provider<RecapModel> recapModelProvider,
      Provider<CycleRepository> cycleRepositoryProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    this.logFormModelProvider = logFormModelProvider;
    this.recapModelProvider = recapModelProvider;
    this.cycleRepositoryProvider = cycleRepositoryProvider;
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public RoadReviewModelImpl get() {
    // Delegates to the static method so the graph and direct callers build the model the same way.
    return provideInstance(
        logFormModelProvider,
        recapModelProvider,
        cycleRepositoryProvider,
        statusRepositoryProvider,
        eventRepositoryProvider);
  }

  public static RoadReviewModelImpl provideInstance(
      Provider<LogFormModel> logFormModelProvider,
      Provider<RecapModel> recapModelProvider,
      Provider<CycleRepository> cycleRepositoryProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    // The arguments follow the constructor's parameter order. Because every parameter has a
    // distinct type, a reordering there fails to compile here instead of swapping values.
    return new RoadReviewModelImpl(
        logFormModelProvider.get(),
        recapModelProvider.get(),
        cycleRepositoryProvider.get(),
        statusRepositoryProvider.get(),
        eventRepositoryProvider.get());
  }

  public static RoadReviewModelImpl_Factory create(
      Provider<LogFormModel> logFormModelProvider,
      Provider<RecapModel> recapModelProvider,
      Provider<CycleRepository> cycleRepositoryProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    // Returns a new factory on each call, holding the same provider references that were passed
    // in.
    return new RoadReviewModelImpl_Factory(
        logFormModelProvider,
        recapModelProvider,
        cycleRepositoryProvider,
        statusRepositoryProvider,
        eventRepositoryProvider);
  }
}
