/*
 * Dagger MembersInjector that fills the injected fields of an already created
 * VehicleInspectionActivity, as needed when Android rather than Dagger constructs the activity.
 * injectMembers pulls one value from each of the three providers and hands them to the base class
 * injectors: the presenter first, then the action handler and the driver context model.
 */
package com.selredex.ui.dvir;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class should only be accessed by generated code! If you need to use it or an instance of
 * it, please find the appropriate {@link dagger.Component} and request a {@code Provider,
 * Lazy, or Factory} of the most-derived type.
 */
public final class VehicleInspectionActivity_MembersInjector
        implements MembersInjector<VehicleInspectionActivity> {
    /**
     * Kept so that injectMembers can call get each time; a scoped provider returns the same object
     * on every call.
     */
    private final Provider<EmptyPresenter> presenterProvider;

    private final Provider<ActionHandler> actionHandlerProvider;

    private final Provider<DriverContextModel> driverContextModelProvider;

    public VehicleInspectionActivity_MembersInjector(
            Provider<EmptyPresenter> presenterProvider,
            Provider<ActionHandler> actionHandlerProvider,
            Provider<DriverContextModel> driverContextModelProvider) {
        this.presenterProvider = presenterProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.driverContextModelProvider = driverContextModelProvider;
    }

    public static MembersInjector<VehicleInspectionActivity> create(
            Provider<EmptyPresenter> presenterProvider,
            Provider<ActionHandler> actionHandlerProvider,
            Provider<DriverContextModel> driverContextModelProvider) {
        return new VehicleInspectionActivity_MembersInjector(
                presenterProvider, actionHandlerProvider, driverContextModelProvider);
    }

    /**
     * Calls each provider once per call, so injecting the same activity twice overwrites its
     * fields with whatever the providers return at that moment.
     */
    @Override
    public void injectMembers(VehicleInspectionActivity instance) {
        BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
        DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
        DriverContextActivity_MembersInjector.injectDriverContextModel(
                instance, driverContextModelProvider.get());
    }
}
