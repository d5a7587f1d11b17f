/*
 * Builds selector presenters from a provider of the driver context model. get and provideInstance
 * resolve the model while the presenter is being built, while
 * newRoadsideInspectionSelectorPresenter takes a model directly.
 */
package com.selredex.ui.roadside.selector;

import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoadsideInspectionSelectorPresenter_Factory implements Factory<RoadsideInspectionSelectorPresenter> {
    /**
     * Read only inside provideInstance, never at construction.
     */
    private final Provider<DriverContextModel> _driverContextModelProvider;

    public RoadsideInspectionSelectorPresenter_Factory(Provider<DriverContextModel> _driverContextModelProvider) {
        this._driverContextModelProvider = _driverContextModelProvider;
    }

    @Override
    public RoadsideInspectionSelectorPresenter get() {
        // This factory caches nothing; each call builds a new presenter.
        return provideInstance(_driverContextModelProvider);
    }

    public static RoadsideInspectionSelectorPresenter provideInstance(Provider<DriverContextModel> _driverContextModelProvider) {
        // The model is fetched from the provider at this moment, not when the factory is created.
        return new RoadsideInspectionSelectorPresenter(_driverContextModelProvider.get());
    }

    public static RoadsideInspectionSelectorPresenter_Factory create(Provider<DriverContextModel> _driverContextModelProvider) {
        return new RoadsideInspectionSelectorPresenter_Factory(_driverContextModelProvider);
    }

    /**
     * Lets callers that already hold a model skip the provider.
     */
    public static RoadsideInspectionSelectorPresenter newRoadsideInspectionSelectorPresenter(DriverContextModel _driverContextModel) {
        return new RoadsideInspectionSelectorPresenter(_driverContextModel);
    }
}
