/*
 * Assembles the application's object graph with Dagger. The builder takes a required AppModule and
 * an optional NetworkModule, and the constructor sets up one provider per binding. Nearly every
 * provider is wrapped in DoubleCheck, so each binding is built on its first get() and that same
 * instance is returned for the life of this component. The accessor methods and inject(TheApp)
 * only pull from those providers, and a first request walks down its dependency chain; for
 * example, the first DAO request also builds the shared BoxStore. Every field is written once in
 * initialize and only read after that.
 */
package com.selredex.di.component;

import android.content.Context;

import com.selredex.api.AuthApiService;
import com.selredex.api.CommonApiService;
import com.selredex.api.EmailUploadApiService;
import com.selredex.app.TheApp;
import com.selredex.app.TheApp_MembersInjector;
import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.db.DriveEventDaoImpl;
import com.selredex.beta.db.DriveEventDaoImpl_Factory;
import com.selredex.data.db.DriverActivityContextDao;
import com.selredex.data.db.DriverActivityContextDaoImpl;
import com.selredex.data.db.DriverActivityContextDaoImpl_Factory;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.DriverDaoImpl;
import com.selredex.data.db.DriverDaoImpl_Factory;
import com.selredex.data.db.DriverLocationEntityDao;
import com.selredex.data.db.DriverLocationEntityDaoImpl;
import com.selredex.data.db.DriverLocationEntityDaoImpl_Factory;
import com.selredex.data.db.DriverViolationDao;
import com.selredex.data.db.DriverViolationDaoImpl;
import com.selredex.data.db.DriverViolationDaoImpl_Factory;
import com.selredex.data.db.EldDao;
import com.selredex.data.db.EldDaoImpl;
import com.selredex.data.db.EldDaoImpl_Factory;
import com.selredex.data.db.InspectionDao;
import com.selredex.data.db.InspectionDaoImpl;
import com.selredex.data.db.InspectionDaoImpl_Factory;
import com.selredex.data.db.RecentDriverDao;
import com.selredex.data.db.RecentDriverDaoImpl;
import com.selredex.data.db.RecentDriverDaoImpl_Factory;
import com.selredex.data.db.RecentVehicleDao;
import com.selredex.data.db.RecentVehicleDaoImpl;
import com.selredex.data.db.RecentVehicleDaoImpl_Factory;
import com.selredex.data.db.SignatureDao;
import com.selredex.data.db.SignatureDaoImpl;
import com.selredex.data.db.SignatureDaoImpl_Factory;
import com.selredex.data.db.SyncPointEntityDao;
import com.selredex.data.db.SyncPointEntityDaoImpl;
import com.selredex.data.db.SyncPointEntityDaoImpl_Factory;
import com.selredex.data.db.TinyDriverActivityDao;
import com.selredex.data.db.TinyDriverActivityDaoImpl;
import com.selredex.data.db.TinyDriverActivityDaoImpl_Factory;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.TinyDriverDaoImpl;
import com.selredex.data.db.TinyDriverDaoImpl_Factory;
import com.selredex.data.db.TrailersDao;
import com.selredex.data.db.TrailersDaoImpl;
import com.selredex.data.db.TrailersDaoImpl_Factory;
import com.selredex.data.db.UserDao;
import com.selredex.data.db.UserDaoImpl;
import com.selredex.data.db.UserDaoImpl_Factory;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.data.db.VehicleContextDaoImpl;
import com.selredex.data.db.VehicleContextDaoImpl_Factory;
import com.selredex.data.db.VehicleDao;
import com.selredex.data.db.VehicleDaoImpl;
import com.selredex.data.db.VehicleDaoImpl_Factory;
import com.selredex.di.modules.AppModule;
import com.selredex.di.modules.AppModule_ProvideAndroidLocationProviderFactory;
import com.selredex.di.modules.AppModule_ProvideApkCompatibilityFactory;
import com.selredex.di.modules.AppModule_ProvideApproximateLocationFactory;
import com.selredex.di.modules.AppModule_ProvideAuthPreferencesFactory;
import com.selredex.di.modules.AppModule_ProvideAuthRepositoryFactory;
import com.selredex.di.modules.AppModule_ProvideBoxStoreFactory;
import com.selredex.di.modules.AppModule_ProvideCommonPreferencesFactory;
import com.selredex.di.modules.AppModule_ProvideDriverContextModelFactory;
import com.selredex.di.modules.AppModule_ProvideGpsLocationTrackerFactory;
import com.selredex.di.modules.AppModule_ProvideLogFileCompressorFactory;
import com.selredex.di.modules.AppModule_ProvideLogFileSelectorFactory;
import com.selredex.di.modules.AppModule_ProvideLogFileServiceFactory;
import com.selredex.di.modules.AppModule_ProvidesContextFactory;
import com.selredex.di.modules.NetworkModule;
import com.selredex.di.modules.NetworkModule_ProvidesAuthApiFactory;
import com.selredex.di.modules.NetworkModule_ProvidesCommonApiFactory;
import com.selredex.di.modules.NetworkModule_ProvidesEmailUploadApiServiceFactory;
import com.selredex.di.modules.NetworkModule_ProvidesTokenRepositoryFactory;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.auth.AuthRepository;
import com.selredex.repositories.logfile.ILogFileCompressor;
import com.selredex.repositories.logfile.ILogFileSelector;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.logfile.LogFileConverter;
import com.selredex.repositories.logfile.LogFileConverter_Factory;
import com.selredex.repositories.token.TokenRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverContextModelImpl;
import com.selredex.ui.context.model.DriverContextModelImpl_Factory;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.ui.event_handling.ActionHandler_Factory;
import com.selredex.utils.AppLifecycleTracker;
import com.selredex.utils.AppLifecycleTracker_Factory;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.CommonPreferencesImpl_Factory;
import com.selredex.utils.GpsLocationTracker;
import com.selredex.utils.android_location.AndroidLocationProvider;
import com.selredex.utils.compability.ApkCompatibility;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept only for context(), which calls the module method directly instead of going through a
   * provider.
   */
  private AppModule appModule;

  /**
   * Holds the cached token repository. The driver context model and all three network API
   * providers are built from it, so they all receive the same instance.
   */
  private Provider<TokenRepository> providesTokenRepositoryProvider;

  private Provider<DriverContextModelImpl> driverContextModelImplProvider;

  private Provider<AuthApiService> providesAuthApiProvider;

  private Provider<UserDaoImpl> userDaoImplProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<AuthPreferences> provideAuthPreferencesProvider;

  /**
   * Stored as the concrete factory type and never wrapped in DoubleCheck, so each get() calls the
   * module's context method again instead of caching its result. Most of the context-dependent
   * providers below are built from it.
   */
  private AppModule_ProvidesContextFactory providesContextProvider;

  private Provider<ApproximateLocation> provideApproximateLocationProvider;

  private Provider<DriverLocationEntityDaoImpl> driverLocationEntityDaoImplProvider;

  private Provider<LogFileConverter> logFileConverterProvider;

  private Provider<EldDaoImpl> eldDaoImplProvider;

  private Provider<TinyDriverDaoImpl> tinyDriverDaoImplProvider;

  private Provider<DriverDaoImpl> driverDaoImplProvider;

  private Provider<VehicleDaoImpl> vehicleDaoImplProvider;

  private Provider<TinyDriverActivityDaoImpl> tinyDriverActivityDaoImplProvider;

  private Provider<VehicleContextDaoImpl> vehicleContextDaoImplProvider;

  private Provider<DriverViolationDaoImpl> driverViolationDaoImplProvider;

  private Provider<DriverActivityContextDaoImpl> driverActivityContextDaoImplProvider;

  private Provider<InspectionDaoImpl> inspectionDaoImplProvider;

  private Provider<CommonApiService> providesCommonApiProvider;

  private Provider<GpsLocationTracker> provideGpsLocationTrackerProvider;

  private Provider<SyncPointEntityDaoImpl> syncPointEntityDaoImplProvider;

  private Provider<DriveEventDaoImpl> driveEventDaoImplProvider;

  private Provider<EmailUploadApiService> providesEmailUploadApiServiceProvider;

  private Provider<RecentVehicleDaoImpl> recentVehicleDaoImplProvider;

  private Provider<TrailersDaoImpl> trailersDaoImplProvider;

  private Provider<ILogFileCompressor> provideLogFileCompressorProvider;

  private Provider<ILogFileSelector> provideLogFileSelectorProvider;

  private Provider<RecentDriverDaoImpl> recentDriverDaoImplProvider;

  /**
   * One BoxStore per component. Every DAO provider is built from this single provider, so all DAOs
   * of the component work on the same store, which is created on the first DAO or boxStore()
   * request.
   */
  private Provider<BoxStore> provideBoxStoreProvider;

  private Provider<SignatureDaoImpl> signatureDaoImplProvider;

  private Provider<AndroidLocationProvider> provideAndroidLocationProvider;

  private Provider<ILogFileService> provideLogFileServiceProvider;

  private Provider<AppLifecycleTracker> appLifecycleTrackerProvider;

  private Provider<ActionHandler> actionHandlerProvider;

  private Provider<CommonPreferences> provideCommonPreferencesProvider;

  private Provider<ApkCompatibility> provideApkCompatibilityProvider;

  /**
   * Wraps the module's binding around the implementation provider. The log file service and the
   * lifecycle tracker take this provider rather than the implementation provider.
   */
  private Provider<DriverContextModel> provideDriverContextModelProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that an
   * AppModule is present.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets up the providers in dependency order. Each factory receives provider fields that must
   * already be assigned, so moving a line above the one that sets a field it reads would hand that
   * factory a null provider. No bound object is built here; construction waits for the first
   * get().
   */
  private void initialize(final Builder builder) {
    this.providesContextProvider = AppModule_ProvidesContextFactory.create(builder.appModule);
    this.provideLogFileSelectorProvider =
        DoubleCheck.provider(AppModule_ProvideLogFileSelectorFactory.create(providesContextProvider));
    this.provideLogFileCompressorProvider =
        DoubleCheck.provider(AppModule_ProvideLogFileCompressorFactory.create());
    // ActionHandler has no dependencies. Its single cached instance is returned by actionHandler()
    // and is also passed into the log file service.
    this.actionHandlerProvider = DoubleCheck.provider(ActionHandler_Factory.create());
    this.providesTokenRepositoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesTokenRepositoryFactory.create(
                builder.networkModule, providesContextProvider));
    // Whatever the inner implementation factory returns on each call, the outer DoubleCheck keeps
    // the module factory's first result. As a result, commonPreferences() and the driver context
    // model share one object.
    this.provideCommonPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideCommonPreferencesFactory.create(
                CommonPreferencesImpl_Factory.create()));
    // Must come after the token repository and common preferences it reads. Its cached result is
    // then passed to the module's DriverContextModel binding on the next line, which is cached
    // separately.
    this.driverContextModelImplProvider =
        DoubleCheck.provider(
            DriverContextModelImpl_Factory.create(
                providesTokenRepositoryProvider, provideCommonPreferencesProvider));
    this.provideDriverContextModelProvider =
        DoubleCheck.provider(AppModule_ProvideDriverContextModelFactory.create(driverContextModelImplProvider));
    // Needs five providers that are assigned above, which is why the selector, compressor, action
    // handler and driver context model are set up first. The lifecycle tracker and two of the
    // network APIs below depend on it in turn.
    this.provideLogFileServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideLogFileServiceFactory.create(
                providesContextProvider,
                provideLogFileSelectorProvider,
                provideLogFileCompressorProvider,
                actionHandlerProvider,
                provideDriverContextModelProvider));
    // This is the tracker injected into TheApp. The first inject() builds it, and building it also
    // builds the log file service and the driver context model chain (token repository, common
    // preferences), caching each along the way.
    this.appLifecycleTrackerProvider =
        DoubleCheck.provider(
            AppLifecycleTracker_Factory.create(
                provideLogFileServiceProvider, provideDriverContextModelProvider));
    this.provideAuthPreferencesProvider =
        DoubleCheck.provider(AppModule_ProvideAuthPreferencesFactory.create());
    // Must be assigned before the first DAO line below, since every DAO factory reads this field.
    this.provideBoxStoreProvider =
        DoubleCheck.provider(AppModule_ProvideBoxStoreFactory.create(providesContextProvider));
    this.eldDaoImplProvider =
        DoubleCheck.provider(EldDaoImpl_Factory.create(provideBoxStoreProvider));
    this.driverDaoImplProvider =
        DoubleCheck.provider(DriverDaoImpl_Factory.create(provideBoxStoreProvider));
    this.userDaoImplProvider =
        DoubleCheck.provider(UserDaoImpl_Factory.create(provideBoxStoreProvider));
    this.driveEventDaoImplProvider =
        DoubleCheck.provider(DriveEventDaoImpl_Factory.create(provideBoxStoreProvider));
    this.vehicleDaoImplProvider =
        DoubleCheck.provider(VehicleDaoImpl_Factory.create(provideBoxStoreProvider));
    this.trailersDaoImplProvider =
        DoubleCheck.provider(TrailersDaoImpl_Factory.create(provideBoxStoreProvider));
    this.recentVehicleDaoImplProvider =
        DoubleCheck.provider(RecentVehicleDaoImpl_Factory.create(provideBoxStoreProvider));
    this.inspectionDaoImplProvider =
        DoubleCheck.provider(InspectionDaoImpl_Factory.create(provideBoxStoreProvider));
    this.vehicleContextDaoImplProvider =
        DoubleCheck.provider(VehicleContextDaoImpl_Factory.create(provideBoxStoreProvider));
    this.syncPointEntityDaoImplProvider =
        DoubleCheck.provider(SyncPointEntityDaoImpl_Factory.create(provideBoxStoreProvider));
    this.recentDriverDaoImplProvider =
        DoubleCheck.provider(RecentDriverDaoImpl_Factory.create(provideBoxStoreProvider));
    this.driverLocationEntityDaoImplProvider =
        DoubleCheck.provider(
            DriverLocationEntityDaoImpl_Factory.create(provideBoxStoreProvider));
    this.driverViolationDaoImplProvider =
        DoubleCheck.provider(DriverViolationDaoImpl_Factory.create(provideBoxStoreProvider));
    this.driverActivityContextDaoImplProvider =
        DoubleCheck.provider(DriverActivityContextDaoImpl_Factory.create(provideBoxStoreProvider));
    this.signatureDaoImplProvider =
        DoubleCheck.provider(SignatureDaoImpl_Factory.create(provideBoxStoreProvider));
    this.tinyDriverDaoImplProvider =
        DoubleCheck.provider(TinyDriverDaoImpl_Factory.create(provideBoxStoreProvider));
    this.tinyDriverActivityDaoImplProvider =
        DoubleCheck.provider(TinyDriverActivityDaoImpl_Factory.create(provideBoxStoreProvider));
    // The auth API needs only the network module and the token repository. It must come before the
    // common API, email upload API and auth repository providers, which all take it.
    this.providesAuthApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesAuthApiFactory.create(
                builder.networkModule, providesTokenRepositoryProvider));
    // The common and email upload APIs take the same five inputs. Both get the same auth API,
    // token repository and log file service instances plus a fresh context lookup, yet each is
    // built and cached as its own instance.
    this.providesCommonApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesCommonApiFactory.create(
                builder.networkModule,
                providesContextProvider,
                providesAuthApiProvider,
                providesTokenRepositoryProvider,
                provideLogFileServiceProvider));
    this.providesEmailUploadApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesEmailUploadApiServiceFactory.create(
                builder.networkModule,
                providesContextProvider,
                providesAuthApiProvider,
                providesTokenRepositoryProvider,
                provideLogFileServiceProvider));
    // Assigned this late because nothing in initialize reads it. context() is its only reader, and
    // it runs after construction.
    this.appModule = builder.appModule;
    // Built from the auth API and auth preferences, both of which are already assigned above.
    this.provideAuthRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideAuthRepositoryFactory.create(
                providesAuthApiProvider, provideAuthPreferencesProvider));
    this.provideApproximateLocationProvider =
        DoubleCheck.provider(AppModule_ProvideApproximateLocationFactory.create(providesContextProvider));
    this.provideGpsLocationTrackerProvider =
        DoubleCheck.provider(AppModule_ProvideGpsLocationTrackerFactory.create(providesContextProvider));
    // The converter and APK compatibility bindings take no inputs. Each is built on its first
    // request and cached from then on.
    this.logFileConverterProvider =
        DoubleCheck.provider(LogFileConverter_Factory.create());
    this.provideApkCompatibilityProvider =
        DoubleCheck.provider(AppModule_ProvideApkCompatibilityFactory.create());
    this.provideAndroidLocationProvider =
        DoubleCheck.provider(AppModule_ProvideAndroidLocationProviderFactory.create(providesContextProvider));
  }

  /**
   * Performs member injection on an existing TheApp. The lifecycle tracker is the only member set;
   * the app instance itself is not created here.
   */
  @Override
  public void inject(TheApp app) {
    injectTheApp(app);
  }

  /**
   * Each accessor returns its provider's cached instance and builds it, along with anything it
   * depends on, on the first call. Repeated calls on the same component return the same object.
   */
  @Override
  public ActionHandler actionHandler() {
    return actionHandlerProvider.get();
  }

  @Override
  public AuthPreferences authPreferences() {
    return provideAuthPreferencesProvider.get();
  }

  @Override
  public CommonPreferences commonPreferences() {
    return provideCommonPreferencesProvider.get();
  }

  @Override
  public DriverContextModel driverContextModel() {
    return provideDriverContextModelProvider.get();
  }

  @Override
  public ILogFileService logFileService() {
    return provideLogFileServiceProvider.get();
  }

  @Override
  public BoxStore boxStore() {
    return provideBoxStoreProvider.get();
  }

  /**
   * The DAO accessors return the implementation instances through their interface types, and all
   * of them share the BoxStore that boxStore() returns.
   */
  @Override
  public EldDao eldDao() {
    return eldDaoImplProvider.get();
  }

  @Override
  public DriverDao driverDao() {
    return driverDaoImplProvider.get();
  }

  @Override
  public DriveEventDao driveEventDao() {
    return driveEventDaoImplProvider.get();
  }

  @Override
  public RecentDriverDao recentDriverDao() {
    return recentDriverDaoImplProvider.get();
  }

  @Override
  public RecentVehicleDao recentVehicleDao() {
    return recentVehicleDaoImplProvider.get();
  }

  @Override
  public DriverActivityContextDao driverActivityContextDao() {
    return driverActivityContextDaoImplProvider.get();
  }

  @Override
  public VehicleContextDao vehicleContextDao() {
    return vehicleContextDaoImplProvider.get();
  }

  @Override
  public DriverViolationDao driverViolationDao() {
    return driverViolationDaoImplProvider.get();
  }

  @Override
  public SyncPointEntityDao syncPointEntityDao() {
    return syncPointEntityDaoImplProvider.get();
  }

  @Override
  public TinyDriverDao tinyDriverDao() {
    return tinyDriverDaoImplProvider.get();
  }

  @Override
  public VehicleDao vehicleDao() {
    return vehicleDaoImplProvider.get();
  }

  @Override
  public TinyDriverActivityDao tinyDriverActivityDao() {
    return tinyDriverActivityDaoImplProvider.get();
  }

  @Override
  public UserDao userDao() {
    return userDaoImplProvider.get();
  }

  @Override
  public InspectionDao inspectionDao() {
    return inspectionDaoImplProvider.get();
  }

  @Override
  public SignatureDao signatureDao() {
    return signatureDaoImplProvider.get();
  }

  @Override
  public TrailersDao trailersDao() {
    return trailersDaoImplProvider.get();
  }

  @Override
  public DriverLocationEntityDao driverLocationEntityDao() {
    return driverLocationEntityDaoImplProvider.get();
  }

  @Override
  public CommonApiService commonApiService() {
    return providesCommonApiProvider.get();
  }

  @Override
  public EmailUploadApiService emailUploadApiService() {
    return providesEmailUploadApiServiceProvider.get();
  }

  /**
   * Unlike the other accessors, this one skips the provider fields and calls the module's method
   * directly on every request, so nothing is cached here.
   */
  @Override
  public Context context() {
    return AppModule_ProvidesContextFactory.proxyProvidesContext(appModule);
  }

  @Override
  public AuthRepository authRepository() {
    return provideAuthRepositoryProvider.get();
  }

  @Override
  public TokenRepository tokenRepository() {
    return providesTokenRepositoryProvider.get();
  }

  @Override
  public ApproximateLocation approximateLocation() {
    return provideApproximateLocationProvider.get();
  }

  @Override
  public GpsLocationTracker gpsLocationTracker() {
    return provideGpsLocationTrackerProvider.get();
  }

  @Override
  public LogFileConverter logFileConverter() {
    return logFileConverterProvider.get();
  }

  @Override
  public ApkCompatibility apkCompatibility() {
    return provideApkCompatibilityProvider.get();
  }

  @Override
  public AndroidLocationProvider androidLocationProvider() {
    return provideAndroidLocationProvider.get();
  }

  /**
   * Returns the same instance it received. Calling inject twice on one app hands it the same
   * cached tracker both times.
   */
  private TheApp injectTheApp(TheApp instance) {
    TheApp_MembersInjector.injectAppLifecycleTracker(instance, appLifecycleTrackerProvider.get());
    return instance;
  }

  /**
   * Collects the modules before construction. build() may be called more than once, and each call
   * produces a separate component with its own set of cached instances.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * A missing AppModule fails with IllegalStateException whose message names the module's class.
     * A missing NetworkModule is replaced by a default instance stored in this builder, so later
     * builds reuse that same module.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Dagger's checkNotNull throws NullPointerException for a null module, so null never reaches
     * build(). Returns the builder so calls can be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional, with the same null check as appModule. When this setter is never called, build()
     * supplies a new NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
