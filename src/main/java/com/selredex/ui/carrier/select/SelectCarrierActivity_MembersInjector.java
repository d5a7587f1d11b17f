/*
 * Fills SelectCarrierActivity's injected fields from three providers. The presenter goes in
 * through the base activity's injector; the action handler and driver context model go in through
 * the driver-context activity's injector.
 */
package com.selredex.ui.carrier.select;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCarrierActivity_MembersInjector implements MembersInjector<SelectCarrierActivity> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again. Whether
   * that returns a shared instance depends on the provider.
   */
  private final Provider<SelectCarrierContract.Presenter> presenterProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public SelectCarrierActivity_MembersInjector(Provider<SelectCarrierContract.Presenter> presenterProvider, Provider<ActionHandler> actionHandlerProvider, Provider<DriverContextModel> driverContextModelProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  /**
   * Builds an injector that wraps the given providers; same as calling the constructor.
   */
  public static MembersInjector<SelectCarrierActivity> create(Provider<SelectCarrierContract.Presenter> presenterProvider, Provider<ActionHandler> actionHandlerProvider, Provider<DriverContextModel> driverContextModelProvider) {
    return new SelectCarrierActivity_MembersInjector(presenterProvider, actionHandlerProvider, driverContextModelProvider);
  }

  @Override
  public void injectMembers(SelectCarrierActivity instance) {
    // The base-class field is set first, then the driver-context fields. Each provider is called
    // once per injection.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
    DriverContextActivity_MembersInjector.injectDriverContextModel(instance, driverContextModelProvider.get());
  }
}
