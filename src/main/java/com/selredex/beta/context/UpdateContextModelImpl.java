/*
 * Polls the server for the driver's context on a repeating timer and applies each response to the
 * local repositories and the in-memory DriverContextModel. It then publishes what changed through
 * ActionHandler. scheduleUpdate sends the last stored hash with each request and passes every good
 * response to update. update compares the new data against the model's current state, then
 * overwrites that state and records the hash. A home terminal time zone change is held back: the
 * old zone stays in the stored context, and a delayed task swaps in the new zone at the start of
 * the next shift day. All subscriptions share one CompositeDisposable, so cancelUpdating stops the
 * poll, in-flight updates and any pending zone switch together.
 */
package com.selredex.beta.context;

import android.support.annotation.Nullable;

import com.selredex.api.CommonApiService;
import com.selredex.beta.entity.TimeZoneChangeRecord;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.ApkCompatibilityDto;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.driver.DriverCoDriversContext;
import com.selredex.models.driver.DriverSettings;
import com.selredex.models.driver.DriverStatusRestrictions;
import com.selredex.models.driver.DriverVehiclesContext;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.compability.ApkCompatibility;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Seconds;

import retrofit2.HttpException;

import timber.log.Timber;

@ContextScope
public class UpdateContextModelImpl implements UpdateContextModel {

    /**
     * Fallback polling period, used whenever the server sends no positive delay; 60 * 60 gives
     * 3600 seconds.
     */
    public static final int ONE_HOUR_IN_SECONDS = 60 * 60;

    private final ApkCompatibility apkCompatibility;
    private final ActionHandler actionHandler;
    private final CommonApiService commonApiService;
    private final DriverRepository driverRepository;
    private final CommonPreferences commonPreferences;
    private final VehicleRepository vehicleRepository;
    private final DriverContextModel driverContextModel;
    private final TimeEstimation hosTimeEstimation;

    /**
     * Holds the period in seconds; checkUpdateInterval rewrites it and compares the old and new
     * values to decide whether the poll must be restarted.
     */
    private int updateIntervalSeconds = ONE_HOUR_IN_SECONDS;
    /**
     * Holds the poll, every per-response update and the pending home terminal switch;
     * cancelUpdating clears it rather than disposing it, so it can be reused by the next
     * scheduleUpdate.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Becomes true only when the first result reaches the subscriber, not at subscription time,
     * and is reset by cancelUpdating.
     */
    private boolean isScheduledUpdate = false;
    /**
     * Kept separately so a later call can remove the pending switch from the composite before
     * adding its replacement.
     */
    private Disposable homeTerminalChangeDisposable;

    @Inject
    UpdateContextModelImpl(ActionHandler actionHandler,
                           ApkCompatibility apkCompatibility,
                           CommonApiService commonApiService,
                           DriverRepository driverRepository,
                           CommonPreferences commonPreferences,
                           VehicleRepository vehicleRepository,
                           DriverContextModel driverContextModel,
                           TimeEstimation hosTimeEstimation) {
        this.apkCompatibility = apkCompatibility;
        this.actionHandler = actionHandler;
        this.commonApiService = commonApiService;
        this.driverRepository = driverRepository;
        this.commonPreferences = commonPreferences;
        this.vehicleRepository = vehicleRepository;
        this.driverContextModel = driverContextModel;
        this.hosTimeEstimation = hosTimeEstimation;
    }

    @Override
    public void scheduleUpdate() {

        // Stops a second poll from being started once one has already delivered a result.
        if (isScheduledUpdate) return;

        // Reads the period from preferences, which checkUpdateInterval writes, so a restarted poll
        // picks up the last value the server sent.
        updateIntervalSeconds = commonPreferences.getContextUpdateIntervalInSeconds();

        // The Observable chain is bridged into a Flowable with BUFFER, so items are kept rather
        // than dropped if the subscriber falls behind; errors reach the subscriber through
        // emitter.onError.
        disposables.add(Flowable.<DriverContextDto>create(emitter -> {

            // repeatWhen resubscribes to this whole chain, so the callable runs again on each
            // repetition and every request carries the hash current at that moment.
            Observable<DriverContextDto> observable = Observable.fromCallable(() -> {
                Timber.d("scheduleUpdate | Updating %d", System.currentTimeMillis());
                Integer hash = driverContextModel.hash();
                // fromCallable cannot emit null, so a missing hash becomes 0 here; the next step
                // turns 0 back into null before the request is made.
                return hash == null ? 0 : hash;
            }).flatMapSingle(hash -> commonApiService.getMyDriverContext(hash == 0 ? null : hash)
                    .map(driverContextDto -> {
                        // update only schedules its own asynchronous work and returns, so the DTO
                        // moves downstream before the repositories have been written.
                        update(driverContextDto);
                        return driverContextDto;
                    }).onErrorResumeNext(throwable -> {
                        Timber.e("scheduleUpdate | onErrorResumeNext %s", throwable.getMessage());
                        // An HTTP 406 publishes a change notice and lets the error through, which
                        // ends the repeat; the subscriber's error branch then calls
                        // cancelUpdating.
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 406) {
                            actionHandler.publishDriverContextChange(new ContextsChangeReasons(true));
                            return Single.error(throwable);
                        } else {
                            // Any other failure yields a placeholder DTO with hash -1. Because
                            // this resume sits after map, update never sees the placeholder; it
                            // only reaches the subscriber, so polling continues.
                            DriverContextDto dto = new DriverContextDto();
                            dto.hash = -1;
                            return Single.just(dto);
                        }
                    })
            ).compose(RxUtils.applyAsyncSchedulers())
                    .repeatWhen(o -> {
                        Timber.d("scheduleUpdate | interval seconds = %d", updateIntervalSeconds);
                        // The delay argument is evaluated once, when repeatWhen sets up its
                        // handler. Later changes to updateIntervalSeconds therefore do not affect
                        // a running poll. The first request runs at once, and each later one
                        // starts this many seconds after the previous one completes.
                        return o.delay(updateIntervalSeconds, TimeUnit.SECONDS);
                    });

            // Handing the inner subscription to the emitter means disposing the outer Flowable
            // also stops the inner poll.
            emitter.setDisposable(observable.subscribe(emitter::onNext, emitter::onError));

        }, BackpressureStrategy.BUFFER).subscribe(
                o -> {
                    Timber.d("scheduleUpdate | OK");
                    // Set on every delivered item, placeholders included.
                    isScheduledUpdate = true;
                },
                throwable -> {
                    Timber.e("scheduleUpdate | FAIL | %s", throwable.getMessage());
                    // Clearing also disposes any in-flight update and the pending home terminal
                    // switch.
                    cancelUpdating();
                }
        ));
    }

    /**
     * Schedules publishing of the new home terminal time zone at the start of the shift day
     * that follows the day of the recorded change.
     */
    @Override
    public void scheduleHomeTerminalChange() {
        // Expects a record to exist for this driver; update calls this only after
        // checkHomeTerminalTimeZoneChange has saved or found one.
        TimeZoneChangeRecord record = commonPreferences.getTimeZoneChangeRecord(driverContextModel.getDriverId());
        // the new time zone takes effect from the shift day after the day of change
        DateTime dateTimeOfDayShift = TimeFormat.getHomeTerminalAtStartOfShiftDay(record.getEpochDayOfChange() + 1);
        // Whole seconds from now until the target shift start; for example, 90 minutes ahead gives
        // 5400.
        long timeUntilNextShift = Seconds.secondsBetween(DateTime.now(), dateTimeOfDayShift).getSeconds();

        Timber.d("scheduleUpdate | timeUntilNextShift = %d", timeUntilNextShift);

        // A still-pending switch is removed; CompositeDisposable.remove also disposes it, so only
        // the newest schedule fires.
        if (homeTerminalChangeDisposable != null && !homeTerminalChangeDisposable.isDisposed()) {
            disposables.remove(homeTerminalChangeDisposable);
            homeTerminalChangeDisposable = null;
        }

        // The new zone is taken from the record read at scheduling time, not re-read when the
        // delay ends.
        disposables.add(homeTerminalChangeDisposable = Single.fromCallable(() -> record.newTimeZone)
                .delay(timeUntilNextShift, TimeUnit.SECONDS)
                // From then on the stored context holds the new zone, which the uploads and the ELD read.
                .doOnSuccess(timeZone -> {
                    // Reads the context current when the delay ends, so data stored by later polls
                    // is kept and only the home terminal zone is replaced.
                    DriverActivityContext context = driverContextModel.getDriverActivityContext();
                    context.getHomeTerminal().setTimeZone(timeZone);
                    driverRepository.storeDriverActivityContext(context);
                })
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(actionHandler::publishHomeTerminalTimeZoneChange, Timber::e));
    }

    /**
     * Receives each successful server response; a null DTO or a null hash is logged and nothing is
     * stored.
     */
    private void update(DriverContextDto data) {
        Integer newHash = null;

        if (data != null) {
            newHash = data.hash;
        }

        if (newHash != null) {
            Timber.d("scheduleUpdate | update | hash = %d", newHash);

            // All storage and comparison runs inside this Single, composed with
            // applySingleAsyncSchedulers, and its result is a ContextsChangeReasons object.
            disposables.add(Single.fromCallable(() -> {

                final ApkCompatibilityDto apkCompatibilityDto = data.apkCompatibility;

                // Stored only when the installed APK is not the latest relative to the server's
                // minimum version.
                if (isApkVersionChanged(apkCompatibilityDto)) {
                    driverRepository.storeApkCompatibility(apkCompatibilityDto);
                }

                DriverActivityContext driverActivityContext = data.driverActivityContext;
                // Must run before the context is stored, because on a zone change it rewrites the
                // context back to the previous zone.
                boolean needToChangeTimeZone = checkHomeTerminalTimeZoneChange(driverActivityContext);
                driverRepository.storeDriverActivityContext(driverActivityContext);

                //the new home terminal time zone is applied at the next shift day
                if (needToChangeTimeZone) {
                    // Reads the record that the check above has just saved or kept.
                    scheduleHomeTerminalChange();
                }

                DriverCoDriversContext driverCoDriversContext = data.driverCoDriversContext;
                driverRepository.storeMyCoDriversContext(driverCoDriversContext);

                DriverVehiclesContext driverVehiclesContext = data.driverVehiclesContext;
                vehicleRepository.storeDriverVehiclesContext(driverVehiclesContext);

                // Each check reads the model's previous state, so all of them must run before the
                // setters below overwrite it.
                ContextsChangeReasons changeReasons = new ContextsChangeReasons(
                        isSettingsChanged(driverActivityContext.getDriver()),
                        isStatusRestrictionsChanged(driverActivityContext.getDriver()),
                        isDriverFieldsChanged(driverActivityContext.getDriver()),
                        isConnectedVehicleBecomeUnavailable(driverVehiclesContext),
                        isCoDriverDisappeared(driverCoDriversContext),
                        isSelectedCoDriverFieldsChanged(driverCoDriversContext),
                        isApkVersionChanged(apkCompatibilityDto)
                );

                // The model is overwritten only after every comparison has been made.
                driverContextModel.setDriver(driverActivityContext.getDriver());
                driverContextModel.setDriverActivityContext(driverActivityContext);
                driverContextModel.setDriverCoDriversContext(driverCoDriversContext);
                driverContextModel.setDriverVehiclesContext(driverVehiclesContext);

                // When features is null, log settings, the polling interval and their change flags
                // are all left untouched.
                if (data.features != null) {
                    if (data.features.logs != null) {
                        driverContextModel.setUploadLogs(data.features.logs.upload);
                        driverContextModel.setEnableLogs(data.features.logs.enabled);
                        driverContextModel.setLogKeepAlive(data.features.logs.keepAliveInSecs);
                        driverContextModel.setLogRotation(data.features.logs.rotationInSecs);
                    }
                    
                    // checkUpdateInterval updates updateIntervalSeconds and preferences as a
                    // side effect. If features is null, the interval is left as it is.
                    changeReasons.setUpdateIntervalChanged(checkUpdateInterval(data));
                    // The three log checks read features.logs without a null check, so they sit
                    // behind this guard.
                    if (data.features.logs != null) {
                        changeReasons.setIsUploadApkLogsChanged(checkUploadApkLogsChanged(data));
                        changeReasons.setLogsEnabledChanged(checkLogsEnableChanged(data));
                        changeReasons.setRotationTimeChanged(checkRotationChanged(data));
                    }
                }

                //HOS recalculation if settings changed
                if (changeReasons.isSettingsChanged) {
                    // For example, a changed duty cycle or cargo type, or the first load with no
                    // previous driver, forces HOS times to be recalculated.
                    hosTimeEstimation.forceReInit();
                }

                //the connected vehicle is no longer available to the driver, so deselect it
                if (changeReasons.isConnectedVehicleBecomeUnavailable) {
                    driverContextModel.setSelectedVehicle(null);
                }

                if (changeReasons.isCoDriverDisappeared) {
                    // The selected co-driver is no longer in the list, so the selection is
                    // cleared.
                    driverContextModel.setSelectedCoDriver(null);
                }

                if (changeReasons.isSelectedCodriverFieldsChanged) {
                    // Replaces the stored selection with the fresh copy from the new list; a null
                    // result leaves the selection as it is.
                    TinyDriver coDriver = findUpdatedCoDriver(driverCoDriversContext);
                    if (coDriver != null) {
                        driverContextModel.setSelectedCoDriver(coDriver);
                    }
                }

                return changeReasons;

            }).compose(RxUtils.applySingleAsyncSchedulers())
                    .subscribe(contextsChangeReasons -> {
                        Timber.d("scheduleUpdate | update done");
                        // Subscribers are told of changes only after all stores and model writes
                        // have finished.
                        actionHandler.publishDriverContextChange(contextsChangeReasons);

                        //Store last hash, only after successful update, so we wont loose any data
                        driverContextModel.updateDriverContext(data.hash);

                        //in this case we got new period and have to re-schedule context getter
                        if (contextsChangeReasons.isUpdateIntervalChanged()) {
                            // Clearing also disposes any pending home terminal switch and any
                            // other in-flight update.
                            cancelUpdating();
                            // The new period was saved to preferences by checkUpdateInterval,
                            // which scheduleUpdate reads when it restarts.
                            scheduleUpdate();
                        }
                    }, throwable -> Timber.d("scheduleUpdate | update err = %s", throwable.getMessage())));
        } else {
            Timber.e("scheduleUpdate | update | hash = null");
        }
    }

    @Override
    public void cancelUpdating() {
        Timber.d("scheduleUpdate | cancelUpdating");
        // clear disposes every member but leaves the composite open; after dispose, any later add
        // would be disposed immediately.
        disposables.clear();
        isScheduledUpdate = false;
    }

    /**
     * A missing, zero or negative server delay gives 3600. For example, if the server sends 300
     * while the current period is 3600, 300 is saved and true is returned.
     */
    private boolean checkUpdateInterval(DriverContextDto data) {
        boolean updateIntervalChanged = false;
        if (data.features != null) {

            int newPeriod = ONE_HOUR_IN_SECONDS;
            if (data.features.contextUpdateDelayInSecs != null && data.features.contextUpdateDelayInSecs > 0) {
                newPeriod = data.features.contextUpdateDelayInSecs;
            }

            commonPreferences.setContextUpdateIntervalInSeconds(newPeriod);
            // Compared before the field is overwritten on the next line; otherwise the result
            // would always be false.
            updateIntervalChanged = updateIntervalSeconds != newPeriod;
            updateIntervalSeconds = newPeriod;
        }
        return updateIntervalChanged;
    }

    /**
     * Returns true when the stored upload flag differs from the server's value, and updates
     * preferences to match. A null server value counts as false, so a stored true becomes false
     * and the method returns true.
     */
    private boolean checkUploadApkLogsChanged(DriverContextDto driverContextDto) {
        boolean noChange;
        boolean uploadApkLogsOld = commonPreferences.getIsUploadApkLogs();
        if (driverContextDto.features != null) {
            // Reads features.logs without a null check; in update this method is reached only when
            // logs is present.
            Boolean uploadApkLogsUpd = driverContextDto.features.logs.upload;
            if (uploadApkLogsUpd == null) {
                uploadApkLogsUpd = false;
                commonPreferences.setIsUploadApkLogs(uploadApkLogsUpd);
                noChange = uploadApkLogsOld;
            } else {
                // The Boolean is unboxed against the primitive, so values are compared, not
                // references.
                noChange = uploadApkLogsUpd != uploadApkLogsOld;
                if (noChange) {
                    commonPreferences.setIsUploadApkLogs(uploadApkLogsUpd);
                }
            }
        } else {
            noChange = uploadApkLogsOld;
            if (noChange) {
                commonPreferences.setIsUploadApkLogs(false);
            }
        }
        return noChange;
    }

    /**
     * Returns true when the stored logs-enabled flag differs from the server's value. A missing
     * features or logs block, or a null flag, counts as false, so a stored true is cleared and
     * true is returned.
     */
    private boolean checkLogsEnableChanged(DriverContextDto driverContextDto) {
        boolean noChange;
        boolean enableLogsBeforeDataUpdate = commonPreferences.getIsLogsEnabled();
        if (driverContextDto.features == null || driverContextDto.features.logs == null) {
            noChange = enableLogsBeforeDataUpdate;
            if (noChange) {
                commonPreferences.setIsLogsEnabled(false);
            }
        } else {
            Boolean enableLogsAfterDataUpdate = driverContextDto.features.logs.enabled;
            if (enableLogsAfterDataUpdate == null) {
                enableLogsAfterDataUpdate = false;
                commonPreferences.setIsLogsEnabled(enableLogsAfterDataUpdate);
                noChange = enableLogsBeforeDataUpdate;
            } else {
                // Compared after unboxing; preferences are written only when the value actually
                // differs.
                noChange = enableLogsAfterDataUpdate != enableLogsBeforeDataUpdate;
                if (noChange) {
                    commonPreferences.setIsLogsEnabled(enableLogsAfterDataUpdate);
                }
            }
        }
        return noChange;
    }

    /**
     * Returns true when the stored rotation period differs from the server's value. A missing or
     * null value means 3600 seconds; for example, a stored 7200 with null from the server saves
     * 3600 and returns true.
     */
    private boolean checkRotationChanged(DriverContextDto driverContextDto) {
        boolean noChange;
        long rotationInSec = commonPreferences.getRotationInSec();
        if (driverContextDto.features == null || driverContextDto.features.logs == null) {
            noChange = rotationInSec != 3600L;
            commonPreferences.setRotationInSec(3600L);
        } else {
            Long rotationUpd = driverContextDto.features.logs.rotationInSecs;

            if (rotationUpd == null) {
                rotationUpd = 3600L;
                commonPreferences.setRotationInSec(rotationUpd);
                noChange = rotationInSec != rotationUpd;
            } else {
                // The primitive long forces unboxing, so 7200 against 7200 compares equal.
                noChange = rotationInSec != rotationUpd;
                if (noChange) {
                    commonPreferences.setRotationInSec(rotationUpd);
                }
            }
        }
        return noChange;
    }

    /**
     * No previous driver, as on the first load, counts as a change. Otherwise the five HOS-related
     * settings are compared, with null-tolerant equality on each value.
     */
    private boolean isSettingsChanged(Driver newDriver) {
        Driver oldDriver = driverContextModel.getDriver();
        if (oldDriver == null) {
            return true;
        }

        final DriverSettings oldSettings = oldDriver.getSettings();
        final DriverSettings newSettings = newDriver.getSettings();

        return !(Objects.equals(oldSettings.getCycleRestart(), newSettings.getCycleRestart())
                && Objects.equals(oldSettings.getCargoType(), newSettings.getCargoType())
                && Objects.equals(oldSettings.getDutyCycle(), newSettings.getDutyCycle())
                && Objects.equals(oldSettings.getRestBreak(), newSettings.getRestBreak())
                && Objects.equals(oldSettings.getRestart(), newSettings.getRestart()));
    }

    /**
     * No previous driver counts as a change; otherwise the three restriction flags are compared.
     */
    private boolean isStatusRestrictionsChanged(Driver newDriver) {
        Driver oldDriver = driverContextModel.getDriver();
        if (oldDriver == null) {
            return true;
        }

        DriverStatusRestrictions oldStatusRestrictions = oldDriver.getStatusRestrictions();
        DriverStatusRestrictions newStatusRestrictions = newDriver.getStatusRestrictions();

        return !(oldStatusRestrictions.isLast16HoursConditionEnabled() == newStatusRestrictions.isLast16HoursConditionEnabled()
                && oldStatusRestrictions.isPersonalConveyanceEnabled() == newStatusRestrictions.isPersonalConveyanceEnabled()
                && oldStatusRestrictions.isYardMoveEnabled() == newStatusRestrictions.isYardMoveEnabled());
    }

    /**
     * No previous driver counts as a change; otherwise name and license fields are compared, with
     * nulls allowed.
     */
    private boolean isDriverFieldsChanged(Driver newDriver) {
        Driver oldDriver = driverContextModel.getDriver();
        if (oldDriver == null) {
            return true;
        }

        return !Objects.equals(oldDriver.getFirstName(), newDriver.getFirstName())
                || !Objects.equals(oldDriver.getLastName(), newDriver.getLastName())
                || !Objects.equals(oldDriver.getLicenseNumber(), newDriver.getLicenseNumber())
                || !Objects.equals(oldDriver.getLicenseState(), newDriver.getLicenseState());
    }

    /**
     * With no selected vehicle nothing can become unavailable; an empty or null vehicle list makes
     * the selection unavailable.
     */
    private boolean isConnectedVehicleBecomeUnavailable(DriverVehiclesContext driverVehiclesContext) {
        TinyVehicle connectedVehicle = driverContextModel.getSelectedVehicle();

        if (connectedVehicle == null) {
            return false;
        }

        if (driverVehiclesContext.getVehicles() == null || driverVehiclesContext.getVehicles().isEmpty()) {
            return true;
        }

        // Ids are collected into a list and checked with contains, which uses boxed equality.
        List<Long> vehicleIds = new ArrayList<>();
        for (TinyVehicle vehicle : driverVehiclesContext.getVehicles()) {
            vehicleIds.add(vehicle.getId());
        }

        return !vehicleIds.contains(connectedVehicle.getId());
    }

    /**
     * With no selection, returns false; a null or empty co-driver list means the selected
     * co-driver has disappeared.
     */
    private boolean isCoDriverDisappeared(DriverCoDriversContext coDriversContext) {
        TinyDriver selectedCoDriver = driverContextModel.getSelectedCoDriver();

        if (selectedCoDriver == null) {
            return false;
        }

        if (coDriversContext == null || coDriversContext.getCoDrivers() == null || coDriversContext.getCoDrivers().isEmpty()) {
            return true;
        }

        List<Long> coDriversIds = new ArrayList<>();
        for (TinyDriver coDriver : coDriversContext.getCoDrivers()) {
            coDriversIds.add(coDriver.getId());
        }

        return !coDriversIds.contains(selectedCoDriver.getId());
    }

    /**
     * An absent co-driver returns false here, because isCoDriverDisappeared covers that case; only
     * a co-driver present in both old and new lists is compared field by field.
     */
    private boolean isSelectedCoDriverFieldsChanged(DriverCoDriversContext coDriversContext) {
        TinyDriver selectedCoDriver = driverContextModel.getSelectedCoDriver();

        if (selectedCoDriver == null) {
            return false;
        }

        if (coDriversContext == null || coDriversContext.getCoDrivers() == null || coDriversContext.getCoDrivers().isEmpty()) {
            return false;
        }

        TinyDriver selectedCoDriverFromContext = null;
        for (TinyDriver coDriver : coDriversContext.getCoDrivers()) {
            if (coDriver.getId() == selectedCoDriver.getId()) {
                selectedCoDriverFromContext = coDriver;
                break;
            }
        }

        if(selectedCoDriverFromContext == null) {
            return false;
        }

        return !Objects.equals(selectedCoDriver.getFirstName(), selectedCoDriverFromContext.getFirstName())
                || !Objects.equals(selectedCoDriver.getLastName(), selectedCoDriverFromContext.getLastName())
                || !Objects.equals(selectedCoDriver.getLicenseNumber(), selectedCoDriverFromContext.getLicenseNumber())
                || !Objects.equals(selectedCoDriver.getLicenseState(), selectedCoDriverFromContext.getLicenseState());
    }

    /**
     * Reacts only when both zone ids are present and differ ignoring case. In that case the
     * previous zone is written back into the incoming context, and a change record is saved or
     * kept for the delayed switch.
     */
    private boolean checkHomeTerminalTimeZoneChange(DriverActivityContext driverActivityContext) {
        boolean needForTimeZoneChange = false;

        //this is the new one we want to substitute
        String changedHomeTerminalTimeZoneId = driverActivityContext.getHomeTerminalTimeZone();

        //this is the current home terminal time zone
        String prevHomeTerminalTimeZoneId = driverContextModel.getHomeTerminalTimeZone();

        if (prevHomeTerminalTimeZoneId != null && changedHomeTerminalTimeZoneId != null && !prevHomeTerminalTimeZoneId.equalsIgnoreCase(changedHomeTerminalTimeZoneId)) {

            //check do we have previous TZ change record
            TimeZoneChangeRecord previousTimeZoneChangeRecord = commonPreferences.getTimeZoneChangeRecord(driverContextModel.getDriverId());

            // One timestamp serves both the freshness test and the new record.
            DateTime now = DateTime.now();

            //an up-to-date record for the same new time zone already exists, keep it
            if (previousTimeZoneChangeRecord != null
                    && previousTimeZoneChangeRecord.getEpochDayOfChange() >= TimeFormat.getEpochDays(now)
                    && changedHomeTerminalTimeZoneId.equalsIgnoreCase(previousTimeZoneChangeRecord.newTimeZone)) {
                // The existing record is kept, but the switch is still rescheduled, since the
                // pending task may have been cleared.
                needForTimeZoneChange = true;
            } else {
                // The change time is stored as UTC epoch milliseconds, together with the old and
                // new zone ids.
                TimeZoneChangeRecord timeZoneChangeRecord = new TimeZoneChangeRecord(prevHomeTerminalTimeZoneId
                        , changedHomeTerminalTimeZoneId
                        , now.withZone(DateTimeZone.UTC).getMillis());
                needForTimeZoneChange = !prevHomeTerminalTimeZoneId.equalsIgnoreCase(changedHomeTerminalTimeZoneId);
                commonPreferences.saveTimeZoneChangeRecord(driverContextModel.getDriverId(), timeZoneChangeRecord);
            }

            // The old zone stays in the context until scheduleHomeTerminalChange fires, so the
            // stored context and the model keep the current zone until the next shift day.
            driverActivityContext.getHomeTerminal().setTimeZone(prevHomeTerminalTimeZoneId);
        }

        return needForTimeZoneChange;
    }

    /**
     * Called twice per update, once to decide whether to store the DTO and once for the change
     * reasons.
     */
    private boolean isApkVersionChanged(ApkCompatibilityDto apkCompatibilityDto) {
        if (apkCompatibilityDto != null && apkCompatibilityDto.minVersion != null) {
            boolean uptodate = this.apkCompatibility.isLastApkVersionInstalled(apkCompatibilityDto.minVersion);
            return !uptodate;
        }
        //a missing version is not treated as a change
        return false;
    }

    /**
     * Returns the entry from the new list whose id matches the selected co-driver, or null when
     * there is no selection, no list or no match.
     */
    @Nullable
    private TinyDriver findUpdatedCoDriver(DriverCoDriversContext coDriversContext) {
        TinyDriver selectedCoDriver = driverContextModel.getSelectedCoDriver();

        if (selectedCoDriver == null) {
            return null;
        }

        if (coDriversContext == null || coDriversContext.getCoDrivers() == null || coDriversContext.getCoDrivers().isEmpty()) {
            return null;
        }

        for (TinyDriver coDriver : coDriversContext.getCoDrivers()) {
            if (coDriver.getId() == selectedCoDriver.getId()) {
                return coDriver;
            }
        }

        return null;
    }
}
