/*
 * Binds the loader's presenter and model interfaces to their concrete classes within the
 * ContextScope, so injection sites receive the scoped implementations.
 */
package com.selredex.ui.driver_activity;

import com.selredex.di.scopes.ContextScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DriverActivityContextLoaderModule {

    @ContextScope
    @Binds
    abstract DriverActivityContextLoaderContract.Presenter providePresenter(DriverActivityContextLoaderPresenter presenter);

    @ContextScope
    @Binds
    abstract DriverActivityContextLoaderContract.Model provideModel(DriverActivityContextLoaderModel model);
}
