/*
 * Binds VehicleContextModel to ChangeStatusContract.Model under ContextScope, and
 * ChangeStatusPresenter to ChangeStatusContract.Presenter.
 */
package com.selredex.ui.status;

import com.selredex.di.scopes.ContextScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class VehicleContextModule {
    @ContextScope
    @Binds
    abstract ChangeStatusContract.Model provideVehicleContextModel(VehicleContextModel vehicleContextModel);

    /**
     * This binding has no scope annotation, so it adds no caching of its own.
     */
    @Binds
    abstract ChangeStatusContract.Presenter providePresenter(ChangeStatusPresenter changeStatusPresenter);
}
