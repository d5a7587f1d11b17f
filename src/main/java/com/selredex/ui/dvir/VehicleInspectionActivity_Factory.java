/*
 * Dagger Factory that builds a VehicleInspectionActivity and fills its injected fields from three
 * providers. Construction uses the no-argument constructor. The presenter is then set through
 * BaseActivity_MembersInjector, followed by the action handler and driver context model through
 * DriverContextActivity_MembersInjector. Each get call makes a new activity and pulls fresh values
 * from each provider, so any sharing depends on how those providers are scoped.
 */
package com.selredex.ui.dvir;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class should only be accessed by generated code! If you need to use it or an instance of
 * it, please find the appropriate {@link dagger.Component} and request a {@code Provider,
 * Lazy, or Factory} of the most-derived type.
 */
public final class VehicleInspectionActivity_Factory
        implements Factory<VehicleInspectionActivity> {
    /**
     * The providers are only stored until get, so creating the factory resolves no dependency.
     */
    private final Provider<EmptyPresenter> presenterProvider;

    private final Provider<ActionHandler> actionHandlerProvider;

    private final Provider<DriverContextModel> driverContextModelProvider;

    public VehicleInspectionActivity_Factory(
            Provider<EmptyPresenter> presenterProvider,
            Provider<ActionHandler> actionHandlerProvider,
            Provider<DriverContextModel> driverContextModelProvider) {
        this.presenterProvider = presenterProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.driverContextModelProvider = driverContextModelProvider;
    }

    @Override
    public VehicleInspectionActivity get() {
        return provideInstance(
                presenterProvider, actionHandlerProvider, driverContextModelProvider);
    }

    /**
     * Static, so construction plus injection works without a factory instance. Providers are read
     * in the order presenter, action handler, driver context model.
     */
    public static VehicleInspectionActivity provideInstance(
            Provider<EmptyPresenter> presenterProvider,
            Provider<ActionHandler> actionHandlerProvider,
            Provider<DriverContextModel> driverContextModelProvider) {
        VehicleInspectionActivity instance = newVehicleInspectionActivity();
        BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
        DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
        DriverContextActivity_MembersInjector.injectDriverContextModel(
                instance, driverContextModelProvider.get());
        return instance;
    }

    /**
     * Only wraps the providers; none of them is called here.
     */
    public static VehicleInspectionActivity_Factory create(
            Provider<EmptyPresenter> presenterProvider,
            Provider<ActionHandler> actionHandlerProvider,
            Provider<DriverContextModel> driverContextModelProvider) {
        return new VehicleInspectionActivity_Factory(
                presenterProvider, actionHandlerProvider, driverContextModelProvider);
    }

    public static VehicleInspectionActivity newVehicleInspectionActivity() {
        return new VehicleInspectionActivity();
    }
}
