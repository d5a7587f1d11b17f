/*
 * Creates DriverActivityContextLoaderModel objects for the Dagger graph from one Provider per
 * constructor parameter. The instance method get delegates to the static provideInstance, which
 * calls get() on every provider and passes the results to the model's constructor. The static
 * create builds the factory from providers. The static newDriverActivityContextLoaderModel builds
 * a model directly from ready instances. The same eleven dependencies appear in the same order in
 * every method. That order has to stay in step with the model constructor when a dependency is
 * added, removed or reordered, or the arguments will no longer line up.
 */
package com.selredex.ui.driver_activity;

import com.selredex.app.AppHelper;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.token.TokenRepository;
import com.selredex.repositories.user.UserRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.compability.ApkCompatibility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverActivityContextLoaderModel_Factory implements Factory<DriverActivityContextLoaderModel> {
  /**
   * Each provider is stored once and queried only when a model is built, so dependencies are
   * resolved at build time rather than at factory creation.
   */
  private final Provider<DriverContextModel> _driverContextModelProvider;

  private final Provider<DriverRepository> _driverRepositoryProvider;

  private final Provider<CycleRepository> _cycleRepositoryProvider;

  private final Provider<TokenRepository> _tokenRepositoryProvider;

  private final Provider<UserRepository> _userRepositoryProvider;

  private final Provider<EventRepository> _eventRepositoryProvider;

  private final Provider<ApkCompatibility> _apkCompatibilityProvider;

  private final Provider<CommonPreferences> _commonPreferencesProvider;

  private final Provider<ILogFileService> _logFileServiceProvider;

  private final Provider<AppHelper> _appHelperProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  /**
   * Only stores the providers. No dependency is resolved and no model is created until get is
   * called.
   */
  public DriverActivityContextLoaderModel_Factory(
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<TokenRepository> _tokenRepositoryProvider,
      Provider<UserRepository> _userRepositoryProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<ApkCompatibility> _apkCompatibilityProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<AppHelper> _appHelperProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._driverContextModelProvider = _driverContextModelProvider;
    this._driverRepositoryProvider = _driverRepositoryProvider;
    this._cycleRepositoryProvider = _cycleRepositoryProvider;
    this._tokenRepositoryProvider = _tokenRepositoryProvider;
    this._userRepositoryProvider = _userRepositoryProvider;
    this._eventRepositoryProvider = _eventRepositoryProvider;
    this._apkCompatibilityProvider = _apkCompatibilityProvider;
    this._commonPreferencesProvider = _commonPreferencesProvider;
    this._logFileServiceProvider = _logFileServiceProvider;
    this._appHelperProvider = _appHelperProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  /**
   * Each call resolves every provider again and constructs a separate model. Whether callers share
   * one instance depends on the scoping that wraps this factory.
   */
  @Override
  public DriverActivityContextLoaderModel get() {
    return provideInstance(
        _driverContextModelProvider,
        _driverRepositoryProvider,
        _cycleRepositoryProvider,
        _tokenRepositoryProvider,
        _userRepositoryProvider,
        _eventRepositoryProvider,
        _apkCompatibilityProvider,
        _commonPreferencesProvider,
        _logFileServiceProvider,
        _appHelperProvider,
        _timeFormatProvider);
  }

  /**
   * The static form lets code that holds providers but no factory object build a model the same
   * way get does.
   */
  public static DriverActivityContextLoaderModel provideInstance(
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<TokenRepository> _tokenRepositoryProvider,
      Provider<UserRepository> _userRepositoryProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<ApkCompatibility> _apkCompatibilityProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<AppHelper> _appHelperProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // Arguments are passed positionally in constructor order. Swapping two providers of distinct
    // types fails to compile, but the order must still follow the constructor.
    return new DriverActivityContextLoaderModel(_driverContextModelProvider.get(), _driverRepositoryProvider.get(), _cycleRepositoryProvider.get(), _tokenRepositoryProvider.get(), _userRepositoryProvider.get(), _eventRepositoryProvider.get(), _apkCompatibilityProvider.get(), _commonPreferencesProvider.get(), _logFileServiceProvider.get(), _appHelperProvider.get(), _timeFormatProvider.get());
  }

  /**
   * Produces a factory that can be stored and passed around as a Factory and builds models on
   * demand later.
   */
  public static DriverActivityContextLoaderModel_Factory create(
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<DriverRepository> _driverRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<TokenRepository> _tokenRepositoryProvider,
      Provider<UserRepository> _userRepositoryProvider,
      Provider<EventRepository> _eventRepositoryProvider,
      Provider<ApkCompatibility> _apkCompatibilityProvider,
      Provider<CommonPreferences> _commonPreferencesProvider,
      Provider<ILogFileService> _logFileServiceProvider,
      Provider<AppHelper> _appHelperProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new DriverActivityContextLoaderModel_Factory(_driverContextModelProvider, _driverRepositoryProvider, _cycleRepositoryProvider, _tokenRepositoryProvider, _userRepositoryProvider, _eventRepositoryProvider, _apkCompatibilityProvider, _commonPreferencesProvider, _logFileServiceProvider, _appHelperProvider, _timeFormatProvider);
  }

  /**
   * Skips providers entirely for callers that already hold the eleven dependency objects. Like
   * provideInstance, it builds one model per call.
   */
  public static DriverActivityContextLoaderModel newDriverActivityContextLoaderModel(
      DriverContextModel driverContextModel,
      DriverRepository driverRepository,
      CycleRepository cycleRepository,
      TokenRepository tokenRepository,
      UserRepository userRepository,
      EventRepository eventRepository,
      ApkCompatibility apkCompatibility,
      CommonPreferences commonPreferences,
      ILogFileService logFileService,
      AppHelper appHelper,
      TimeFormat timeFormat) {
    return new DriverActivityContextLoaderModel(driverContextModel, driverRepository, cycleRepository, tokenRepository, userRepository, eventRepository, apkCompatibility, commonPreferences, logFileService, appHelper, timeFormat);
  }
}
