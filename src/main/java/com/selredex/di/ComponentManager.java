/*
 * Builds and caches the app's Dagger components in one process-wide instance. init builds the root
 * app component from the application object and injects into that application. The authorization
 * and driver context components are built from the root component the first time they are
 * requested. The service component is built on top of the driver context component. Each cached
 * component is kept until its release method clears the field, and the next getter call then
 * builds a fresh one. Call init before any other getter, because the child components are built
 * from appComponent.
 */
package com.selredex.di;

import android.support.annotation.NonNull;

import com.selredex.app.TheApp;
import com.selredex.di.component.AppComponent;
import com.selredex.di.component.DaggerAppComponent;
import com.selredex.di.component.DaggerServiceComponent;
import com.selredex.di.component.ServiceComponent;
import com.selredex.di.modules.AppModule;
import com.selredex.ui.authorization.AuthorizationComponent;
import com.selredex.ui.authorization.DaggerAuthorizationComponent;
import com.selredex.ui.context.di.DaggerDriverContextComponent;
import com.selredex.ui.context.di.DriverContextComponent;

public final class ComponentManager {

    private AppComponent appComponent;
    private AuthorizationComponent authorizationComponent;
    private DriverContextComponent driverContextComponent;
    private ServiceComponent serviceComponent;

    private ComponentManager() {
    }

    @NonNull
    public static ComponentManager getInstance() {
        // The JVM initializes the nested Holder class only when this line first runs, so the
        // single instance is created lazily, and class initialization guarantees its constructor
        // runs once.
        return Holder.INSTANCE;
    }


    public final void init(TheApp app) {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(app))
                .build();

        appComponent.inject(app);
    }

    public final ServiceComponent getServiceComponent() {
        if (serviceComponent != null) {
            return serviceComponent;
        }

        // Gets the driver context component through its getter, which builds it if needed, then
        // caches the result. Releasing the driver context component later does not clear this
        // field, so a cached service component keeps the one it was built with.
        return serviceComponent = DaggerServiceComponent.builder()
                .driverContextComponent(getDriverContextActivityComponent())
                .build();
    }

    public final void releaseServiceComponent() {
        serviceComponent = null;
    }


    public final AuthorizationComponent getAuthorizationComponent() {
        return createAuthorizationComponent();
    }

    private AuthorizationComponent createAuthorizationComponent() {
        if (authorizationComponent != null) {
            return authorizationComponent;
        }

        authorizationComponent = DaggerAuthorizationComponent.builder()
                .appComponent(appComponent)
                .build();

        return authorizationComponent;
    }

    public void releaseAuthorizationComponent() {
        authorizationComponent = null;
    }


    public final DriverContextComponent getDriverContextActivityComponent() {
        return createDriverContextComponent();
    }

    public void releaseDriverContextComponent() {
        driverContextComponent = null;
    }

    private DriverContextComponent createDriverContextComponent() {
        if (driverContextComponent != null) {
            return driverContextComponent;
        }

        driverContextComponent = DaggerDriverContextComponent.builder()
                .appComponent(appComponent)
                .build();

        return driverContextComponent;
    }


    private static final class Holder {
        private static final ComponentManager INSTANCE = new ComponentManager();
    }
}
