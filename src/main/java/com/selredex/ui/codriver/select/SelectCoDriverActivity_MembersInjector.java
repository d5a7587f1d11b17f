/*
 * Fills the activity's injected fields from three providers: the presenter, an action handler and
 * a driver context model. Each injectMembers call asks every provider for a fresh value, so any
 * sharing of instances depends on how the providers are scoped. The fields are written through the
 * base and driver-context activity injector helpers rather than directly.
 */
package com.selredex.ui.codriver.select;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCoDriverActivity_MembersInjector
    implements MembersInjector<SelectCoDriverActivity> {
  private final Provider<SelectCoDriverContract.Presenter> presenterProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  /**
   * Only stores the providers. No value is requested until injectMembers runs.
   */
  public SelectCoDriverActivity_MembersInjector(
      Provider<SelectCoDriverContract.Presenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  public static MembersInjector<SelectCoDriverActivity> create(
      Provider<SelectCoDriverContract.Presenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new SelectCoDriverActivity_MembersInjector(
        presenterProvider, actionHandlerProvider, driverContextModelProvider);
  }

  @Override
  public void injectMembers(SelectCoDriverActivity instance) {
    // onCreate uses presenter right after super.onCreate, so this injection has to be complete by
    // the time super.onCreate returns.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
    // The driver context model is injected last, and the order of these three calls has no effect
    // on one another.
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance, driverContextModelProvider.get());
  }
}
