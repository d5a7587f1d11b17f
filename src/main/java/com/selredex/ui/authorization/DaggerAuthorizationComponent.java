/*
 * Implements the authorization component by passing objects exposed by AppComponent into the login
 * and password recovery activities. The Builder takes the one required AppComponent. initialize
 * then chains small adapter providers, each forwarding to one AppComponent method, into cached
 * AuthModel and LoginPresenter providers. Nothing is created at construction: the first
 * LoginActivity injection builds the AuthModel and the presenter, and later injections through the
 * same component instance reuse them. PasswordRecoveryActivity only receives a new EmptyPresenter.
 */
package com.selredex.ui.authorization;

import com.selredex.data.db.DriverActivityContextDao;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.TinyDriverActivityDao;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.UserDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.di.component.AppComponent;
import com.selredex.repositories.auth.AuthRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.login.AuthModel;
import com.selredex.ui.login.AuthModel_Factory;
import com.selredex.ui.login.LoginActivity;
import com.selredex.ui.login.LoginActivity_MembersInjector;
import com.selredex.ui.login.LoginPresenter;
import com.selredex.ui.login.LoginPresenter_Factory;
import com.selredex.ui.password.PasswordRecoveryActivity;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.android_location.AndroidLocationProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthorizationComponent implements AuthorizationComponent {
  /**
   * Cached: once first requested, it holds the single AuthModel this component passes to its
   * LoginPresenter.
   */
  private Provider<AuthModel> authModelProvider;
  /**
   * Also cached, so every LoginActivity injected through this component instance receives the same
   * LoginPresenter object.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Kept for lookups made at injection time, such as apkCompatibility, which none of the providers
   * cover.
   */
  private AppComponent appComponent;

  /**
   * Reachable only through Builder.build, which has already rejected a missing AppComponent.
   */
  private DaggerAuthorizationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warning comes from casting authModelProvider to a raw Provider when it is handed
   * to the presenter factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider caches the factory's first successful result with locking, so the
    // AppComponent lookups behind these adapters happen on the first request, not here. The
    // arguments are positional and follow the order of AuthModel_Factory.create's parameters, so
    // the adapters cannot be reordered freely.
    this.authModelProvider =
        DoubleCheck.provider(
            AuthModel_Factory.create(
                new com.selredex.ui.authorization.DaggerAuthorizationComponent
                        .AuthRepositoryProvider(
                    builder.appComponent),
                new com.selredex.ui.authorization.DaggerAuthorizationComponent
                        .CommonPreferencesProvider(
                    builder.appComponent),
                new com.selredex.ui.authorization.DaggerAuthorizationComponent
                        .DriverContextModelProvider(
                    builder.appComponent),
                new com.selredex.ui.authorization.DaggerAuthorizationComponent.UserDaoProvider(
                    builder.appComponent),
                new com.selredex.ui.authorization.DaggerAuthorizationComponent.DriverDaoProvider(
                    builder.appComponent),
                new com.selredex.ui.authorization.DaggerAuthorizationComponent.VehicleDaoProvider(
                    builder.appComponent),
                new com.selredex.ui.authorization.DaggerAuthorizationComponent
                        .TinyDriverDaoProvider(
                    builder.appComponent),
                new com.selredex.ui.authorization.DaggerAuthorizationComponent
                        .TinyDriverActivityDaoProvider(
                    builder.appComponent),
                new com.selredex.ui.authorization.DaggerAuthorizationComponent
                        .DriverActivityContextDaoProvider(
                    builder.appComponent),
                new com.selredex.ui.authorization.DaggerAuthorizationComponent
                        .LogFileServiceProvider(
                    builder.appComponent)));

    // Built after authModelProvider because the presenter factory takes that field as an input.
    // Swapping these two assignments would pass null into the factory.
    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenter_Factory.create(
                (Provider) authModelProvider,
                new com.selredex.ui.authorization.DaggerAuthorizationComponent
                        .AndroidLocationProviderProvider(
                    builder.appComponent)));
    // Assigned last. Only injectLoginActivity reads this field; the adapter providers keep their
    // own reference taken from the builder.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(PasswordRecoveryActivity activity) {
    injectPasswordRecoveryActivity(activity);
  }

  /**
   * Sets the presenter first, then apkCompatibility. apkCompatibility is fetched from AppComponent
   * on every injection and is not cached. A null result throws NullPointerException carrying the
   * given message.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    LoginActivity_MembersInjector.injectApkCompatibility(
        instance,
        Preconditions.checkNotNull(
            appComponent.apkCompatibility(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Uses no cached state: each call constructs a new EmptyPresenter, so two injected instances
   * never share one.
   */
  private PasswordRecoveryActivity injectPasswordRecoveryActivity(
      PasswordRecoveryActivity instance) {
    BaseActivity_MembersInjector.<EmptyPresenter>injectPresenter(
        instance, new EmptyPresenter());
    return instance;
  }

  /**
   * Takes a single required input, so callers call appComponent and then build.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public AuthorizationComponent build() {
      // Catches the case where appComponent was never called. Passing null to appComponent already
      // fails there with NullPointerException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthorizationComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null here, so build's check only has to detect an unset field.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter from here on forwards get to one AppComponent method. It turns a null result into
   * a NullPointerException and caches nothing, relying on the DoubleCheck wrappers for one-time
   * creation.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppComponent appComponent;

    AuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthRepository get() {
      // Runs every time get is called; behind the cached AuthModel provider that means once per
      // component in practice.
      return Preconditions.checkNotNull(
          appComponent.authRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CommonPreferencesProvider implements Provider<CommonPreferences> {
    private final AppComponent appComponent;

    CommonPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommonPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.commonPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DriverContextModelProvider implements Provider<DriverContextModel> {
    private final AppComponent appComponent;

    DriverContextModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverContextModel get() {
      return Preconditions.checkNotNull(
          appComponent.driverContextModel(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The DAO adapters that follow all feed AuthModel and differ only in which AppComponent method
   * they call.
   */
  private static class UserDaoProvider implements Provider<UserDao> {
    private final AppComponent appComponent;

    UserDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserDao get() {
      return Preconditions.checkNotNull(
          appComponent.userDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DriverDaoProvider implements Provider<DriverDao> {
    private final AppComponent appComponent;

    DriverDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverDao get() {
      return Preconditions.checkNotNull(
          appComponent.driverDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VehicleDaoProvider implements Provider<VehicleDao> {
    private final AppComponent appComponent;

    VehicleDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VehicleDao get() {
      return Preconditions.checkNotNull(
          appComponent.vehicleDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TinyDriverDaoProvider implements Provider<TinyDriverDao> {
    private final AppComponent appComponent;

    TinyDriverDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TinyDriverDao get() {
      return Preconditions.checkNotNull(
          appComponent.tinyDriverDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as the adapters above, supplying the AuthModel argument that follows
   * TinyDriverDao.
   */
  private static class TinyDriverActivityDaoProvider
      implements Provider<TinyDriverActivityDao> {
    private final AppComponent appComponent;

    TinyDriverActivityDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TinyDriverActivityDao get() {
      return Preconditions.checkNotNull(
          appComponent.tinyDriverActivityDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DriverActivityContextDaoProvider
      implements Provider<DriverActivityContextDao> {
    private final AppComponent appComponent;

    DriverActivityContextDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverActivityContextDao get() {
      return Preconditions.checkNotNull(
          appComponent.driverActivityContextDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The last AuthModel input; a null logFileService from AppComponent surfaces when the AuthModel
   * is first built, not when the component is built.
   */
  private static class LogFileServiceProvider implements Provider<ILogFileService> {
    private final AppComponent appComponent;

    LogFileServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ILogFileService get() {
      return Preconditions.checkNotNull(
          appComponent.logFileService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The only adapter that feeds LoginPresenter_Factory directly instead of AuthModel; it is tied
   * to the cached presenter provider.
   */
  private static class AndroidLocationProviderProvider
      implements Provider<AndroidLocationProvider> {
    private final AppComponent appComponent;

    AndroidLocationProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidLocationProvider get() {
      // A null location provider from AppComponent fails here as a NullPointerException, when the
      // presenter factory asks for it.
      return Preconditions.checkNotNull(
          appComponent.androidLocationProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
