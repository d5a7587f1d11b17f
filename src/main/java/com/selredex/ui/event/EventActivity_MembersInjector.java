/*
 * A Dagger MembersInjector for EventActivity that fills fields declared by its base activities,
 * not any of its own. It holds three providers, given through the constructor or create. On each
 * injectMembers call it calls get on each provider and passes the value to the presenter injector
 * of BaseActivity and to the action-handler and driver-context-model injectors of
 * DriverContextActivity.
 */
package com.selredex.ui.event;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventActivity_MembersInjector implements MembersInjector<EventActivity> {
  private final Provider<EmptyPresenter> presenterProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public EventActivity_MembersInjector(
      Provider<EmptyPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  public static MembersInjector<EventActivity> create(
      Provider<EmptyPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new EventActivity_MembersInjector(
        presenterProvider, actionHandlerProvider, driverContextModelProvider);
  }

  @Override
  public void injectMembers(EventActivity instance) {
    // The presenter is set first, then the two DriverContextActivity members; each provider's get
    // runs once per injectMembers call.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance, driverContextModelProvider.get());
  }
}
