/*
 * Builds CoDriverModelImpl instances from providers of its three dependencies. get delegates to
 * provideInstance, which pulls one value from each provider and calls the package-private
 * constructor. create wraps the providers in a factory, and newCoDriverModelImpl builds directly
 * from ready values.
 */
package com.selredex.ui.codriver.model;

import com.selredex.repositories.driver.DriverRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoDriverModelImpl_Factory implements Factory<CoDriverModelImpl> {
  private final Provider<DriverContextModel> driverContextModelProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  public CoDriverModelImpl_Factory(
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ActionHandler> actionHandlerProvider) {
    this.driverContextModelProvider = driverContextModelProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  @Override
  public CoDriverModelImpl get() {
    // Each call takes fresh values from the providers and constructs a new model.
    return provideInstance(
        driverContextModelProvider, driverRepositoryProvider, actionHandlerProvider);
  }

  public static CoDriverModelImpl provideInstance(
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ActionHandler> actionHandlerProvider) {
    // Providers are read in constructor argument order: context model, repository, action handler.
    return new CoDriverModelImpl(
        driverContextModelProvider.get(),
        driverRepositoryProvider.get(),
        actionHandlerProvider.get());
  }

  /**
   * Keeps the providers without calling them; nothing is built until get.
   */
  public static CoDriverModelImpl_Factory create(
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ActionHandler> actionHandlerProvider) {
    return new CoDriverModelImpl_Factory(
        driverContextModelProvider, driverRepositoryProvider, actionHandlerProvider);
  }

  /**
   * Skips the providers for callers that already hold all three dependencies.
   */
  public static CoDriverModelImpl newCoDriverModelImpl(
      DriverContextModel driverContextModel,
      DriverRepository driverRepository,
      ActionHandler actionHandler) {
    return new CoDriverModelImpl(driverContextModel, driverRepository, actionHandler);
  }
}
