/*
 * Base for activities in the authorization flow: each subclass injects itself from the shared
 * authorization component, then the base activity's own creation logic runs.
 */
package com.selredex.ui.authorization;

import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.selredex.di.ComponentManager;
import com.selredex.ui.base.BaseActivity;
import com.selredex.ui.base.BasePresenter;
import com.selredex.utils.ProgressManager;

public abstract class AuthorizationActivity<T extends BasePresenter> extends BaseActivity<T> implements ProgressManager.Provider {
    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        AuthorizationComponent component = ComponentManager.getInstance().getAuthorizationComponent();
        injectSelf(component);
        // This comes after injectSelf so that the base onCreate runs with the injected members
        // already in place.
        super.onCreate(savedInstanceState);
    }

    protected abstract void injectSelf(AuthorizationComponent component);
}
