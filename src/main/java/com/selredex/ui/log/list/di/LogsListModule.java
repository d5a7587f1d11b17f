/*
 * Binds the log list presenter and model interfaces to the concrete classes Dagger injects for
 * them, so each is created once per ContextScope component.
 */
package com.selredex.ui.log.list.di;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.log.list.LogsListContract;
import com.selredex.ui.log.list.LogsListPresenter;
import com.selredex.ui.log.list.model.LogListModel;
import com.selredex.ui.log.list.model.LogListModelImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LogsListModule {

    @Binds
    @ContextScope
    abstract LogsListContract.Presenter providePresenter(LogsListPresenter presenter);

    @Binds
    @ContextScope
    abstract LogListModel provideModel(LogListModelImpl model);
}
