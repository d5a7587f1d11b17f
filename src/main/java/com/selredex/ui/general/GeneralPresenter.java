/*
 * Presents a driver's duty status, hours-of-service counters, daily status grid, ELD connection,
 * co-driver, vehicle, carrier details and special driving conditions on a view. attachView opens
 * long-lived streams for status changes, calculator updates and grid updates, and registers the
 * time-deviation callback. onMvpViewAttach loads one-off values and then listens for connection
 * and context changes. Every non-empty status change stores the latest event in mCurrentStatus and
 * triggers a grid fetch and a counter recalculation. The two menu-access flags are set from
 * fetched condition data and cleared once a condition is enabled.
 */
package com.selredex.ui.general;

import com.selredex.app.AppHelper;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.bt_rework.entities.EldTimeDeviationChecker;
import com.selredex.bt_rework.utils.CompletionCallback;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.EldConnectionStatus;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverStatusModel;
import com.selredex.ui.context.model.GridDataHolder;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.context.model.HOSCalculatorModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.ui.general.model.ConditionOptionsModel;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

@ContextScope
public final class GeneralPresenter extends GeneralContract.Presenter {

    private final AppHelper appHelper;

    private final ILogFileService logFileService;
    private final ActionHandler actionHandler;
    private final GridDataModel gridDataModel;
    private final EventRepository eventRepository;
    private final DriverStatusModel driverStatusModel;
    private final DriverContextModel driverContextModel;
    private final HOSCalculatorModel hosCalculatorModel;
    private final ConditionOptionsModel conditionOptionsModel;
    private final EldTimeDeviationChecker mEldTimeDeviationChecker;
    private final TimeFormat timeFormat;

    /**
     * Shared sink for counter results from updateCalculator, the calculation-update stream and
     * both enable methods. It pushes the break, drive, shift and cycle counters, then passes those
     * same four values together with hasDrivingStatus to updateViolations.
     */
    private final Consumer<TimeEstimation.CountersHolder> hosCalculatorResultConsumer = countersHolder ->
            processCommand(() -> {
                getView().updateBreakCounter(countersHolder.breakCounter);
                getView().updateDriveCounter(countersHolder.driveCounter);
                getView().updateShiftCounter(countersHolder.shiftCounter);
                getView().updateCycleCounter(countersHolder.cycleCounter);

                getView().updateViolations(countersHolder.hasDrivingStatus,
                        countersHolder.breakCounter,
                        countersHolder.driveCounter,
                        countersHolder.shiftCounter,
                        countersHolder.cycleCounter);
            });

    /**
     * Shared by one-off grid fetches and the grid update stream. When the day's status list is
     * empty, no view call is made at all.
     */
    private final Consumer<GridDataHolder> gridDataHolderConsumer =
            (GridDataHolder gridDataHolder) -> {
                List<DriveEvent> driverStatusList = gridDataHolder.getDriverStatusList();
                final List<DriveEvent> cycleResetList = gridDataHolder.getCycleResetList();
                DriveEvent previousDayStatus = gridDataHolder.getLastStatusOfPreviousDay();

                if (!driverStatusList.isEmpty()) {
                    DriveEvent firstStatusOfCurrentDay = driverStatusList.get(0);

                    // A status starting exactly at midnight is shown as the carried-over status of the previous day
                    if (isDriverStatusStartsAtMidnight(firstStatusOfCurrentDay)) {
                        // With a single status at midnight, for example one On Duty at 00:00, the
                        // list keeps that entry. A clone of it, with occurrence set to the start
                        // of that day, also becomes the previous-day status, so it appears in both
                        // places.
                        if (driverStatusList.size() == 1) {
                            previousDayStatus = firstStatusOfCurrentDay.clone();
                            previousDayStatus.occurrence = firstStatusOfCurrentDay.occurrence.withTimeAtStartOfDay();
                        } else {
                            // With several statuses, for example Off at 00:00 then Drive at 08:00,
                            // the midnight entry leaves the list and becomes the previous-day
                            // status, leaving only Drive. subList is a view over the same backing
                            // list.
                            driverStatusList =
                                    driverStatusList.subList(1, driverStatusList.size());
                            previousDayStatus = firstStatusOfCurrentDay;
                        }
                    }

                    // The lambda below can only capture effectively final locals, and both
                    // variables may have been reassigned above.
                    final DriveEvent finalPreviousDayStatus = previousDayStatus;
                    final List<DriveEvent> finalDriverStatusList = driverStatusList;
                    processCommand(() ->
                            getView().showDriverStatuses(finalPreviousDayStatus, finalDriverStatusList, cycleResetList));
                }
            };

    /**
     * Kept so detachView can remove these three streams; the other subscriptions are only
     * registered through addDisposable.
     */
    private Disposable driverStatusDisposable;
    private Disposable hosCalculatorDisposable;
    private Disposable gridDataDisposable;

    /**
     * Turns on the adverse driving condition, then recomputes counters at home terminal now. The
     * counters reach the view through doOnSuccess before the toggle is shown and the menu flag
     * cleared. On error only a log entry is written and the flag keeps its value.
     */
    @Override
    final void enableAdverseDriving() {
        DateTime midnight = timeFormat.getHomeTerminalNow();
        addDisposable(conditionOptionsModel.enableAdverseDrivingCondition()
                .andThen(hosCalculatorModel.updateCalculationImmediately(midnight))
                .compose(RxUtils.applySingleAsyncSchedulers())
                .doOnSuccess(hosCalculatorResultConsumer)
                .subscribe((updatedCountersHolder) -> {
                            processCommand(() -> getView().toggleAdverseDrivingConditions(true));
                            // From here isAdverseDrivingAccessibleFromMenu returns false, until
                            // fetchConditionOptions sets the flag again.
                            adverseDrivingAccessibleOM = false;
                        },
                        Timber::e));
    }

    /**
     * Same chain as enableAdverseDriving but for the sixteen-hour window condition, clearing
     * sixteenDrivingAccessibleOM on success.
     */
    @Override
    void enableSixteenDrivingMode() {
        DateTime midnight = timeFormat.getHomeTerminalNow();
        addDisposable(conditionOptionsModel.enableSixteenHourWindowCondition()
                .andThen(hosCalculatorModel.updateCalculationImmediately(midnight))
                .compose(RxUtils.applySingleAsyncSchedulers())
                .doOnSuccess(hosCalculatorResultConsumer)
                .subscribe((updatedCountersHolder) -> {
                            processCommand(() -> getView().toggleSixteenHourException(true));
                            sixteenDrivingAccessibleOM = false;
                        },
                        Timber::e));
    }

    /**
     * Stores the event before pushing it to the view, so mCurrentStatus is the value later read by
     * disableDrivingConditionSelected and disableSpecialDriving. Used both by the status stream
     * and by retrieveCurrentDriverStatus.
     */
    private final Consumer<DriveEvent> currentStatusConsumer = new Consumer<DriveEvent>() {
        @Override
        public void accept(DriveEvent driverEvent) throws Exception {
            mCurrentStatus = driverEvent;
            processCommand(() -> getView().setDutyStatus(mCurrentStatus));
        }
    };

    /**
     * Registered in attachView and removed in detachView. On a time deviation the vehicle is shown
     * as disconnected and the deviation dialog is opened.
     */
    private final CompletionCallback mTimeDeviationCallback = () -> processCommand(() -> {
        getView().setDisconnectedVehicle();
        getView().showTimeDeviationDialog();
    });

    /**
     * Both flags are false until fetchConditionOptions succeeds, so the menu accessors report no
     * access before condition data arrives.
     */
    private boolean adverseDrivingAccessibleOM;
    private boolean sixteenDrivingAccessibleOM;

    /**
     * Null until a status arrives from the status stream, the current-status query or applyStatus.
     * disableSpecialDriving calls methods on it, so a status must have been received before that
     * runs.
     */
    private DriveEvent mCurrentStatus;

    @Inject
    GeneralPresenter(AppHelper appHelper,
                     ILogFileService logFileService,
                     ActionHandler actionHandler,
                     GridDataModel gridDataModel,
                     EventRepository eventRepository,
                     DriverStatusModel driverStatusModel,
                     DriverContextModel driverContextModel,
                     HOSCalculatorModel hosCalculatorModel,
                     ConditionOptionsModel conditionOptionsModel,
                     EldTimeDeviationChecker timeDeviationChecker,
                     TimeFormat timeFormat) {

        this.appHelper = appHelper;
        this.logFileService = logFileService;
        this.actionHandler = actionHandler;
        this.gridDataModel = gridDataModel;
        this.eventRepository = eventRepository;
        this.driverStatusModel = driverStatusModel;
        this.driverContextModel = driverContextModel;
        this.hosCalculatorModel = hosCalculatorModel;
        this.conditionOptionsModel = conditionOptionsModel;
        this.mEldTimeDeviationChecker = timeDeviationChecker;
        this.timeFormat = timeFormat;
    }

    /**
     * The three streams opened here are stored in fields and removed again in detachView, as is
     * the time-deviation callback.
     */
    @Override
    public void attachView(GeneralContract.View view) {
        super.attachView(view);
        subscribeForDriverStatusChanges();
        subscribeForCalculatorUpdates();
        subscribeForGridDataUpdates();
        mEldTimeDeviationChecker.addCallback(mTimeDeviationCallback);
    }

    /**
     * Loads the current status, co-driver, vehicle, carrier and condition options once, then
     * listens for ELD connection and context changes.
     */
    @Override
    protected void onMvpViewAttach(boolean currentVehicleDisconnected) {

        if (currentVehicleDisconnected) {
            processCommand(() -> getView().setDisconnectedVehicle());
        }

        retrieveCurrentDriverStatus();
        showSelectedCoDriver();
        showSelectedVehicle();
        showHomeTerminalInfo();
        fetchConditionOptions();
        subscribeForEldConnectionChanges();
        subscribeContextChanges();
    }

    /**
     * A single emission may carry several reasons. Each flag that is set refreshes only its own
     * part, so one emission can reload conditions, vehicle and co-driver together.
     */
    private void subscribeContextChanges() {

        Disposable contextChangesDisposable = actionHandler.getDriverContextSubject()
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(contextChangesReasons -> {
                    if (contextChangesReasons.isStatusRestrictionsChanged) {
                        fetchConditionOptions();
                    }
                    if (contextChangesReasons.isConnectedVehicleBecomeUnavailable) {
                        showSelectedVehicle();
                    }
                    if (contextChangesReasons.isCoDriverDisappeared || contextChangesReasons.isSelectedCodriverFieldsChanged) {
                        showSelectedCoDriver();
                    }
                }, Timber::e);

        addDisposable(contextChangesDisposable);

    }

    /**
     * Maps connection state to three view states: connected while fetching events shows sync,
     * connected otherwise shows connected, and anything not connected shows disconnected.
     */
    private void subscribeForEldConnectionChanges() {
        Disposable statusDisposable = actionHandler.getConnectionStatusBehavior()
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe((EldConnectionStatus status) -> {
                    if (status.checkIsConnected()) {
                        if (status.isEventFetchingState()) {
                            processCommand(() -> getView().setSyncStateEld());
                        } else {
                            processCommand(() -> getView().setConnectedEld());
                        }
                    } else {
                        processCommand(() -> getView().setDisconnectedEld());
                    }
                }, Timber::e);

        addDisposable(statusDisposable);
    }

    /**
     * Empty lists are dropped and the last event is taken as current; for example, [Off, Drive]
     * gives Drive. doOnNext runs before the subscriber, so mCurrentStatus is already updated when
     * the grid and counters are refreshed.
     */
    private void subscribeForDriverStatusChanges() {
        driverStatusDisposable =
                driverStatusModel.subscribeForDriverStatusChanges()
                        .filter(events -> events.size() > 0)
                        .map(events -> events.get(events.size() - 1))
                        .compose(RxUtils.applyAsyncSchedulers())
                        .doOnNext(currentStatusConsumer)
                        .subscribe(driverEvent -> {
                            fetchGridData();
                            updateCalculator();
                        }, Timber::e);

        addDisposable(driverStatusDisposable);
    }

    /**
     * One-off grid reload; its result goes through gridDataHolderConsumer just like the update
     * stream.
     */
    private void fetchGridData() {
        Disposable disposable = gridDataModel.fetchGridData()
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(gridDataHolderConsumer, Timber::e);
        addDisposable(disposable);
    }

    /**
     * Recalculates counters without a time argument, unlike the two enable methods.
     */
    private void updateCalculator() {
        addDisposable(hosCalculatorModel.updateCalculationImmediately()
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(hosCalculatorResultConsumer, Timber::e));
    }

    /**
     * The home terminal time is read once, when the subscription is made. Only observeOn is
     * applied here, not the shared async schedulers.
     */
    private void subscribeForCalculatorUpdates() {
        DateTime homeTerminalNow = timeFormat.getHomeTerminalNow();
        hosCalculatorDisposable =
                hosCalculatorModel.subscribeForCalculationUpdate(homeTerminalNow)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(hosCalculatorResultConsumer, Timber::e);

        addDisposable(hosCalculatorDisposable);
    }

    private void subscribeForGridDataUpdates() {
        gridDataDisposable =
                gridDataModel.subscribeForGridDataUpdate()
                        .compose(RxUtils.applyAsyncSchedulers())
                        .subscribe(gridDataHolderConsumer, Timber::e);
        addDisposable(gridDataDisposable);
    }

    /**
     * True only at exactly 00:00:00.000 in the event's own zone; an event at 00:00:00.001 counts
     * as an ordinary status of the day.
     */
    private boolean isDriverStatusStartsAtMidnight(DriveEvent driverEvent) {
        return driverEvent.occurrence.getMillisOfDay() == 0;
    }

    /**
     * Seeds mCurrentStatus and the view through the same consumer as the status stream,
     * independent of whether that stream has emitted.
     */
    private void retrieveCurrentDriverStatus() {
        addDisposable(driverStatusModel.getCurrentDriverStatus()
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(currentStatusConsumer, Timber::e));
    }

    /**
     * A null co-driver shows the disconnected state; otherwise the selected co-driver is shown.
     */
    @Override
    public void showSelectedCoDriver() {
        TinyDriver coDriver = driverContextModel.getSelectedCoDriver();
        if (coDriver == null) {
            getView().setDisconnectedCoDriver();
        } else {
            getView().setConnectedCoDriver(coDriver);
        }
    }

    /**
     * Example: fleet 16-hour condition on and window on gives sixteen access true and isOnApe
     * false. Fleet on and window off gives access false and isOnApe true, and fleet off gives both
     * false. The adverse toggle is shown on exactly when adverse access is false.
     */
    private void fetchConditionOptions() {

        addDisposable(conditionOptionsModel.fetchConditionData()
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(conditionData -> {

                    this.adverseDrivingAccessibleOM = conditionData.isAdverseDrivingConditionEnabled();
                    this.sixteenDrivingAccessibleOM = conditionData.isLast16HoursConditionEnabledOnFleet()
                            && conditionData.isSixteenDrivingWindowEnabled();

                    boolean isOnApe = conditionData.isLast16HoursConditionEnabledOnFleet() &&
                            !conditionData.isSixteenDrivingWindowEnabled();

                    processCommand(() -> {
                        // This lambda reads adverseDrivingAccessibleOM when it runs, while isOnApe
                        // was fixed above.
                        getView().toggleAdverseDrivingConditions(!adverseDrivingAccessibleOM);
                        getView().toggleSixteenHourException(isOnApe);
                    });

                }, Timber::e));

    }

    /**
     * An active driver activity shows the home terminal's carrier with the last flag false.
     * Otherwise a custom carrier, if set, is shown with the flag true. With neither, or with no
     * activity context, the carrier and DOT are hidden.
     */
    private void showHomeTerminalInfo() {

        DriverActivityContext activityContext = driverContextModel.getDriverActivityContext();
        TinyDriverActivity driverActivity = driverContextModel.getActiveDriverActivity();

        if (activityContext != null) {
            if (driverActivity != null && driverActivity.isActive()) {
                processCommand(() -> getView().setCarrierAndDot(activityContext.getHomeTerminal().getCarrier().getCompanyName(),
                        activityContext.getHomeTerminal().getCarrier().getUsDotNumber(),
                        false));
            } else if (activityContext.getCustomCarrier() != null) {
                processCommand(() -> getView().setCarrierAndDot(activityContext.getCustomCarrier().getCompanyName(),
                        activityContext.getCustomCarrier().getUsDotNumber(),
                        true));
            } else {
                processCommand(() -> getView().hideCarrierAndDot());
            }
        } else {
            processCommand(() -> getView().hideCarrierAndDot());
        }

    }

    @Override
    void disableDrivingConditionSelected() {
        // Passes the current status, which is still null if none has been received.
        processCommand(() -> getView().onDisableClick(mCurrentStatus));
    }

    /**
     * Builds a replacement status: waiting or private use becomes StatusOff, yard moves becomes
     * StatusOnDutyNotDriving, and any other status keeps the type from determineEventType. The new
     * event carries the current driver, with home terminal now as its occurrence.
     */
    @Override
    void disableSpecialDriving() {
        DateTime midnight = timeFormat.getHomeTerminalNow();
        EventType eventType;
        if (mCurrentStatus.isWaiting() || mCurrentStatus.isPrivateUse()) {
            eventType = EventType.StatusOff;
        } else if (mCurrentStatus.isYardMoves()) {
            eventType = EventType.StatusOnDutyNotDriving;
        } else {
            eventType = mCurrentStatus.determineEventType();
        }
        DriveEvent driverEvent =
                DriveEvent.Builder().fromEventType(eventType)
                        .setDriver(driverContextModel.getDriver())
                        .setOccurrence(midnight)
                        .build();
        addDisposable(driverStatusModel.applyStatus(driverEvent, timeFormat.getHomeTerminalNow())
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(pair -> {
                    mCurrentStatus = pair.second;
                    setToLogFile(pair.first, pair.second);

                    processCommand(() -> {
                        getView().setDutyStatus(mCurrentStatus);
                        getView().disableSpecialDriving();
                    });

                    // Grid and counters are refreshed here directly, in addition to anything the
                    // status stream emits.
                    fetchGridData();
                    updateCalculator();

                    // Starts the cloud upload only when it is not already marked as running.
                    if (!appHelper.isEventDataCloudUpload()) {
                        appHelper.startEventDataCloudUpload(eventRepository);
                    }
                }, Timber::e));

    }

    /**
     * Clears the selection in the model before updating the view.
     */
    @Override
    void removeCoDriver() {
        driverContextModel.setSelectedCoDriver(null);
        processCommand(() -> getView().setDisconnectedCoDriver());
    }

    /**
     * Reads the vehicle once; a null vehicle shows the disconnected state.
     */
    @Override
    void showSelectedVehicle() {
        TinyVehicle vehicle = driverContextModel.getSelectedVehicle();
        if (vehicle == null) {
            processCommand(() -> getView().setDisconnectedVehicle());
        } else {
            processCommand(() -> getView().setConnectedVehicle(vehicle));
        }
    }

    /**
     * The status is always queued on the view. The log line is written only when the driver,
     * vehicle, the vehicle's ELD and the co-driver are all present, and it runs on the
     * single-thread scheduler.
     */
    private void setToLogFile(Long sequenceNumber, DriveEvent driverEvent) {
        processCommand(() -> getView().addStatusToUploadQueue(driverEvent));
        if (driverContextModel.getDriver() == null
                || driverContextModel.getSelectedVehicle() == null
                || driverContextModel.getSelectedVehicle().getEld() == null
                || driverContextModel.getSelectedCoDriver() == null) {
            return;
        }
        addDisposable(Completable
                .fromAction(() -> logFileService.logMessage(
                        "APK",
                        "apk driver status sequence id = " + sequenceNumber))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.EMPTY_ACTION, Timber::e));
    }

    @Override
    void selectCoDriver() {
        processCommand(() -> getView().selectCoDriver());
    }

    /**
     * Reflects the last value set by fetchConditionOptions or enableSixteenDrivingMode.
     */
    @Override
    final boolean isSixteenDrivingAccessibleFromMenu() {
        return sixteenDrivingAccessibleOM;
    }

    @Override
    final boolean isAdverseDrivingAccessibleFromMenu() {
        return adverseDrivingAccessibleOM;
    }

    /**
     * Removes the three stored streams and unregisters the time-deviation callback added in
     * attachView.
     */
    @Override
    public void detachView() {
        super.detachView();
        removeDisposable(driverStatusDisposable);
        removeDisposable(hosCalculatorDisposable);
        removeDisposable(gridDataDisposable);
        mEldTimeDeviationChecker.removeCallback(mTimeDeviationCallback);
    }

}
