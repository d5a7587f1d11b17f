/*
 * Dagger's members injector for DriverContextActivity. injectMembers takes one value from each
 * provider and writes it into the activity: the presenter first through BaseActivity's injector,
 * then actionHandler, then driverContextModel. The static inject helpers let the injectors of
 * subclasses reuse the same field writes.
 */
package com.selredex.ui.context;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter of the base activity and the two fields shared by driver-context activities.
 */
public final class DriverContextActivity_MembersInjector<P extends BasePresenter>
    implements MembersInjector<DriverContextActivity<P>> {
  /**
   * Each provider is asked once per injectMembers call, so an unscoped binding gives every
   * activity its own object, while a scoped one is shared.
   */
  private final Provider<P> presenterProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public DriverContextActivity_MembersInjector(
      Provider<P> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  public static <P extends BasePresenter> MembersInjector<DriverContextActivity<P>> create(
      Provider<P> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new DriverContextActivity_MembersInjector<P>(
        presenterProvider, actionHandlerProvider, driverContextModelProvider);
  }

  /**
   * None of the three writes reads a field set by another, so their order does not change the
   * result.
   */
  @Override
  public void injectMembers(DriverContextActivity<P> instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectActionHandler(instance, actionHandlerProvider.get());
    injectDriverContextModel(instance, driverContextModelProvider.get());
  }

  /**
   * Assigns the protected field directly, which works because this class sits in the same package;
   * no null check is made.
   */
  public static <P extends BasePresenter> void injectActionHandler(
      DriverContextActivity<P> instance, ActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static <P extends BasePresenter> void injectDriverContextModel(
      DriverContextActivity<P> instance, DriverContextModel driverContextModel) {
    instance.driverContextModel = driverContextModel;
  }
}
