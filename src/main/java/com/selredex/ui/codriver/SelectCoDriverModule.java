/*
 * Binds the co-driver selection contract's presenter and model to their concrete classes for
 * injection. The model binding is marked with the context scope.
 */
package com.selredex.ui.codriver;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.codriver.model.CoDriverModel;
import com.selredex.ui.codriver.model.CoDriverModelImpl;
import com.selredex.ui.codriver.select.SelectCoDriverContract;
import com.selredex.ui.codriver.select.SelectCoDriverPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SelectCoDriverModule {

    @Binds
    abstract SelectCoDriverContract.Presenter providePresenter(SelectCoDriverPresenter presentImpl);

    /**
     * The scope annotation lets one model instance be shared within that context.
     */
    @Binds
    @ContextScope
    abstract CoDriverModel provideModel(CoDriverModelImpl modelImpl);
}
