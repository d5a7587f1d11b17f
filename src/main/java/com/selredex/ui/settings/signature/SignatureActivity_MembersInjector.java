/*
 * Fills an already created SignatureActivity with three dependencies: its presenter, an
 * ActionHandler and a DriverContextModel, each taken from its own Provider. The presenter is
 * assigned through the base activity's injector, and the other two go through the driver-context
 * activity's injector.
 */
package com.selredex.ui.settings.signature;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureActivity_MembersInjector implements MembersInjector<SignatureActivity> {
    /**
     * Providers are stored rather than values, so each injectMembers call asks them again. Whether
     * that returns a shared instance depends on the provider.
     */
    private final Provider<SignaturePresenter> presenterProvider;
    private final Provider<ActionHandler> actionHandlerProvider;
    private final Provider<DriverContextModel> driverContextModelProvider;

    public SignatureActivity_MembersInjector(Provider<SignaturePresenter> presenterProvider, Provider<ActionHandler> actionHandlerProvider, Provider<DriverContextModel> driverContextModelProvider) {
        this.presenterProvider = presenterProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.driverContextModelProvider = driverContextModelProvider;
    }

    public static MembersInjector<SignatureActivity> create(Provider<SignaturePresenter> presenterProvider, Provider<ActionHandler> actionHandlerProvider, Provider<DriverContextModel> driverContextModelProvider) {
        // Static shortcut that is equivalent to calling the constructor with the same three
        // providers.
        return new SignatureActivity_MembersInjector(presenterProvider, actionHandlerProvider, driverContextModelProvider);
    }

    public final void injectMembers(SignatureActivity instance) {
        // Each call pulls one value from every provider, in this order: presenter, action handler,
        // driver context model.
        BaseActivity_MembersInjector.injectPresenter(instance, this.presenterProvider.get());
        DriverContextActivity_MembersInjector.injectActionHandler(instance, this.actionHandlerProvider.get());
        DriverContextActivity_MembersInjector.injectDriverContextModel(instance, this.driverContextModelProvider.get());
    }
}
