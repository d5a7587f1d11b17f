/*
 * Dagger module that binds InsertEventPresenter as the implementation supplied wherever
 * InsertEventContract.Presenter is injected.
 */
package com.selredex.ui.event.insert_status.di;

import com.selredex.ui.event.insert_status.InsertEventContract;
import com.selredex.ui.event.insert_status.InsertEventPresenter;

import dagger.Binds;

@dagger.Module
public abstract class InsertEventModule {

    @Binds
    abstract InsertEventContract.Presenter providePresenter(InsertEventPresenter presenter);
}
