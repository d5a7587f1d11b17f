/*
 * Declares the Dagger bindings for application-wide objects. These cover preferences, the
 * ObjectBox store, location helpers, the local broadcast manager, the auth repository and the
 * log-file service. Most providers take the Context from providesContext, so the one Application
 * passed to the constructor feeds the whole graph. Methods marked @Singleton are built once per
 * component and reused; providesContext is unscoped and runs on each request. The log-file service
 * depends on the selector, compressor and DriverContextModel bound here, plus an ActionHandler
 * that this module does not provide.
 */
package com.selredex.di.modules;

import android.app.Application;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.selredex.api.AuthApiService;
import com.selredex.beta.MyObjectBox;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.auth.AuthRepository;
import com.selredex.repositories.auth.AuthRepositoryImpl;
import com.selredex.repositories.logfile.ILogFileCompressor;
import com.selredex.repositories.logfile.ILogFileSelector;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.logfile.LogFileCompressor;
import com.selredex.repositories.logfile.LogFileSelector;
import com.selredex.repositories.logfile.LogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverContextModelImpl;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.CommonPreferencesImpl;
import com.selredex.utils.GpsLocationTracker;
import com.selredex.utils.android_location.AndroidLocationProvider;
import com.selredex.utils.android_location.AndroidLocationProviderImpl;
import com.selredex.utils.compability.ApkCompatibility;
import com.selredex.utils.compability.ApkCompatibilityImpl;

import dagger.Provides;

import io.objectbox.BoxStore;

import javax.inject.Singleton;

@dagger.Module
public final class AppModule {

    /**
     * Used only to reach the application context, so the Context consumers in this module get the
     * process-wide context rather than a short-lived one.
     */
    private final Application application;

    /**
     * The constructor takes an argument, so Dagger cannot create this module itself; it must be
     * handed to the component when the component is built.
     */
    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * This is an instance method and unscoped, so Dagger calls it through the module object on
     * each Context request; getApplicationContext returns the same process-wide object each time.
     */
    @Provides
    final Context providesContext() {
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    static AuthPreferences provideAuthPreferences() {
        return new AuthPreferences();
    }

    @Provides
    @Singleton
    static BoxStore provideBoxStore(Context context) {
        // Opens the ObjectBox database through MyObjectBox; the @Singleton scope keeps a single
        // open store per component instead of one per injection.
        return MyObjectBox.builder().androidContext(context).build();
    }

    @Provides
    @Singleton
    static ApproximateLocation provideApproximateLocation(Context context) {
        // ApproximateLocation receives only the AssetManager, not the Context itself.
        return new ApproximateLocation(context.getAssets());
    }

    @Provides
    @Singleton
    static GpsLocationTracker provideGpsLocationTracker(Context context) {
        return new GpsLocationTracker(context);
    }

    @Provides
    @Singleton
    static LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        // getInstance already returns one process-wide manager, so the scope only saves repeated
        // lookups.
        return LocalBroadcastManager.getInstance(context);
    }

    @Provides @Singleton
    static AuthRepository provideAuthRepository(AuthApiService authApiService, AuthPreferences authPreferences) {
        // AuthPreferences resolves to the singleton from provideAuthPreferences, so the repository
        // and every other consumer share one preferences object.
        return new AuthRepositoryImpl(authApiService, authPreferences);
    }

    @Provides @Singleton
    static ApkCompatibility provideApkCompatibility() {
        return new ApkCompatibilityImpl();
    }

    @Provides @Singleton
    static ILogFileSelector provideLogFileSelector(Context context) {
        return new LogFileSelector(context);
    }

    @Provides @Singleton
    static ILogFileCompressor provideLogFileCompressor() {
        return new LogFileCompressor();
    }

    @Provides @Singleton
    static ILogFileService provideLogFileService(
            Context context,
            ILogFileSelector logFileSelector,
            ILogFileCompressor logFileCompressor,
            ActionHandler actionHandler,
            DriverContextModel driverContextModel
    ) {
        // The argument order must match LogFileService's constructor; because the selector and
        // compressor arrive as interfaces, changing their bindings above changes what this service
        // uses without editing this line.
        return new LogFileService(context, logFileSelector, logFileCompressor, actionHandler, driverContextModel);
    }

    @Provides @Singleton
    static AndroidLocationProvider provideAndroidLocationProvider(Context context) {
        return new AndroidLocationProviderImpl(context);
    }

    @Provides @Singleton
    static CommonPreferences provideCommonPreferences(CommonPreferencesImpl commonPreferences) {
        // Binds the interface to its implementation, so Dagger must be able to build
        // CommonPreferencesImpl on its own; the method returns that object unchanged.
        return commonPreferences;
    }

    @Provides @Singleton
    static DriverContextModel provideDriverContextModel(DriverContextModelImpl driverContextModel) {
        // Because this binding is @Singleton, every DriverContextModel injection gets the same
        // object, including the one into provideLogFileService. This holds even if
        // DriverContextModelImpl itself is unscoped.
        return driverContextModel;
    }

}
