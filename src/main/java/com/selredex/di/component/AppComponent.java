/*
 * Declares the root Dagger component, assembled from the app, DAO and network modules and marked
 * singleton-scoped. Its provision methods expose app-wide objects to components that declare it as
 * a dependency, such as the authorization and driver context components built in ComponentManager.
 * Those objects include the context, the ObjectBox store, API services, preferences, repositories,
 * location helpers and DAOs. inject fills the application's injected members, and
 * ComponentManager.init calls it right after building the component.
 */
package com.selredex.di.component;

import android.content.Context;

import com.selredex.api.CommonApiService;
import com.selredex.api.EmailUploadApiService;
import com.selredex.app.TheApp;
import com.selredex.beta.db.DriveEventDao;
import com.selredex.data.db.DriverActivityContextDao;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.DriverLocationEntityDao;
import com.selredex.data.db.DriverViolationDao;
import com.selredex.data.db.EldDao;
import com.selredex.data.db.InspectionDao;
import com.selredex.data.db.RecentDriverDao;
import com.selredex.data.db.RecentVehicleDao;
import com.selredex.data.db.SignatureDao;
import com.selredex.data.db.SyncPointEntityDao;
import com.selredex.data.db.TinyDriverActivityDao;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.TrailersDao;
import com.selredex.data.db.UserDao;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.di.modules.AppModule;
import com.selredex.di.modules.DaoModule;
import com.selredex.di.modules.NetworkModule;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.auth.AuthRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.logfile.LogFileConverter;
import com.selredex.repositories.token.TokenRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.GpsLocationTracker;
import com.selredex.utils.android_location.AndroidLocationProvider;
import com.selredex.utils.compability.ApkCompatibility;

import dagger.Component;

import io.objectbox.BoxStore;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        DaoModule.class,
        NetworkModule.class
})
public interface AppComponent {

    // A dependent component can only obtain types that have a provision method here. A binding
    // that exists in the modules but has no method is not visible to dependents, so adding a
    // dependency downstream may require a new method in this interface.
    Context context();

    BoxStore boxStore();

    CommonApiService commonApiService();
    EmailUploadApiService emailUploadApiService();

    CommonPreferences commonPreferences();
    AuthPreferences authPreferences();
    ApproximateLocation approximateLocation();
    ApkCompatibility apkCompatibility();

    GpsLocationTracker gpsLocationTracker();
    ActionHandler actionHandler();
    AuthRepository authRepository();
    TokenRepository tokenRepository();
    AndroidLocationProvider androidLocationProvider();

    DriverContextModel driverContextModel();

    DriverDao driverDao();
    UserDao userDao();
    DriveEventDao driveEventDao();
    InspectionDao inspectionDao();
    VehicleDao vehicleDao();
    TrailersDao trailersDao();
    SignatureDao signatureDao();
    EldDao eldDao();

    DriverLocationEntityDao driverLocationEntityDao();
    ILogFileService logFileService();
    LogFileConverter logFileConverter();

    TinyDriverDao tinyDriverDao();
    TinyDriverActivityDao tinyDriverActivityDao();
    SyncPointEntityDao syncPointEntityDao();

    VehicleContextDao vehicleContextDao();
    RecentVehicleDao recentVehicleDao();
    RecentDriverDao recentDriverDao();
    DriverViolationDao driverViolationDao();
    DriverActivityContextDao driverActivityContextDao();

    // Members injection sets the @Inject fields of the given application object. It can only run
    // on a built component, which is why init builds first and then calls this.
    void inject(TheApp app);
}
