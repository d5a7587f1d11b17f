/*
 * Injects the DrivingActivity fields: the presenter into the field declared by BaseActivity, and
 * the action handler and driver context model into the fields declared by DriverContextActivity.
 * It uses those classes' static injectors. The activity declares no injected field of its own, so
 * no per-activity inject method exists.
 */
package com.selredex.ui.driving;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrivingActivity_MembersInjector implements MembersInjector<DrivingActivity> {

	/**
	 * The three providers match the three fields that injectMembers fills.
	 */
	private final Provider<DrivingContract.Presenter> presenterProvider;
	private final Provider<ActionHandler> actionHandlerProvider;
	private final Provider<DriverContextModel> driverContextModelProvider;

	/**
	 * The eventEmitterProvider parameter is stored as actionHandlerProvider.
	 */
	public DrivingActivity_MembersInjector(Provider<DrivingContract.Presenter> presenterProvider,
										   Provider<ActionHandler> eventEmitterProvider, Provider<DriverContextModel> driverContextModelProvider) {
		this.presenterProvider = presenterProvider;
		this.actionHandlerProvider = eventEmitterProvider;
		this.driverContextModelProvider = driverContextModelProvider;
	}

	public static MembersInjector<DrivingActivity> create(Provider<DrivingContract.Presenter> presenterProvider,
														  Provider<ActionHandler> eventEmitterProvider, Provider<DriverContextModel> driverContextModelProvider) {
		return new DrivingActivity_MembersInjector(presenterProvider, eventEmitterProvider, driverContextModelProvider);
	}

	/**
	 * Each provider's get() is called once per injection, with the presenter first and then the
	 * DriverContextActivity fields.
	 */
	@Override
	public void injectMembers(DrivingActivity instance) {
		BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
		DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
		DriverContextActivity_MembersInjector.injectDriverContextModel(instance, driverContextModelProvider.get());
	}
}
