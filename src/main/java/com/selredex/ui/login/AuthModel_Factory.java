/*
 * Factory that builds AuthModel from providers of its ten dependencies. The providers are stored
 * by the constructor or by the static create method and are resolved only when get() runs. Each
 * call to get() resolves every provider once and constructs a new AuthModel, so holding a single
 * instance per AuthScope is left to whatever wraps this factory. newAuthModel offers the same
 * construction from ready instances.
 */
package com.selredex.ui.login;

import com.selredex.data.db.DriverActivityContextDao;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.TinyDriverActivityDao;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.UserDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.repositories.auth.AuthRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthModel_Factory implements Factory<AuthModel> {
    /**
     * Each field holds a provider instead of a value, so a dependency is looked up afresh on every
     * get(). Whether that yields a shared or a new object depends on the provider.
     */
    private final Provider<AuthRepository> _authRepositoryProvider;
    /**
     * CommonPreferences supplies every stored id the cached login reads, and it receives the
     * remembered user name.
     */
    private final Provider<CommonPreferences> _commonPreferencesProvider;
    /**
     * DriverContextModel is the object AuthModel fills during cached login and queries in
     * hasTokens and hasCachedDriverContext.
     */
    private final Provider<DriverContextModel> _driverContextModelProvider;
    private final Provider<UserDao> _userDaoProvider;
    private final Provider<DriverDao> _driverDaoProvider;
    private final Provider<VehicleDao> _vehicleDaoProvider;
    private final Provider<TinyDriverDao> _tinyDriverDaoProvider;
    private final Provider<TinyDriverActivityDao> _tinyDriverActivityDaoProvider;
    private final Provider<DriverActivityContextDao> _driverActivityContextDaoProvider;
    /**
     * ILogFileService is used only at the end of a successful cached login, where its log service
     * is started.
     */
    private final Provider<ILogFileService> _logFileServiceProvider;

    /**
     * Stores the providers without calling them, so a provider that would fail is noticed only on
     * the first get().
     */
    public AuthModel_Factory(final Provider<AuthRepository> authRepositoryProvider,
                             final Provider<CommonPreferences> commonPreferencesProvider,
                             final Provider<DriverContextModel> driverContextModelProvider,
                             final Provider<UserDao> userDaoProvider,
                             final Provider<DriverDao> driverDaoProvider,
                             final Provider<VehicleDao> vehicleDaoProvider,
                             final Provider<TinyDriverDao> tinyDriverDaoProvider,
                             final Provider<TinyDriverActivityDao> tinyDriverActivityDaoProvider,
                             final Provider<DriverActivityContextDao> driverActivityContextDaoProvider,
                             final Provider<ILogFileService> logFileServiceProvider) {
        _authRepositoryProvider = authRepositoryProvider;
        _commonPreferencesProvider = commonPreferencesProvider;
        _driverContextModelProvider = driverContextModelProvider;
        _userDaoProvider = userDaoProvider;
        _driverDaoProvider = driverDaoProvider;
        _vehicleDaoProvider = vehicleDaoProvider;
        _tinyDriverDaoProvider = tinyDriverDaoProvider;
        _tinyDriverActivityDaoProvider = tinyDriverActivityDaoProvider;
        _driverActivityContextDaoProvider = driverActivityContextDaoProvider;
        _logFileServiceProvider = logFileServiceProvider;
    }

    @Override
    public AuthModel get() {
        // Delegates to provideInstance so the factory path and any static caller build the model
        // the same way.
        return provideInstance(_authRepositoryProvider,
                _commonPreferencesProvider,
                _driverContextModelProvider,
                _userDaoProvider,
                _driverDaoProvider,
                _vehicleDaoProvider,
                _tinyDriverDaoProvider,
                _tinyDriverActivityDaoProvider,
                _driverActivityContextDaoProvider,
                _logFileServiceProvider);
    }

    /**
     * Calls get() on each provider once, in constructor parameter order, and passes the results
     * straight to the AuthModel constructor.
     */
    public static AuthModel provideInstance(final Provider<AuthRepository> authRepositoryProvider,
                                            final Provider<CommonPreferences> commonPreferencesProvider,
                                            final Provider<DriverContextModel> driverContextModelProvider,
                                            final Provider<UserDao> userDaoProvider,
                                            final Provider<DriverDao> driverDaoProvider,
                                            final Provider<VehicleDao> vehicleDaoProvider,
                                            final Provider<TinyDriverDao> tinyDriverDaoProvider,
                                            final Provider<TinyDriverActivityDao> tinyDriverActivityDaoProvider,
                                            final Provider<DriverActivityContextDao> driverActivityContextDaoProvider,
                                            final Provider<ILogFileService> logFileServiceProvider) {
        // Any exception thrown by a provider propagates out of this call, and no AuthModel is
        // built.
        return new AuthModel(authRepositoryProvider.get(),
                commonPreferencesProvider.get(),
                driverContextModelProvider.get(),
                userDaoProvider.get(),
                driverDaoProvider.get(),
                vehicleDaoProvider.get(),
                tinyDriverDaoProvider.get(),
                tinyDriverActivityDaoProvider.get(),
                driverActivityContextDaoProvider.get(),
                logFileServiceProvider.get());
    }

    /**
     * Static entry point that wraps the providers in a new factory; no dependency is resolved
     * here.
     */
    public static AuthModel_Factory create(final Provider<AuthRepository> authRepositoryProvider,
                                           final Provider<CommonPreferences> commonPreferencesProvider,
                                           final Provider<DriverContextModel> driverContextModelProvider,
                                           final Provider<UserDao> userDaoProvider,
                                           final Provider<DriverDao> driverDaoProvider,
                                           final Provider<VehicleDao> vehicleDaoProvider,
                                           final Provider<TinyDriverDao> tinyDriverDaoProvider,
                                           final Provider<TinyDriverActivityDao> tinyDriverActivityDaoProvider,
                                           final Provider<DriverActivityContextDao> driverActivityContextDaoProvider,
                                           final Provider<ILogFileService> logFileServiceProvider) {
        return new AuthModel_Factory(authRepositoryProvider,
                commonPreferencesProvider,
                driverContextModelProvider,
                userDaoProvider,
                driverDaoProvider,
                vehicleDaoProvider,
                tinyDriverDaoProvider,
                tinyDriverActivityDaoProvider,
                driverActivityContextDaoProvider,
                logFileServiceProvider);
    }

    /**
     * Builds AuthModel directly from instances the caller already holds, skipping the providers.
     * No lookup happens, and the caller decides which preferences and context model instances the
     * model writes login data into.
     */
    public static AuthModel newAuthModel(final AuthRepository authRepository,
                                         final CommonPreferences commonPreferences,
                                         final DriverContextModel driverContextModel,
                                         final UserDao userDao,
                                         final DriverDao driverDao,
                                         final VehicleDao vehicleDao,
                                         final TinyDriverDao tinyDriverDao,
                                         final TinyDriverActivityDao tinyDriverActivityDao,
                                         final DriverActivityContextDao driverActivityContextDao,
                                         final ILogFileService logFileService) {
        // This is the same constructor call as in provideInstance, so a change to AuthModel's
        // parameters must be mirrored in both builders and in the create and constructor pair.
        return new AuthModel(authRepository,
                commonPreferences,
                driverContextModel,
                userDao,
                driverDao,
                vehicleDao,
                tinyDriverDao,
                tinyDriverActivityDao,
                driverActivityContextDao,
                logFileService);
    }
}
