/*
 * Dagger module that supplies DriverDailyPresenter wherever DriverDailyContract.Presenter is
 * injected.
 */
package com.selredex.ui.roadside.inspection;

import dagger.Binds;

@dagger.Module
public abstract class DriverDailyModule {

    @Binds
    abstract DriverDailyContract.Presenter providePresenter(final DriverDailyPresenter presenter);
}
