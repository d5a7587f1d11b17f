/*
 * Binds AuthModel as the login model and LoginPresenter as the presenter, each held once per
 * AuthScope component.
 */
package com.selredex.ui.login;

import com.selredex.di.scopes.AuthScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LoginModule {

    @AuthScope
    @Binds
    abstract LoginContract.Model provideLoginModel(AuthModel model);

    @AuthScope
    @Binds
    abstract LoginContract.Presenter providePresenter(LoginPresenter presenter);

}
