/*
 * Fills the injected fields of CycleRulesActivity from three providers. injectMembers pulls one
 * presenter, one action handler and one driver-context model and stores each one through the
 * static setters of the BaseActivity and DriverContextActivity injectors. create() is the entry
 * point that wraps the providers.
 */
package com.selredex.ui.settings.cycle_rules;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CycleRulesActivity_MembersInjector implements MembersInjector<CycleRulesActivity> {

  private final Provider<CycleRulesPresenter> presenterProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public CycleRulesActivity_MembersInjector(
      Provider<CycleRulesPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  /**
   * Static factory for the injector; it does the same as calling the constructor.
   */
  public static MembersInjector<CycleRulesActivity> create(
      Provider<CycleRulesPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new CycleRulesActivity_MembersInjector(
        presenterProvider, actionHandlerProvider, driverContextModelProvider);
  }

  @Override
  public void injectMembers(CycleRulesActivity instance) {
    // Each injectMembers call takes a fresh get() from every provider, so injecting twice may
    // replace the presenter unless that provider caches.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
    DriverContextActivity_MembersInjector.injectDriverContextModel(instance, driverContextModelProvider.get());
  }
}
