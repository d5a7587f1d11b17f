/*
 * Builds RoadsideInspectionMainPresenter instances for the dependency graph. get() delegates to
 * provideInstance, which pulls one DriverContextModel from the provider for each presenter it
 * creates. newRoadsideInspectionMainPresenter takes the model directly and uses no provider. The
 * factory keeps no presenter, so limiting the screen to one instance is left to the component.
 */
package com.selredex.ui.roadside.inspection;

import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoadsideInspectionMainPresenter_Factory implements Factory<RoadsideInspectionMainPresenter> {
    private final Provider<DriverContextModel> _driverContextModelProvider;

    public RoadsideInspectionMainPresenter_Factory(Provider<DriverContextModel> _driverContextModelProvider) {
        this._driverContextModelProvider = _driverContextModelProvider;
    }

    @Override
    public RoadsideInspectionMainPresenter get() {
        return provideInstance(_driverContextModelProvider);
    }

    public static RoadsideInspectionMainPresenter provideInstance(Provider<DriverContextModel> _driverContextModelProvider) {
        // The provider is asked for a model only when a presenter is built, not when the factory
        // is created.
        return new RoadsideInspectionMainPresenter(_driverContextModelProvider.get());
    }

    public static RoadsideInspectionMainPresenter_Factory create(Provider<DriverContextModel> _driverContextModelProvider) {
        return new RoadsideInspectionMainPresenter_Factory(_driverContextModelProvider);
    }

    /**
     * Uses the given model as is; no provider is consulted.
     */
    public static RoadsideInspectionMainPresenter newRoadsideInspectionMainPresenter(DriverContextModel _driverContextModel) {
        return new RoadsideInspectionMainPresenter(_driverContextModel);
    }
}
