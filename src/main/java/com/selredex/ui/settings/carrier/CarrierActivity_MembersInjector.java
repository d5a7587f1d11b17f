/*
 * Injects a CarrierActivity's inherited fields in one pass: a presenter at the base activity
 * level, and an action handler and a driver context model at the driver-context level. Each
 * injectMembers call asks every provider again, so the provider's scope decides whether the values
 * are shared.
 */
package com.selredex.ui.settings.carrier;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarrierActivity_MembersInjector implements MembersInjector<CarrierActivity> {
  /**
   * Each provider field holds one source, used for one injected field.
   */
  private final Provider<EmptyPresenter> presenterProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public CarrierActivity_MembersInjector(
      Provider<EmptyPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  /**
   * Equivalent to the constructor; it exists so callers can build the injector without naming the
   * class.
   */
  public static MembersInjector<CarrierActivity> create(
      Provider<EmptyPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new CarrierActivity_MembersInjector(
        presenterProvider, actionHandlerProvider, driverContextModelProvider);
  }

  @Override
  public void injectMembers(CarrierActivity instance) {
    // Values are written through the superclasses' static helpers, because the fields are declared
    // there and not in CarrierActivity.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
    DriverContextActivity_MembersInjector.injectDriverContextModel(instance, driverContextModelProvider.get());
  }
}
