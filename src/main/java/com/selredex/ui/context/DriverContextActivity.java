package com.selredex.ui.context;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.selredex.di.ComponentManager;
import com.selredex.ui.base.BaseActivity;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.driving.DrivingActivity;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.Consts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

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
     * Made in onResume and disposed in onPause, so only the screen in front reacts, with a new
     * subscription on each resume.
     */
    private Disposable drivingScreenDisposable;

    /**
     * While in front, follows EventProcessor's driving-screen actions: "open" brings the driving
     * screen over any other screen, "close" finishes the driving screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        drivingScreenDisposable = actionHandler.getDrivingScreenActionSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> {
                    // The driving screen never opens another copy of itself, and other screens
                    // ignore close.
                    boolean isDrivingScreen = this instanceof DrivingActivity;
                    if (!isDrivingScreen && Consts.ACTION_OPEN_DRIVING_SCREEN.equals(action)) {
                        startActivity(new Intent(this, DrivingActivity.class));
                    } else if (isDrivingScreen && Consts.ACTION_CLOSE_DRIVING_SCREEN.equals(action)) {
                        finish();
                    }
                }, Timber::e);
    }

    @Override
    protected void onPause() {
        // Disposed before super.onPause so that no action reaches a paused screen.
        drivingScreenDisposable.dispose();
        super.onPause();
    }

    /**
     * Subclasses call the matching inject overload on the component.
     */
    protected abstract void injectSelf(DriverContextComponent component);
}
