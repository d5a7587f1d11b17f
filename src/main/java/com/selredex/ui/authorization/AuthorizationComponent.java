/*
 * Dagger component in AuthScope that builds on the bindings AppComponent exposes, plus
 * LoginModule, to inject the login and password recovery activities.
 */
package com.selredex.ui.authorization;

import com.selredex.di.component.AppComponent;
import com.selredex.di.scopes.AuthScope;
import com.selredex.ui.login.LoginActivity;
import com.selredex.ui.login.LoginModule;
import com.selredex.ui.password.PasswordRecoveryActivity;

import dagger.Component;

@AuthScope
@Component(dependencies = AppComponent.class, modules = {LoginModule.class})
public interface AuthorizationComponent {
    void inject(LoginActivity activity);
    void inject(PasswordRecoveryActivity activity);
}
