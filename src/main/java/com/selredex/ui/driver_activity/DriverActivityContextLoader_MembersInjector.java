/*
 * Fills the injected fields of a DriverActivityContextLoader. The presenter goes into the
 * BaseActivity field, and the action handler and driver context model go into the
 * DriverContextActivity fields, using those classes' injectors. The activity's own
 * apkCompatibility field is then set through the static injectApkCompatibility. Each provider is
 * queried once per injectMembers call.
 */
package com.selredex.ui.driver_activity;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.compability.ApkCompatibility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverActivityContextLoader_MembersInjector implements MembersInjector<DriverActivityContextLoader> {

	/**
	 * The constructor parameter named eventEmitterProvider is stored in this actionHandlerProvider
	 * field.
	 */
	private final Provider<DriverActivityContextLoaderContract.Presenter> presenterProvider;
	private final Provider<ActionHandler> actionHandlerProvider;
	private final Provider<DriverContextModel> driverContextModelProvider;
	private final Provider<ApkCompatibility> apkCompatibilityProvider;

	public DriverActivityContextLoader_MembersInjector(Provider<DriverActivityContextLoaderContract.Presenter> presenterProvider,
													   Provider<ActionHandler> eventEmitterProvider, Provider<DriverContextModel> driverContextModelProvider,
													   Provider<ApkCompatibility> apkCompatibilityProvider) {
		this.presenterProvider = presenterProvider;
		this.actionHandlerProvider = eventEmitterProvider;
		this.driverContextModelProvider = driverContextModelProvider;
		this.apkCompatibilityProvider = apkCompatibilityProvider;
	}

	public static MembersInjector<DriverActivityContextLoader> create(Provider<DriverActivityContextLoaderContract.Presenter> presenterProvider,
																	  Provider<ActionHandler> eventEmitterProvider, Provider<DriverContextModel> driverContextModelProvider,
																	  Provider<ApkCompatibility> apkCompatibilityProvider) {
		return new DriverActivityContextLoader_MembersInjector(presenterProvider, eventEmitterProvider, driverContextModelProvider, apkCompatibilityProvider);
	}

	/**
	 * Inherited fields are injected first, then the field declared on this activity.
	 */
	@Override
	public void injectMembers(DriverActivityContextLoader instance) {
		BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
		DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
		DriverContextActivity_MembersInjector.injectDriverContextModel(instance, driverContextModelProvider.get());
		DriverActivityContextLoader_MembersInjector.injectApkCompatibility(instance, apkCompatibilityProvider.get());
	}

	/**
	 * Writes the field directly, so apkCompatibility on DriverActivityContextLoader must be
	 * visible within this package.
	 */
	public static void injectApkCompatibility(DriverActivityContextLoader instance, ApkCompatibility apkCompatibility) {
		instance.apkCompatibility = apkCompatibility;
	}
}
