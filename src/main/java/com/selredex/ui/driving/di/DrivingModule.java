/*
 * Dagger module binding DrivingContract.Presenter to DrivingPresenter, so each ContextScope
 * component keeps a single presenter instance.
 */
package com.selredex.ui.driving.di;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.driving.DrivingContract;
import com.selredex.ui.driving.DrivingPresenter;

import dagger.Binds;

@dagger.Module
public abstract class DrivingModule {

    @Binds
    @ContextScope
    abstract DrivingContract.Presenter providePresenter(DrivingPresenter presenter);
}
