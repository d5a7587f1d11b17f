/*
 * Handles login for the auth screen in two ways. A fresh login requests a token from
 * AuthRepository and then stores or clears the remembered user name. A cached login reads the
 * stored driver, activity context, active activity, activity list, co-driver, vehicle and user
 * data in a fixed sequence, copying each into the shared DriverContextModel. It also sets the
 * process-wide Joda default time zone from the home terminal, loads the log settings and finally
 * starts the log file service. The remaining methods read from preferences or from the driver
 * context model.
 */
package com.selredex.ui.login;

import com.selredex.beta.entity.TimeZoneChangeRecord;
import com.selredex.data.db.DriverActivityContextDao;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.TinyDriverActivityDao;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.UserDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.di.scopes.AuthScope;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.repositories.auth.AuthRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.TimeFormat;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Model layer implementation for LoginContract.Model
 */
@AuthScope
public final class AuthModel implements LoginContract.Model {

    private final AuthRepository authRepository;
    private final CommonPreferences commonPreferences;
    private final DriverContextModel driverContextModel;
    private final UserDao userDao;
    private final DriverDao driverDao;
    private final VehicleDao vehicleDao;
    private final TinyDriverDao tinyDriverDao;
    private final TinyDriverActivityDao tinyDriverActivityDao;
    private final DriverActivityContextDao driverActivityContextDao;
    private final ILogFileService logFileService;

    @Inject
    AuthModel(final AuthRepository authRepository,
              final CommonPreferences commonPreferences,
              final DriverContextModel driverContextModel,
              final UserDao userDao,
              final DriverDao driverDao,
              final VehicleDao vehicleDao,
              final TinyDriverDao tinyDriverDao,
              final TinyDriverActivityDao tinyDriverActivityDao,
              final DriverActivityContextDao driverActivityContextDao,
              final ILogFileService logFileService) {
        this.authRepository = authRepository;
        this.commonPreferences = commonPreferences;
        this.driverContextModel = driverContextModel;
        this.userDao = userDao;
        this.driverDao = driverDao;
        this.vehicleDao = vehicleDao;
        this.tinyDriverDao = tinyDriverDao;
        this.tinyDriverActivityDao = tinyDriverActivityDao;
        this.driverActivityContextDao = driverActivityContextDao;
        this.logFileService = logFileService;
    }

    @Override
    public Completable performLogin(final LoginData loginData) {
        // The remembered name is written only after the token request succeeds. A failed request
        // leaves it untouched, and the response body itself is dropped.
        return authRepository.getToken(loginData.getLogin(), loginData.getPassword())
                .doOnSuccess(saveRememberMe(loginData.getLogin(), loginData.isRememberLogin()))
                .ignoreElement();
    }

    @Override
    public Completable performCachedLogin() {
        // Every id passed to the DAOs below is read from preferences when this method is called,
        // not when the Completable is subscribed. The steps then run one after another, and the
        // first failure ends the chain and skips starting the log service.
        return driverDao.getDriver(commonPreferences.getDriverId())
                .doOnSuccess(driverContextModel::setDriver)
                .ignoreElement()
                .andThen(driverActivityContextDao.getDriverActivityContext(commonPreferences.getDriverActivityContextId())
                        .doOnSuccess(driverActivityContext -> {
                            driverContextModel.setDriverActivityContext(driverActivityContext);
                            // This runs after the driver and the activity context are stored,
                            // since homeTerminalTimeZone reads the activity context and the driver
                            // id back from driverContextModel.
                            initTimeZone(homeTerminalTimeZone());
                        })
                        .ignoreElement())
                .andThen(tinyDriverActivityDao.getActiveDriverActivity(commonPreferences.getActiveDriverActivityId())
                        .doOnSuccess(driverContextModel::setActiveDriverActivity)
                        .ignoreElement())
                .andThen(tinyDriverActivityDao.getTinyDriverActivityList(commonPreferences.getDriverId())
                        .doOnSuccess(driverContextModel::setTinyDriverActivityList)
                        .ignoreElement())
                .andThen(tinyDriverDao.getCurrentCoDriversContext(commonPreferences.getDriverId())
                        .doOnSuccess(driverContextModel::setDriverCoDriversContext)
                        .ignoreElement())
                .andThen(vehicleDao.getDriverVehiclesContext(commonPreferences.getDriverId())
                        .doOnSuccess(driverContextModel::setDriverVehiclesContext)
                        .ignoreElement())
                .andThen(userDao.getUser(commonPreferences.getUserId())
                        .doOnSuccess(driverContextModel::setUser)
                        .ignoreElement())
                .andThen(Single.fromCallable(() -> driverActivityContextDao.getLogsFeature(1L))
                        .doOnSuccess(logsDto -> {
                            driverContextModel.setLogKeepAlive(logsDto.keepAliveInSecs);
                            driverContextModel.setLogRotation(logsDto.rotationInSecs);
                            driverContextModel.setUploadLogs(logsDto.upload);
                            driverContextModel.setEnableLogs(logsDto.enabled);
                        })
                        .ignoreElement())
                .doOnComplete(logFileService::startLogService);
    }

    private void initTimeZone(String name) {
        // Changes the default zone for the whole process, so every later zone-less Joda call such
        // as DateTime.now() uses the home terminal zone. An unknown ID makes forID throw, which
        // fails the cached login.
        DateTimeZone.setDefault(DateTimeZone.forID(name));
    }

    private String homeTerminalTimeZone() {
        DriverActivityContext context = driverContextModel.getDriverActivityContext();
        TimeZoneChangeRecord timeZoneChangeRecord = commonPreferences.getTimeZoneChangeRecord(driverContextModel.getDriverId());
        if (timeZoneChangeRecord != null) {
            // A pending change keeps the old zone until its change day has passed, and
            // DateTime.now() here still uses the previous default zone. For example, a change day
            // of 19000 with today at 19000 gives the old zone, while today at 19001 drops the
            // record and uses the terminal zone.
            if (timeZoneChangeRecord.getEpochDayOfChange() >= TimeFormat.getEpochDays(DateTime.now())) {
                // Also writes the old zone into the home terminal held by the context, so that
                // object reports the same zone that is set as the default.
                context.getHomeTerminal().setTimeZone(timeZoneChangeRecord.oldTimeZone);
                return timeZoneChangeRecord.oldTimeZone;
            } else {
                commonPreferences.removeTimeZoneChangeRecord(driverContextModel.getDriverId());
                return context.getHomeTerminalTimeZone();
            }
        } else {
            return context.getHomeTerminalTimeZone();
        }
    }

    /**
     * Returned as a Consumer for doOnSuccess; the remember flag is captured when performLogin
     * builds the chain.
     */
    private Consumer<ResponseBody> saveRememberMe(final String login, final boolean isRemember) {
        return responseBody -> {
            if (isRemember) {
                commonPreferences.rememberUserName(login);
            } else {
                commonPreferences.clearUserName();
            }
        };
    }

    @Override
    public String getRememberedUserName() {
        return commonPreferences.getRememberedUserName();
    }

    @Override
    public boolean hasCachedDriverContext() {
        return driverContextModel.hasAllNecessaryData();
    }

    @Override
    public boolean hasTokens() {
        return driverContextModel.hasTokens();
    }
}
