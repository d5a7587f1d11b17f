/*
 * Tells Dagger to supply RecapPresenter wherever RecapContract.Presenter is requested and
 * RecapModelImpl wherever RecapModel is requested, with both bindings scoped to ContextScope.
 */
package com.selredex.ui.recap.di;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.recap.RecapContract;
import com.selredex.ui.recap.RecapPresenter;
import com.selredex.ui.recap.model.RecapModel;
import com.selredex.ui.recap.model.RecapModelImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RecapModule {

    @ContextScope
    @Binds
    abstract RecapContract.Presenter providePresenter(RecapPresenter presenter);

    @ContextScope
    @Binds
    abstract RecapModel provideModel(RecapModelImpl model);
}
