/*
 * Binds the general screen's presenter and condition-options model interfaces to their concrete
 * classes for Dagger, each held once per ContextScope so injections in that scope share one
 * instance.
 */
package com.selredex.ui.general.di;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.general.GeneralContract;
import com.selredex.ui.general.GeneralPresenter;
import com.selredex.ui.general.model.ConditionOptionsModel;
import com.selredex.ui.general.model.ConditionOptionsModelImpl;

import dagger.Binds;

@dagger.Module
public abstract class GeneralModule {

    @ContextScope
    @Binds
    abstract GeneralContract.Presenter providePresenter(GeneralPresenter presenter);

    @ContextScope
    @Binds
    abstract ConditionOptionsModel provideConditionOptionsModel(ConditionOptionsModelImpl model);
}
