/*
 * Fills LogActivity's inherited fields: the presenter declared by the base activity, plus the
 * action handler and driver context model declared by the driver-context activity. Each
 * injectMembers call takes one value from every provider and passes it to the static setter of the
 * class that declares that field, so the activity itself needs no injection code.
 */
package com.selredex.ui.log;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogActivity_MembersInjector implements MembersInjector<LogActivity> {
  private final Provider<EmptyPresenter> presenterProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public LogActivity_MembersInjector(
      Provider<EmptyPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  public static MembersInjector<LogActivity> create(
      Provider<EmptyPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new LogActivity_MembersInjector(
        presenterProvider, actionHandlerProvider, driverContextModelProvider);
  }

  @Override
  public void injectMembers(LogActivity instance) {
    // Runs from the base activity's field to the driver-context ones; since each provider is asked
    // once per call, unscoped providers give every injected activity its own instances.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
    DriverContextActivity_MembersInjector.injectDriverContextModel(instance, driverContextModelProvider.get());
  }
}
