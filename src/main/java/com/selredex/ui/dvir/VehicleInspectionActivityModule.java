/*
 * Dagger module binding VehicleInspectionContract.View to VehicleInspectionActivity, kept once per
 * ContextScope component.
 */
package com.selredex.ui.dvir;

import com.selredex.di.scopes.ContextScope;

import dagger.Binds;

@dagger.Module
public abstract class VehicleInspectionActivityModule {

    @Binds
    @ContextScope
    abstract VehicleInspectionContract.View provideVehicleInspectionView(VehicleInspectionActivity vehicleInspectionActivity);
}
