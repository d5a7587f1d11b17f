/*
 * Application entry point that sets up crash reporting, Joda time zones, Timber and Hawk logging
 * and the dependency graph in a fixed order, then registers the injected lifecycle tracker for
 * activity callbacks.
 */
package com.selredex.app;

import android.app.Application;
import android.content.Context;

import com.selredex.di.ComponentManager;
import com.selredex.utils.AppLifecycleTracker;
import com.selredex.utils.timber.CustomTagDebugTree;
import com.crashlytics.android.Crashlytics;
import com.orhanobut.hawk.Hawk;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;

import javax.inject.Inject;

import net.danlew.android.joda.ResourceZoneInfoProvider;

import org.joda.time.DateTimeZone;

import timber.log.Timber;

public final class TheApp extends Application {

    @Inject
    AppLifecycleTracker appLifecycleTracker;

    @Override
    public final void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        initJodaTimeAndroid(this);
        Timber.plant(new CustomTagDebugTree());
        // Hawk's log interceptor forwards to Timber, so the Timber tree is planted first.
        Hawk.init(this).setLogInterceptor(message -> Timber.d(message)).build();
        ComponentManager.getInstance().init(this);
        // Nothing in this class assigns appLifecycleTracker, so it has to be injected by this
        // point or a null tracker is registered.
        registerActivityLifecycleCallbacks(appLifecycleTracker);
    }

    private void initJodaTimeAndroid(Context context) {
        try {
            DateTimeZone.setProvider(new ResourceZoneInfoProvider(context));
        } catch (IOException e) {
            // A missing zone resource aborts startup with a RuntimeException wrapping the
            // IOException.
            throw new RuntimeException("Could not read ZoneInfoMap. You are probably using Proguard wrong.", e);
        }
    }

}
