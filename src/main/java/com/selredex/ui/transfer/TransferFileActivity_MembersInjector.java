/*
 * Fills a TransferFileActivity's injected members from three providers. The presenter goes through
 * BaseActivity_MembersInjector, and the ActionHandler and DriverContextModel go through
 * DriverContextActivity_MembersInjector. create and the constructor only store the providers, and
 * injectMembers resolves them each time an activity is injected.
 */
package com.selredex.ui.transfer;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferFileActivity_MembersInjector
    implements MembersInjector<TransferFileActivity> {
  private final Provider<EmptyPresenter> presenterProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public TransferFileActivity_MembersInjector(
      Provider<EmptyPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  public static MembersInjector<TransferFileActivity> create(
      Provider<EmptyPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new TransferFileActivity_MembersInjector(
        presenterProvider, actionHandlerProvider, driverContextModelProvider);
  }

  @Override
  public void injectMembers(TransferFileActivity instance) {
    // Injection follows the class hierarchy: the base activity's member first, then the
    // DriverContextActivity ones. Each provider is asked once per call, so injecting two
    // activities resolves every provider twice.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
    DriverContextActivity_MembersInjector.injectDriverContextModel(instance, driverContextModelProvider.get());
  }
}
