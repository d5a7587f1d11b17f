/*
 * Runs the change-duty-status dialog. On attach it loads the current status and selected vehicle
 * and follows the ELD connection; while connected it also follows vehicle context records, whose
 * newest entry gives a location if it is under 20 seconds old. Status and special-condition
 * choices all funnel into selectedDriverStatusType, and Save is enabled while that differs from
 * the current status. sendSelectedDriverStatus validates the stored location and the comment,
 * builds a DriveEvent and passes it to changeStatus, which applies it with the chosen vehicle
 * record and GPS data, logs it and closes the view. Location lookups, manual edits and saving
 * share the location fields.
 */
package com.selredex.ui.status;

import android.text.TextUtils;

import com.selredex.app.AppHelper;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.driver.DriverSettings;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverStatusModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.GpsLocationTracker;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.UserInputValidation;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import timber.log.Timber;

public final class ChangeStatusPresenter extends ChangeStatusContract.Presenter{
    private final ILogFileService logFileService;
    private final DriverStatusModel driverStatusModel;
    private final DriverContextModel driverContextModel;
    private final ApproximateLocation approximateLocation;
    private final VehicleContextModel vehicleContextModel;
    private final AppHelper appHelper;
    private final EventRepository eventRepository;
    private final ActionHandler actionHandler;
    private final TimeFormat timeFormat;

    /**
     * Status the driver currently has. It is loaded on attach, replaced by the built event on
     * save, and replaced again by the applied event on success.
     */
    private DriveEvent mCurrentStatus;
    /**
     * Newest record from the vehicle context stream. Its timestamp decides whether its coordinates
     * are fresh enough to use.
     */
    private VehicleContext lastVehicleSpeedOdometerItem;
    /**
     * Vehicle record attached to the saved status. It is set only when a location came from a
     * fresh record, and cleared when the location came from elsewhere or was edited after the
     * first lookup.
     */
    private VehicleContext selectedVehicleContext;
    private EventType selectedDriverStatusType;
    /**
     * Becomes true once the first automatic lookup ends, so later stream updates only toggle the
     * location button. While it is true, a manual location edit drops selectedVehicleContext.
     */
    private boolean isInitialLocationDataShown = false;
    private GpsLocationTracker.GpsData gpsData;
    /**
     * Location text that is validated and written into the saved event, whatever the caller passes
     * to sendSelectedDriverStatus.
     */
    private String locationDescription;
    /**
     * Occurrence time for the saved event; null means home-terminal now at the moment of saving.
     */
    private DateTime customDateTime;

    /**
     * True only when mobile GPS arrived while the ELD was not reported connected. In that case
     * findMyLocation uses the mobile coordinates.
     */
    private boolean useMobileGeo = false;
    private float latFromMobileGps = 0.0F;
    private float lngFromMobileGps = 0.0F;


    @Inject
    ChangeStatusPresenter(
            AppHelper appHelper,
            ILogFileService logFileService,
            ActionHandler actionHandler,
            EventRepository eventRepository,
            DriverStatusModel driverStatusModel,
            DriverContextModel driverContextModel,
            ApproximateLocation approximateLocation,
            VehicleContextModel vehicleContextModel,
            TimeFormat timeFormat) {
        this.appHelper = appHelper;
        this.logFileService = logFileService;
        this.actionHandler = actionHandler;
        this.eventRepository = eventRepository;
        this.driverStatusModel = driverStatusModel;
        this.driverContextModel = driverContextModel;
        this.approximateLocation = approximateLocation;
        this.vehicleContextModel = vehicleContextModel;
        this.timeFormat = timeFormat;
    }

    @Override
    protected void onMvpViewAttach(boolean isViewActive) {
        retrieveCurrentDriverStatus();
        retrieveCurrentVehicle();
        subscribeForEldConnectionChanges();
    }

    private void subscribeContextChanges() {
        addDisposable(actionHandler
                .getDriverContextSubject()
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(driverContextChangedReasons -> {
                }, Timber::e));
    }

    private void subscribeForEldConnectionChanges() {
        addDisposable(actionHandler
                .getConnectionStatusBehavior()
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(eldConnectionStatus -> {
                    // The fetching state and plain connected both count as connected. Only a
                    // connected emission starts the vehicle context subscription, so no automatic
                    // location lookup happens without an ELD link.
                    if (eldConnectionStatus.checkIsConnected()) {
                        if (eldConnectionStatus.isEventFetchingState()) {
                            processCommand(() -> getView().setSyncStateEld());
                        } else {

                            processCommand(() -> getView().setConnectedEld());
                        }
                        subscribeForVehicleSpeedOdometerChanges();
                    } else {
                        processCommand(() -> getView().setDisconnectedEld());
                    }
                }));
    }

    private void subscribeForVehicleSpeedOdometerChanges() {
        addDisposable(vehicleContextModel.subscribeForVehicleContextChanges()
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(speedOdometerList -> {
                    // An empty list means no vehicle position is known, so the location button is
                    // hidden.
                    if (speedOdometerList.size() == 0) {
                        processCommand(() -> getView().hideLocationButton(true));
                    } else {
                        // The last element is taken as the newest record. Its age is measured in
                        // home-terminal time on both sides, so the timestamp and now are
                        // comparable.
                        lastVehicleSpeedOdometerItem = speedOdometerList.get(speedOdometerList.size() - 1);
                        Seconds seconds = Seconds.secondsBetween(timeFormat.toHomeTerminalTime(lastVehicleSpeedOdometerItem.getTimestamp())
                                , timeFormat.getHomeTerminalNow());
                        // A record 15 s old shows the button and triggers a lookup. At 25 s the
                        // button is hidden and the location cleared. At exactly 20 s the button
                        // stays visible, but the first lookup is skipped because the check below
                        // needs under 20.
                        processCommand(() -> getView().hideLocationButton(seconds.getSeconds() > 20));
                        // Runs once per presenter, because success, failure and the stale branch
                        // all set isInitialLocationDataShown. Later updates therefore never
                        // overwrite what the driver has typed.
                        if (!isInitialLocationDataShown) {
                            if (seconds.getSeconds() < 20) {
                                addDisposable(approximateLocation.getApproximateLocationDescription(
                                        lastVehicleSpeedOdometerItem.getLatitude(),
                                        lastVehicleSpeedOdometerItem.getLongitude())
                                        .compose(RxUtils.applyMaybeAsyncSchedulers())
                                        .subscribe(locationDescription -> {
                                            updateDriverLocationDescription(locationDescription);
                                            selectedVehicleContext = lastVehicleSpeedOdometerItem;
                                            isInitialLocationDataShown = true;
                                        }, throwable -> {
                                            Timber.e(throwable);
                                            selectedVehicleContext = null;
                                            isInitialLocationDataShown = true;
                                            updateDriverLocationDescription("");
                                        })
                                );
                            } else {
                                // For a stale record, the first lookup is marked done, nothing is
                                // attached, and the location is left empty, which
                                // sendSelectedDriverStatus later rejects.
                                isInitialLocationDataShown = true;
                                selectedVehicleContext = null;
                                updateDriverLocationDescription("");
                            }
                        }
                    }
                }));
    }

    /**
     * Keeps the stored description in step with what the view shows, because saving reads the
     * stored value, not the field.
     */
    private void updateDriverLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
        processCommand(() -> getView().setDriverLocation(locationDescription));
    }

    private void retrieveCurrentDriverStatus() {
        addDisposable(driverStatusModel.getCurrentDriverStatus()
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(currentStatus -> {
                    mCurrentStatus = currentStatus;
                    // Starting with the current type makes the selection equal the current status,
                    // so Save starts disabled.
                    selectedDriverStatusType = mCurrentStatus.determineEventTypeSafe();
                    processCommand(() -> {
                        getView().setSelectedDutyStatus(mCurrentStatus);
                        getView().setSaveEnabled(false);
                    });
                }, Timber::e));
    }

    private void retrieveCurrentVehicle() {
        TinyVehicle vehicle = driverContextModel.getSelectedVehicle();
        // Both branches pass the vehicle through, so a null vehicle reaches the view as null.
        if(vehicle == null) {
            processCommand(() -> getView().setSelectedVehicle(null));
        } else {
            processCommand(() -> getView().setSelectedVehicle(vehicle));
        }
    }

    @Override
    final void sendSelectedDriverStatus(
            String location,
            String comment,
            boolean isYardMoves,
            boolean isPersonalUse,
            boolean isWaiting) {
        processCommand(() -> getView().clearErrors());
        // Validates the stored locationDescription, not the location argument. A failure shows the
        // location error and stops before the comment check.
        boolean isValidLocation = isValidLocation(locationDescription);
        if (isValidLocation) {
            // Waiting is passed as false, so a waiting status needs no comment; only yard moves or
            // personal use require one.
            boolean isValidComment = isValidComment(isYardMoves, isPersonalUse, false, comment);
            if (isValidComment) {
                // Flags are checked in priority order: yard moves, then personal use, then
                // waiting, else the chosen duty status. With both yard moves and personal use
                // checked, the event is ExStatusOnYardMoves.
                EventType eventType =
                        isYardMoves ? EventType.ExStatusOnYardMoves :
                                isPersonalUse ? EventType.ExStatusOffPersonalConveyance :
                                        isWaiting ? EventType.ExStatusOffWaitingTime :
                                                selectedDriverStatusType;

                mCurrentStatus = DriveEvent.Builder()
                        .fromEventType(eventType)
                        .setLocation(location)
                        .setComment(comment)
                        .setOccurrence(customDateTime == null ? timeFormat.getHomeTerminalNow() : customDateTime)
                        .build();
                // Tags the record origin with the Changed code before the event is applied.
                mCurrentStatus.recordOrigin = EventOriginType.Changed.getCode();

                changeStatus(mCurrentStatus);
            } else {
                processCommand(() -> getView().commentValidationError());
            }
        } else {
            processCommand(() -> getView().locationValidationError());
        }
    }

    private boolean isValidLocation(String location) {
        // Null or empty text fails before the format check in UserInputValidation runs.
        return !TextUtils.isEmpty(location) && UserInputValidation.isValidLocation(location);
    }

    private boolean isValidComment(boolean isYardMoves, boolean isPersonalUse, boolean isWaiting, String comment) {
        // With no special condition, any comment passes, even an empty one. With a special
        // condition, the comment must be non-empty.
        return isPersonalUse || isYardMoves || isWaiting ? !TextUtils.isEmpty(comment) : true;
    }

    @Override
    final void setSelectedDriverStatusType(EventType type) {
        selectedDriverStatusType = type;
        // Clearing the special conditions also maps a special type back. Choosing
        // ExStatusOffPersonalConveyance here ends as StatusOff, and ExStatusOnYardMoves ends as
        // ConditionYardMoves.
        setSelectedSpecialCondition(false, false, false);
        processCommand(() -> getView().setSaveEnabled(!isEqualLastWithFutureStatuses()));
    }

    @Override
    void setSelectedYardMoves(boolean isChecked) {
        setSelectedSpecialCondition(isChecked, false, false);
    }

    @Override
    void setSelectedPersonalUse(boolean isChecked) {
        setSelectedSpecialCondition(false, isChecked, false);
    }

    @Override
    void setSelectedWaiting(boolean isChecked) {
        setSelectedSpecialCondition(false, false, isChecked);
    }

    @Override
    void onMobileGpsAvailable(double lat, double lng) {
        // Coordinates are narrowed to float and stored even when the ELD is connected.
        this.latFromMobileGps = (float) lat;
        this.lngFromMobileGps = (float) lng;

        // hasValue guards getValue before any connection status has been emitted. With no value
        // yet, mobile GPS is used and the location button is shown.
        if (actionHandler.getConnectionStatusBehavior().hasValue()
                && actionHandler.getConnectionStatusBehavior().getValue().checkIsConnected()) {
            useMobileGeo = false;
        } else {
            useMobileGeo = true;
            processCommand(() -> getView().hideLocationButton(false));
        }
    }

    /**
     * Steps run in a fixed order and each may overwrite the previous one; callers pass at most one
     * true flag. With ExStatusOffPersonalConveyance selected, checking yard moves first reverts it
     * to StatusOff and then sets ExStatusOnYardMoves. Unchecking reverts personal use and waiting
     * to StatusOff, and yard moves to ConditionYardMoves.
     */
    private void setSelectedSpecialCondition(boolean isYardMoves, boolean isPersonalUse, boolean isWaiting) {
        if (isPersonalUse) {
            selectedDriverStatusType = EventType.ExStatusOffPersonalConveyance;
        } else if (selectedDriverStatusType == EventType.ExStatusOffPersonalConveyance) {
            selectedDriverStatusType = EventType.StatusOff;
        }

        if (isYardMoves) {
            selectedDriverStatusType = EventType.ExStatusOnYardMoves;
        } else if (selectedDriverStatusType == EventType.ExStatusOnYardMoves) {
            selectedDriverStatusType = EventType.ConditionYardMoves;
        }

        if (isWaiting) {
            selectedDriverStatusType = EventType.ExStatusOffWaitingTime;
        } else if (selectedDriverStatusType == EventType.ExStatusOffWaitingTime) {
            selectedDriverStatusType = EventType.StatusOff;
        }
        processCommand(() -> getView().setSaveEnabled(!isEqualLastWithFutureStatuses()));
    }

    private boolean isEqualLastWithFutureStatuses() {
        // Either value being null counts as different, so Save is enabled if the current status
        // has not loaded yet.
        return mCurrentStatus != null && selectedDriverStatusType != null
                && mCurrentStatus.determineEventTypeSafe() == selectedDriverStatusType;
    }

    @Override
    final void findMyLocation() {
        // On the mobile path, gpsData is set from the stored coordinates, and no vehicle record is
        // attached whether the lookup succeeds or fails.
        if (useMobileGeo) {
            float latitude = this.latFromMobileGps;
            float longitude = this.lngFromMobileGps;

            gpsData = new GpsLocationTracker.GpsData(latitude, longitude);

            addDisposable(approximateLocation.getApproximateLocationDescription(latitude, longitude)
                    .subscribe(locationDescription -> {
                        Timber.d("useMobileGeo | locationDescription = %s", locationDescription);
                        // setLocationText keeps selectedVehicleContext while this flag is false,
                        // so the flag is lowered around the update and raised again after it.
                        isInitialLocationDataShown = false;
                        updateDriverLocationDescription(locationDescription);
                        isInitialLocationDataShown = true;
                        selectedVehicleContext = null;
                    }, throwable -> {
                        Timber.d("useMobileGeo | locationDescription = error");
                        Timber.e(throwable);
                        updateDriverLocationDescription("");
                        selectedVehicleContext = null;
                    }));
            return;
        }
        // Without an ELD record there is nothing to look up, and the current location stays as it
        // is.
        if (lastVehicleSpeedOdometerItem == null) {
            return;
        }
        // Uses the same 20-second freshness rule as the stream handler. A fresh record is looked
        // up and attached; an older one clears the location and the vehicle record.
        long secs = Seconds.secondsBetween(timeFormat.toHomeTerminalTime(lastVehicleSpeedOdometerItem.getTimestamp())
                , timeFormat.getHomeTerminalNow()).getSeconds();
        if (secs < 20) {
            addDisposable(approximateLocation.getApproximateLocationDescription(lastVehicleSpeedOdometerItem.getLatitude(), lastVehicleSpeedOdometerItem.getLongitude())
                    .compose(RxUtils.applyMaybeAsyncSchedulers())
                    .subscribe(locationDescription -> {
                        isInitialLocationDataShown = false;
                        updateDriverLocationDescription(locationDescription);
                        selectedVehicleContext = lastVehicleSpeedOdometerItem;
                        isInitialLocationDataShown = true;
                    }, throwable -> {
                        Timber.e(throwable);
                        selectedVehicleContext = null;
                        updateDriverLocationDescription("");
                    }));
        } else {
            selectedVehicleContext = null;
            updateDriverLocationDescription("");
        }
    }

    @Override
    final boolean canShowPersonalUse() {
        // A missing driver hides the option; otherwise the driver's status restrictions decide.
        return driverContextModel.getDriver() != null
                && driverContextModel.getDriver().getStatusRestrictions().isPersonalConveyanceEnabled();
    }

    @Override
    final boolean canShowYardMoves() {
        return driverContextModel.getDriver() != null
                && driverContextModel.getDriver().getStatusRestrictions().isYardMoveEnabled();
    }

    @Override
    final boolean canShowWaitingStatus() {
        // Waiting is offered only when the driver's settings exist and their cargo type matches
        // IOL_GAS by type.
        return driverContextModel.getDriver() != null
                && driverContextModel.getDriver().getSettings() != null
                && driverContextModel.getDriver().getSettings().getCargoType().getType()
                .equals(DriverSettings.CargoType.IOL_GAS.getType());
    }

    private void changeStatus(DriveEvent statusEvent) {
        // Replaces the location set by the builder with the stored description, so the saved event
        // carries the validated text.
        statusEvent.location = locationDescription;
        // gpsData is set only by the mobile path of findMyLocation, and selectedVehicleContext
        // only by a fresh ELD lookup, so either may be null here.
        addDisposable(driverStatusModel.applyStatus(statusEvent, selectedVehicleContext, gpsData)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(eventAndSeqId -> {
                            // The result pair holds the sequence id first and the applied event
                            // second.
                            setToLogFile(eventAndSeqId.first, eventAndSeqId.second);
                            // Starts the cloud upload only if it is not already running.
                            if (!appHelper.isEventDataCloudUpload()) {
                                appHelper.startEventDataCloudUpload(eventRepository);
                            }
                            mCurrentStatus = eventAndSeqId.second;
                            processCommand(() -> {
                                getView().setSelectedDutyStatus(mCurrentStatus);
                                // exit runs only after a successful apply. An error is only
                                // logged, and the dialog stays open.
                                getView().exit();
                            });
                        },
                        Timber::e));
    }

    private void setToLogFile(Long sequenceId, DriveEvent eventData) {
        // The event is always queued for upload. The log file entry is written only when the
        // driver, selected vehicle, its ELD and the co-driver are all present.
        processCommand(() -> getView().addStatusToUploadQueue(eventData));
        if (driverContextModel.getDriver() != null
                && driverContextModel.getSelectedVehicle() != null
                && driverContextModel.getSelectedVehicle().getEld() != null
                && driverContextModel.getSelectedCoDriver() != null) {
            // The write runs on the single-thread scheduler, keeping log writes off the main
            // thread and in sequence with each other.
            addDisposable(Completable.fromAction(() -> logFileService.logMessage("APK", "apk driver " +
                    "status sequence id = " + sequenceId))
                    .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Functions.EMPTY_ACTION, Timber::e));
        }
    }

    @Override
    public void setDateTime(DateTime dateTime) {
        // Passing null restores the default, home-terminal now at save time.
        customDateTime = dateTime;
    }

    @Override
    final void setLocationText(String locationDescription) {
        // After the first lookup, any manual text change detaches the vehicle record, since the
        // text no longer comes from its coordinates. Before that, the record set by a lookup is
        // kept.
        if(isInitialLocationDataShown == true){
            this.selectedVehicleContext = null;
        }
        this.locationDescription = locationDescription;
    }

}
