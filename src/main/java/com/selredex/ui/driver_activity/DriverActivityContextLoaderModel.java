/*
 * Builds the driver's working context from server data and fills the shared DriverContextModel and
 * preferences as each response arrives. It fetches the driver, the user and the chosen active
 * driver activity, then the full context. It also checks the minimum app version, sends the chosen
 * activity to the server when needed and switches the process-wide Joda time zone to the home
 * terminal's zone. It then starts the log service and fetches identified event history. Logout
 * runs its cleanup steps strictly one after another.
 */
package com.selredex.ui.driver_activity;

import com.selredex.app.AppHelper;
import com.selredex.beta.entity.TimeZoneChangeRecord;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.ApkCompatibilityDto;
import com.selredex.models.TinyDriverActivitiesV2;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.models.user.User;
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
import com.selredex.utils.exception.ApkVersionException;
import com.selredex.utils.exception.MissingDriverActivityException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTimeZone;

@ContextScope
public final class DriverActivityContextLoaderModel implements DriverActivityContextLoaderContract.Model {

    private final DriverContextModel driverContextModel;
    private final DriverRepository driverRepository;
    private final CycleRepository cycleRepository;
    private final TokenRepository tokenRepository;
    private final UserRepository userRepository;
    private final EventRepository eventRepository;
    private final ApkCompatibility apkCompatibility;
    private final CommonPreferences commonPreferences;
    private final ILogFileService logFileService;
    private final AppHelper appHelper;
    private final TimeFormat timeFormat;

    @Inject
    DriverActivityContextLoaderModel(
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
            TimeFormat timeFormat
    ) {
        this.driverContextModel = driverContextModel;
        this.driverRepository = driverRepository;
        this.cycleRepository = cycleRepository;
        this.tokenRepository = tokenRepository;
        this.userRepository = userRepository;
        this.eventRepository = eventRepository;
        this.apkCompatibility = apkCompatibility;
        this.commonPreferences = commonPreferences;
        this.logFileService = logFileService;
        this.appHelper = appHelper;
        this.timeFormat = timeFormat;
    }

    @Override
    public Completable fetchDriverActivityContext() {
        // Each fetch writes its result into the shared context model as a side effect, so later
        // steps read stored values rather than passed ones.
        Single<Driver> getDriver = driverRepository.fetchDriver()
                .doOnSuccess(driverContextModel::setDriver);

        Single<User> getUser = userRepository.fetchUser()
                .doOnSuccess(driverContextModel::setUser);

        // The version check runs first on the raw response, so an outdated app fails the whole
        // load before any activity is stored or sent.
        Single<TinyDriverActivity> getActive = driverRepository.fetchMyTinyDriverActivities(true)
                .doOnSuccess(apkVersionConsumer())
                .map(TinyDriverActivitiesV2::getActivities)
                .doOnSuccess(driverContextModel::setTinyDriverActivityList)
                .flatMap(hasActiveDriverActivityFunction())
                .doOnSuccess(driverContextModel::setActiveDriverActivity);

        // The chosen activity's id is saved to preferences before the full context is requested,
        // because the context fetch is chained after it.
        Single<Long> getActiveId = getActive
                .map(TinyDriverActivity::getId)
                .doOnSuccess(commonPreferences::setActiveDriverActivityId);


        // Zip waits for all three sources and fails as soon as any of them fails. The combiner
        // ignores the three values and passes on the shared context model, which the side effects
        // have already filled.
        return Single.zip(
                getDriver,
                getUser,
                getActiveId.flatMap(aLong -> driverRepository.fetchMyDriverContext()
                        .doOnSuccess(dto -> {
                            // The activity context must be stored here before homeTerminalTimeZone
                            // runs below, because that method reads it back from the context
                            // model.
                            driverContextModel.setDriverActivityContext(dto.driverActivityContext);
                            driverContextModel.setDriverCoDriversContext(dto.driverCoDriversContext);
                            driverContextModel.setDriverVehiclesContext(dto.driverVehiclesContext);

                            driverContextModel.setLogKeepAlive(dto.features.logs.keepAliveInSecs);
                            driverContextModel.setLogRotation(dto.features.logs.rotationInSecs);
                            driverContextModel.setUploadLogs(dto.features.logs.upload);
                            driverContextModel.setEnableLogs(dto.features.logs.enabled);

                            // Both the time zone lookup and the zone change run inside
                            // doOnSuccess. An unknown zone id makes DateTimeZone.forID throw, and
                            // the exception becomes an error of the whole load.
                            initTimeZone(homeTerminalTimeZone());
                        })
                ),
                (driver, user, driverActivityContextDto) -> driverContextModel
        )
                .doOnSuccess(model -> logFileService.startLogService())

                .flatMap(model -> eventRepository.fetchEventHistoryIdentified())

                .ignoreElement();
    }

    /**
     * Changes the Joda default zone for the whole process, so later dates without an explicit zone
     * use it, and the zone that TimeFormat counts shift days in.
     */
    private void initTimeZone(String timeZone){
        DateTimeZone.setDefault(DateTimeZone.forID(timeZone));
        TimeFormat.sHomeTerminalZone = DateTimeZone.getDefault();
    }

    /**
     * Picks the zone to use for the home terminal. A stored change record for this driver holds
     * the old zone until the day of change has passed in home-terminal days. For example, with a
     * change day of 19000, today 19000 still gives the old zone. Today 19001 gives the context's
     * zone and deletes the record.
     */
    private String homeTerminalTimeZone(){
        DriverActivityContext driverActivityContext = driverContextModel.getDriverActivityContext();

        TimeZoneChangeRecord timeZoneChangeRecord = commonPreferences.getTimeZoneChangeRecord(driverContextModel.getDriverId());
        String timeZone;

        if (timeZoneChangeRecord != null) {
            long epochTimeOfChange = timeZoneChangeRecord.getEpochDayOfChange();
            long epochDaysAtHomeTerminal = TimeFormat.getEpochDays(timeFormat.getHomeTerminalNow());

            // The old zone is also written into the context's home terminal, so later reads of the
            // context agree with the zone chosen here.
            if(epochTimeOfChange >= epochDaysAtHomeTerminal) {
                timeZone = timeZoneChangeRecord.oldTimeZone;
                driverActivityContext.getHomeTerminal().setTimeZone(timeZoneChangeRecord.oldTimeZone);
            } else {
                timeZone = driverActivityContext.getHomeTerminalTimeZone();
                commonPreferences.removeTimeZoneChangeRecord(driverContextModel.getDriverId());
            }
        } else {
            timeZone = driverActivityContext.getHomeTerminalTimeZone();
        }

        return timeZone;
    }

    /**
     * Each step starts only after the previous one completes. The logout event is emitted before
     * events are uploaded, and the driver context is released last. An error at any step skips
     * every later step, including the release.
     */
    @Override
    public Completable logout(boolean isNeedClearIdentifiedEvents) {
        return eventRepository.emmitLogOutEvent()
                .andThen(eventRepository.uploadEventsToCloud())
                .andThen(cycleRepository.cleanOnLogout())
                .andThen(appHelper.cleanOnLogout())
                .andThen(tokenRepository.userLogOut())
                .andThen(driverRepository.userLogOut())
                .andThen(Completable.fromAction(driverContextModel::releaseDriverContext));
    }

    /**
     * Raises an error only when the server sends a minimum version and the installed app does not
     * meet it. A missing DTO or minVersion skips the check.
     */
    private Consumer<TinyDriverActivitiesV2> apkVersionConsumer() {
        return tinyDriverActivities -> {
            ApkCompatibilityDto apkCompatibilityDto = tinyDriverActivities.getApkCompatibility();
            if (apkCompatibilityDto == null || apkCompatibilityDto.minVersion == null)
                return;

            if (!apkCompatibility.isLastApkVersionInstalled(apkCompatibilityDto.minVersion)) {
                // Throwing inside doOnSuccess turns the Single into an error carrying this
                // exception.
                throw new ApkVersionException("Wrong apk version installed");
            }
        };
    }


    /**
     * Chooses the activity that becomes active and emits it after any needed server call.
     */
    private Function<List<TinyDriverActivity>, SingleSource<TinyDriverActivity>> hasActiveDriverActivityFunction() {
        return tinyDriverActivities -> {
            // A single activity is used whether or not it is marked active. It is sent to the
            // server only when it is inactive.
            if (tinyDriverActivities.size() == 1) {
                TinyDriverActivity driverActivity = tinyDriverActivities.get(0);
                if (driverActivity.isActive())
                    return Single.just(driverActivity);

                return driverRepository.sendMyActiveDriverActivity(driverActivity)
                        .map(responseBody -> driverActivity);

            } else {
                // With zero or several activities, the first one marked active wins. For example,
                // [inactive A, active B, active C] picks B, and an empty list throws.
                TinyDriverActivity driverActivity = null;
                for (TinyDriverActivity activity : tinyDriverActivities) {
                    if (activity.isActive()) {
                        driverActivity = activity;
                        break;
                    }
                }

                if (driverActivity == null) {
                    throw new MissingDriverActivityException("No active driver activity");
                }

                final TinyDriverActivity finalDriverActivity = driverActivity;
                // The chosen activity is sent even though it is already marked active. The server
                // response is dropped in favour of the activity itself.
                return driverRepository.sendMyActiveDriverActivity(driverActivity)
                        .map(responseBody -> finalDriverActivity);
            }
        };
    }
}
