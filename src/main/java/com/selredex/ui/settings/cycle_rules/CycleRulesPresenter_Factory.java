/*
 * Builds CycleRulesPresenter instances for injection. get() passes the stored driver-context
 * provider to provideInstance, which pulls one model and calls the constructor.
 * newCycleRulesPresenter takes a ready model directly.
 */
package com.selredex.ui.settings.cycle_rules;

import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CycleRulesPresenter_Factory implements Factory<CycleRulesPresenter> {

    /**
     * Resolved again on every get(), so presenters share a model only if this provider caches it.
     */
    private final Provider<DriverContextModel> driverContextModelProvider;

    public CycleRulesPresenter_Factory(Provider<DriverContextModel> driverContextModelProvider) {
        this.driverContextModelProvider = driverContextModelProvider;
    }

    @Override
    public CycleRulesPresenter get() {
        return provideInstance(driverContextModelProvider);
    }

    public static CycleRulesPresenter provideInstance(Provider<DriverContextModel> driverContextModelProvider) {
        return new CycleRulesPresenter(driverContextModelProvider.get());
    }

    public static CycleRulesPresenter_Factory create(Provider<DriverContextModel> driverContextModelProvider) {
        return new CycleRulesPresenter_Factory(driverContextModelProvider);
    }

    public static CycleRulesPresenter newCycleRulesPresenter(DriverContextModel driverContextModel) {
        return new CycleRulesPresenter(driverContextModel);
    }
}
