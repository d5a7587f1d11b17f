/*
 * Fills the three injected members of a ChangePasswordActivity. The presenter goes in through the
 * base activity setter, while the action handler and driver context model go in through the
 * driver-context activity setters. Each injectMembers call reads every provider once.
 */
package com.selredex.ui.settings.change_password;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
	private final Provider<ChangePasswordPresenter> presenterProvider;
	private final Provider<ActionHandler> actionHandlerProvider;

	private final Provider<DriverContextModel> driverContextModelProvider;

	/**
	 * Holds providers rather than values, so nothing is resolved until injectMembers runs.
	 */
	public ChangePasswordActivity_MembersInjector(Provider<ChangePasswordPresenter> presenterProvider,
												   Provider<ActionHandler> actionHandlerProvider,
												   Provider<DriverContextModel> driverContextModelProvider) {

		this.presenterProvider = presenterProvider;
		this.actionHandlerProvider = actionHandlerProvider;
		this.driverContextModelProvider = driverContextModelProvider;

	}

	public static MembersInjector<ChangePasswordActivity> create(Provider<ChangePasswordPresenter> presenterProvider,
																  Provider<ActionHandler> actionHandlerProvider,
																  Provider<DriverContextModel> driverContextModelProvider) {
		return new ChangePasswordActivity_MembersInjector(presenterProvider,
				actionHandlerProvider,
				driverContextModelProvider);
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public void injectMembers(ChangePasswordActivity instance) {
		// The three setters do not depend on each other; each receives the one value its provider
		// returns during this call.
		BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
		DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
		DriverContextActivity_MembersInjector.injectDriverContextModel(instance, driverContextModelProvider.get());
	}
}
