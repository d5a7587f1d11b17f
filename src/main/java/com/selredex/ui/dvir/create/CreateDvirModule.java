/*
 * Dagger module that supplies CreateDvirPresenter wherever CreateDvirContract.Presenter is
 * injected.
 */
package com.selredex.ui.dvir.create;

import com.selredex.di.scopes.ContextScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CreateDvirModule {
    @ContextScope
    @Binds
    abstract CreateDvirContract.Presenter providePresenter(
            CreateDvirPresenter presenter);
}
