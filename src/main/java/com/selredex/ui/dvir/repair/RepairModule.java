/*
 * Tells Dagger to supply RepairPresenter wherever RepairContract.Presenter is requested.
 */
package com.selredex.ui.dvir.repair;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RepairModule {

    @Binds
    abstract RepairContract.Presenter providePresenter(RepairPresenter repairPresenter);
}
