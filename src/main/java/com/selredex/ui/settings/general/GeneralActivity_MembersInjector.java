/*
 * Fills a GeneralActivity's injected fields through Dagger: the presenter through the base
 * activity's injector, and the action handler and driver context model through the driver context
 * activity's injector. The three providers are held from construction, and injectMembers calls
 * get() on all of them each time it runs. Whether repeated injections share instances therefore
 * depends on each provider.
 */
package com.selredex.ui.settings.general;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralActivity_MembersInjector implements MembersInjector<GeneralActivity> {
  private final Provider<GeneralPresenter> presenterProvider;
  private final Provider<ActionHandler> actionHandlerProvider;
  private final Provider<DriverContextModel> driverContextModelProvider;

  public GeneralActivity_MembersInjector(
      Provider<GeneralPresenter> presenterProvider, 
      Provider<ActionHandler> actionHandlerProvider, 
      Provider<DriverContextModel> driverContextModelProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  public static MembersInjector<GeneralActivity> create(
      Provider<GeneralPresenter> presenterProvider, 
      Provider<ActionHandler> actionHandlerProvider, 
      Provider<DriverContextModel> driverContextModelProvider) {
    // Static equivalent of the constructor with no caching, so each call returns a separate
    // injector over the same providers.
    return new GeneralActivity_MembersInjector(presenterProvider, actionHandlerProvider, driverContextModelProvider);
  }

  @Override
  public void injectMembers(GeneralActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
    DriverContextActivity_MembersInjector.injectDriverContextModel(instance, driverContextModelProvider.get());
  }
}
