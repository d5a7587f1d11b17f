/*
 * Fills an already created SystemInformationActivity with its presenter, an ActionHandler and a
 * DriverContextModel, each taken from its own Provider. The presenter is assigned through the base
 * activity's injector, and the other two go through the driver-context activity's injector. No
 * dependency is read until injectMembers runs.
 */
package com.selredex.ui.settings.system_info;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemInformationActivity_MembersInjector implements MembersInjector<SystemInformationActivity> {
    /**
     * Providers are stored rather than values, so each injectMembers call asks them again. Whether
     * that returns a shared instance depends on the provider.
     */
    private final Provider<SystemInformationPresenter> presenterProvider;
    private final Provider<ActionHandler> actionHandlerProvider;
    private final Provider<DriverContextModel> driverContextModelProvider;

    public SystemInformationActivity_MembersInjector(Provider<SystemInformationPresenter> presenterProvider, Provider<ActionHandler> actionHandlerProvider, Provider<DriverContextModel> driverContextModelProvider) {
        this.presenterProvider = presenterProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.driverContextModelProvider = driverContextModelProvider;
    }

    public static MembersInjector<SystemInformationActivity> create(Provider<SystemInformationPresenter> presenterProvider, Provider<ActionHandler> actionHandlerProvider, Provider<DriverContextModel> driverContextModelProvider) {
        // Static shortcut that is equivalent to calling the constructor with the same three
        // providers.
        return new SystemInformationActivity_MembersInjector(presenterProvider, actionHandlerProvider, driverContextModelProvider);
    }

    public final void injectMembers(SystemInformationActivity instance) {
        // Each call pulls one value from every provider, in this order: presenter, action handler,
        // driver context model.
        BaseActivity_MembersInjector.injectPresenter(instance, this.presenterProvider.get());
        DriverContextActivity_MembersInjector.injectActionHandler(instance, this.actionHandlerProvider.get());
        DriverContextActivity_MembersInjector.injectDriverContextModel(instance, this.driverContextModelProvider.get());
    }
}
