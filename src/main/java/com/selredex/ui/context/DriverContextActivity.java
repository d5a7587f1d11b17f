package com.selredex.ui.context;

import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.selredex.di.ComponentManager;
import com.selredex.ui.base.BaseActivity;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import javax.inject.Inject;

/**
 * Base of the screens that work inside a loaded driver context; they are injected from the
 * driver-context component.
 *
 * @param <P> Presenter associated with this view
 */
public abstract class DriverContextActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Inject
    protected ActionHandler actionHandler;

    @Inject
    protected DriverContextModel driverContextModel;

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the presenter is already set when the base class
        // uses it.
        injectSelf(ComponentManager.getInstance().getDriverContextActivityComponent());
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses call the matching inject overload on the component.
     */
    protected abstract void injectSelf(DriverContextComponent component);
}
