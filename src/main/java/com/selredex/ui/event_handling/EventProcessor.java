/*
 * Watches an ELD connection and the driver's stored drive events to open and close an automatic
 * driving screen and to place an automatic on-duty-not-driving status after the vehicle stops.
 * Connection changes go through subscribeForConnectionChanges to onConnected or onDisconnected. On
 * connect the class first checks for an existing auto driving event, then watches auto stop and
 * auto driving queries; opening the driving screen swaps that watch for a narrower one bounded by
 * the time of the event that opened it. A stop seen while the screen is open starts a five-minute
 * count-up and then a one-minute countdown, and when the countdown ends, or enough time has
 * already passed, an on-duty status is applied at the stop time and cloud upload starts. The
 * pipelines that change the mutable fields observe on one single-threaded scheduler, and
 * subscriptions sit in two composites that the unsubscribe helpers clear.
 */
package com.selredex.ui.event_handling;

import android.text.TextUtils;

import com.selredex.app.AppHelper;
import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.bt_rework.utils.CompletionCallback;
import com.selredex.bt_rework.utils.DateTimeProvider;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.EldConnectionStatus;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverStatusModel;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.rx.FunctionIfThen;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

import timber.log.Timber;

/**
 * Implements IEventProcessor. Its public methods start and stop the connection watch, restart the
 * countdowns, close the driving screen and expose the driving-screen and countdown streams.
 */
@ContextScope
public final class EventProcessor implements IEventProcessor {

    /**
     * Durations in milliseconds. onSpeedDownToZero and restartCountDowns divide by ONE_SECOND to
     * get whole seconds, e.g. FIVE_MINUTES / ONE_SECOND = 300.
     */
    private static final int ONE_SECOND = 1000;
    private static final int FIVE_MINUTES = 5 * 60 * ONE_SECOND;
    private static final int ONE_MINUTE = 60 * ONE_SECOND;

    private final ActionHandler actionHandler;
    private final DriveEventDao deviceEventDao;
    private final DriverStatusModel driverStatusModel;
    private final DriverContextModel driverContextModel;
    private final ILogFileService logFileService;
    private final EventRepository eventRepository;
    private final AppHelper appHelper;
    private final DateTimeProvider dateTimeProvider;
    private final TimeFormat timeFormat;

    /**
     * Handle for the connection-status subscription; subscribeForConnectionChanges checks it so a
     * live subscription is not made twice.
     */
    private Disposable connectionChangeDisposable;
    /**
     * Points to whichever watch is live: the bundle from subscribeForDeviceDriveEventChanges or
     * the driving-screen subscription from subscribeForDrivingScreenChanges.
     * unsubscribeDeviceEventChanges disposes it.
     */
    private Disposable driveEventChangesDisposable;
    private Disposable autoInsertDisposable;
    private Disposable statusChangeDisposable;
    /**
     * Pending 60-second timer that sets the time deviation back to zero after a disconnect;
     * onConnected cancels it.
     */
    private Disposable timeDeviationDisposable;
    /**
     * Holds almost every subscription. CompositeDisposable.remove also disposes the removed item,
     * and clear disposes all items but leaves the container usable for later adds.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Only the countdown timers, so they can be cancelled without touching any other subscription.
     */
    private final CompositeDisposable timerDisposables = new CompositeDisposable();

    /**
     * Streams read by the driving screen. resetSubjects replaces both objects, so a consumer must
     * fetch them again through the getters after the screen closes to see later values.
     */
    private BehaviorSubject<DriveEvent> driveEventBehaviorSubject = BehaviorSubject.create();
    private BehaviorSubject<CountDown> countDownBehaviorSubject = BehaviorSubject.create();

    /**
     * A single-thread executor. Every pipeline that observes on eventProcessorScheduler runs its
     * callbacks one at a time on the same named thread, which keeps the unsynchronised fields
     * below consistent.
     */
    private final ThreadFactory threadFactory = new RxThreadFactory("EventProcessor");
    private final Scheduler eventProcessorScheduler = Schedulers.from(Executors.newSingleThreadExecutor(threadFactory));

    // picks onConnected or onDisconnected depending on the connection status
    private final FunctionIfThen<EldConnectionStatus, Action> statusFunctionIfThen = new FunctionIfThen<>(EldConnectionStatus::checkIsConnected,
            this::onConnected, this::onDisconnected);

    /**
     * Occurrence at which autoInsertOnStatus places the on-duty event. It is set from a stop
     * event, cleared when the driving screen opens, and filled with the current time by the
     * auto-insert trigger if it is still null.
     */
    private DateTime stopDateTime;

    /**
     * Stop time whose on-duty insert failed; cleared on connect so the insert is tried again.
     */
    private DateTime failedStopDateTime;

    /**
     * Last driver status seen by subscribeForStatusChanges. It is used to drop repeated statuses
     * and, in handleDriveStopEvent, to treat a stop during yard moves or private use differently.
     */
    private DriveEvent currentStatus;

    /**
     * First stop seen while the driving screen is open. mergeDriveStopEvents deactivates it once a
     * later stop arrives, and it is reset when the screen closes.
     */
    private DriveEvent firstStopEvent;

    /**
     * Kept in a field so that the add-listener and remove-listener calls both receive the same
     * instance.
     */
    private final CompletionCallback dateTimeCompletionCallback = this::logPhoneTimeSwitchedToDeviceTime;

    /**
     * Only stores the collaborators. No subscription starts until subscribeForConnectionChanges is
     * called.
     */
    @Inject
    EventProcessor(ActionHandler actionHandler, DriveEventDao deviceEventDao, DriverStatusModel driverStatusModel,
                   DriverContextModel driverContextModel, ILogFileService logFileService,
                   EventRepository eventRepository, AppHelper appHelper,
                   DateTimeProvider dateTimeProvider, TimeFormat timeFormat) {
        this.actionHandler = actionHandler;
        this.deviceEventDao = deviceEventDao;
        this.driverStatusModel = driverStatusModel;
        this.driverContextModel = driverContextModel;
        this.logFileService = logFileService;
        this.eventRepository = eventRepository;
        this.appHelper = appHelper;
        this.dateTimeProvider = dateTimeProvider;
        this.timeFormat = timeFormat;
    }

    private void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Does nothing while an earlier subscription is still live. statusFunctionIfThen maps each
     * distinct connection status to onConnected or onDisconnected, and doOnNext runs that action
     * on the processor thread. distinctUntilChanged relies on EldConnectionStatus equality, so
     * equal statuses in a row trigger nothing. An error is only logged, and it ends the
     * subscription.
     */
    @Override
    public void subscribeForConnectionChanges() {
        if (connectionChangeDisposable != null && !connectionChangeDisposable.isDisposed()) {
            return;
        }

        Timber.d("EventProcessor -> subscribeForConnectionChanges()");
        connectionChangeDisposable = actionHandler.getConnectionStatusBehavior()
                .observeOn(eventProcessorScheduler)
                .distinctUntilChanged()
                .map(statusFunctionIfThen)
                .doOnNext(Action::run)
                .subscribe(Functions.emptyConsumer(), Timber::e);
        addDisposable(connectionChangeDisposable);
    }

    /**
     * The order matters. It cancels the pending deviation reset so device time stays in use,
     * registers the listener that logs the switch to device time, clears failedStopDateTime so a
     * failed stop insert is tried once more, looks once for an auto drive already in progress, and
     * then starts the live watch.
     */
    private void onConnected() {
        Timber.d("EventProcessor -> onConnected()");

        if (timeDeviationDisposable != null && !timeDeviationDisposable.isDisposed()) {
            // remove disposes the timer too, so setDeviation(0) never runs for the preceding
            // disconnect.
            compositeDisposable.remove(timeDeviationDisposable);
        }
        dateTimeProvider.addCorrectedTimeListener(dateTimeCompletionCallback);
        failedStopDateTime = null;
        tryToOpenDrivingScreenImmediately();
        driveEventChangesDisposable = subscribeForDeviceDriveEventChanges();
        addDisposable(driveEventChangesDisposable);
    }

    /**
     * Stops the device watch and the countdowns, applies on-duty if the driver was in yard moves,
     * and schedules the deviation to fall back to phone time after 60 seconds.
     */
    private void onDisconnected() {
        Timber.d("EventProcessor -> onDisconnected()");
        dateTimeProvider.removeCorrectedTimeListener(dateTimeCompletionCallback);
        unsubscribeDeviceEventChanges();
        unsubscribeTimerChanges();
        insertOnDutyIfLastEventIsYardMove();
        clearTimeDeviation();
    }

    /**
     * Returns early if a reset timer is already pending, so repeated disconnects do not restart
     * the 60-second wait.
     */
    private void clearTimeDeviation() {
        Timber.d("EventProcessor -> clearTimeDeviation()");
        if (timeDeviationDisposable != null && !timeDeviationDisposable.isDisposed()) {
            return;
        }

        // Fires on the main thread. From then on dateTimeProvider uses zero deviation, and the log
        // records the switch to local time.
        timeDeviationDisposable = Observable.timer(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    dateTimeProvider.setDeviation(0);
                    logDeviceTimeSwitchedToPhoneTime();
                }, Timber::e);
        addDisposable(timeDeviationDisposable);
    }

    private void logDeviceTimeSwitchedToPhoneTime() {
        logFileService.logMessage("TIME", "LOCAL");
    }

    private void logPhoneTimeSwitchedToDeviceTime() {
        logFileService.logMessage("TIME", "DEVICE");
    }

    /**
     * Reads the current driver status and acts only on a yard-moves status that has an eld target
     * set. In that case it applies an on-duty-not-driving status stamped with the home-terminal
     * time and starts cloud upload once applyStatus succeeds. Any other status is filtered out, so
     * nothing is written.
     */
    private void insertOnDutyIfLastEventIsYardMove() {

        Disposable subscribeStartOnAfterDisconnect = driverStatusModel.getCurrentDriverStatus()
                .filter(event -> event.determineEventType() == EventType.ExStatusOnYardMoves && event.eld != null && event.eld.getTarget() != null)
                .flatMap(event -> {

                    Timber.d("EventProcessor -> insertOnDutyIfLastEventIsYardMove()");
                    DriveEvent onDutyEvent = DriveEvent.Builder().fromEventType(EventType.StatusOnDutyNotDriving)
                            .setOccurrence(timeFormat.getHomeTerminalNow())
                            .setRecordOrigin(EventOriginType.Changed.getCode())
                            .build();
                    // The result of applyStatus only serves as the signal that triggers the upload
                    // in the subscriber below.
                    return driverStatusModel.applyStatus(onDutyEvent, timeFormat.getHomeTerminalNow()).toMaybe();
                })
                .subscribeOn(eventProcessorScheduler)
                .observeOn(eventProcessorScheduler)
                .subscribe(pair -> tryToUploadEvents(), Timber::e);
        addDisposable(subscribeStartOnAfterDisconnect);
    }


    /**
     * Public teardown. It sets the deviation to zero at once, removes the time listener, disposes
     * every subscription including the connection watch, and then runs the yard-move check. That
     * check is added to the cleared composite, which stays usable, so it still runs to the end.
     */
    @Override
    public final void unsubscribeFromConnectionChanges() {
        Timber.d("EventProcessor -> unsubscribeFromConnectionChanges()");
        dateTimeProvider.setDeviation(0);
        dateTimeProvider.removeCorrectedTimeListener(dateTimeCompletionCallback);
        removeAllDisposables();
        insertOnDutyIfLastEventIsYardMove();
    }

    /**
     * A single lookup at connect time. If the driver's latest stored status is an automatic
     * driving event, the driving screen opens right away instead of waiting for a new device
     * event.
     */
    private void tryToOpenDrivingScreenImmediately() {
        Timber.d("EventProcessor -> tryToOpenDrivingScreenImmediately()");

        Disposable subscribeForExistingAutoDrivingEvent = deviceEventDao.provideSingleDriverStatusQuery(driverContextModel.getDriverId())
                .observeOn(eventProcessorScheduler)
                .filter(deviceEventListSizePredicate)
                .map(getLastDriveEventFunction)
                .filter(isAutDriveEvent)
                .subscribe(openDriverScreenConsumer, Timber::e);
        addDisposable(subscribeForExistingAutoDrivingEvent);
    }

    /**
     * Checks the connection status at call time instead of assuming it, because it is also invoked
     * from database streams. When connected, it tells the UI to open the driving screen and
     * switches to the driving-screen watch starting at the event's occurrence. Otherwise it only
     * logs.
     */
    private final Consumer<DriveEvent> openDriverScreenConsumer = event -> {
        EldConnectionStatus currentConnectionState = EventProcessor.this.actionHandler.getConnectionStatusBehavior().getValue();
        if (currentConnectionState != null && currentConnectionState.checkIsConnected()) {
            Timber.d("EventProcessor -> publishOpenDrivingScreen()");
            EventProcessor.this.actionHandler.publishOpenDrivingScreen();
            subscribeForDrivingScreenChanges(event.occurrence);
        } else {
            Timber.d("EventProcessor -> publishOpenDrivingScreen() <- SKIP, we are not connected to eld!");
        }
    };

    /**
     * Builds three subscriptions for the same driver. Auto stops under 7 minutes old open the
     * screen and start the countdown, older auto stops insert on-duty at once, and auto driving
     * events open the screen. They are bundled in one composite that the callers store as
     * driveEventChangesDisposable. Each stream turns an error into DriveEvent.EMPTY, which
     * nonEmptyEvent drops, so an error ends that stream quietly instead of reaching the error
     * consumer.
     */
    private Disposable subscribeForDeviceDriveEventChanges() {

        Timber.d("EventProcessor -> subscribeForDeviceDriveEventChanges()");

        // Disposes any previous watch first, so two bundles never run at the same time.
        unsubscribeDeviceEventChanges();
        CompositeDisposable subscriptions = new CompositeDisposable();

        // emits a stop event when the user has no status after it and less than 7 minutes have passed
        Disposable stopSubscription = deviceEventDao.provideFlowableAutoStopEventQuery(driverContextModel.getDriverId())
                .observeOn(eventProcessorScheduler)
                .filter(deviceEventListSizePredicate)
                .map(getLastDriveEventFunction)
                .filter(hasNoStatusAfterEvent)
                .filter(elapsedLessThan7Minutes)
                .onErrorResumeNext(throwable -> {
                    Timber.e(throwable);
                    return Flowable.just(DriveEvent.EMPTY);
                })
                .filter(nonEmptyEvent)
                .subscribeOn(eventProcessorScheduler)
                .observeOn(eventProcessorScheduler)
                .subscribe(event -> {
                    // Opening the screen first matters. subscribeForDrivingScreenChanges sets
                    // stopDateTime to null, and handleDriveStopEvent then sets it from this stop;
                    // in the other order the stop time would be wiped out.
                    openDriverScreenConsumer.accept(event);
                    driveEventBehaviorSubject.onNext(event);
                    handleDriveStopEvent(event);
                }, Timber::e);

        subscriptions.add(stopSubscription);

        // emits a stop event when the user has no status after it and 7 minutes or more have passed
        Disposable hasPassed7MinutesSubscription = deviceEventDao.provideFlowableAutoStopEventQuery(driverContextModel.getDriverId())
                .observeOn(eventProcessorScheduler)
                .filter(deviceEventListSizePredicate)
                .map(getLastDriveEventFunction)
                .filter(hasNoStatusAfterEvent)
                .filter(elapsedMoreThan7Minutes)
                .onErrorResumeNext(throwable -> {
                    Timber.e(throwable);
                    return Flowable.just(DriveEvent.EMPTY);})
                .filter(nonEmptyEvent)
                .subscribeOn(eventProcessorScheduler)
                .observeOn(eventProcessorScheduler)
                .subscribe(event -> {
                    // Skips a stop whose on-duty insert already failed, so each re-emission of the
                    // query does not retry it. onConnected clears failedStopDateTime to allow
                    // another try.
                    if (Objects.equals(event.occurrence, failedStopDateTime)) {
                        return;
                    }
                    // The stop has been idle for 7 minutes or more, so on-duty is inserted at the
                    // stop time without any countdown.
                    stopDateTime = event.occurrence;
                    autoInsertOnStatus();
                }, Timber::e);
        subscriptions.add(hasPassed7MinutesSubscription);

        // Auto driving events go through openDriverScreenConsumer, so the screen opens only while
        // connected.
        Disposable drivingSubscription = deviceEventDao.provideFlowableAutoDrivingEventQuery(driverContextModel.getDriverId())
                .observeOn(eventProcessorScheduler)
                .filter(deviceEventListSizePredicate)
                .map(getLastDriveEventFunction)
                .map(event -> {
                    // Looks at the last identified event before this auto drive. If that event is
                    // private use or yard moves, the auto drive event is made inactive and saved.
                    // For yard moves, the drive's odometer and engine hours are also copied onto
                    // that earlier event. These writes happen even when the filters below drop the
                    // event.
                    List<DriveEvent> eventList = deviceEventDao.getIdentifiedEventsBefore(driverContextModel.getDriverId(), event.occurrence);
                    if (eventList.size() == 0) {
                        return event;
                    }
                    DriveEvent lastEvent = eventList.get(eventList.size() - 1);
                    if (lastEvent.isPrivateUse() || lastEvent.isYardMoves()) {
                        event.setActive(false);
                        logEventDisabled(event);
                        deviceEventDao.saveEntity(event);
                        if (lastEvent.isYardMoves()) {
                            lastEvent.odometer = event.odometer;
                            lastEvent.engineHours = event.engineHours;
                            logEventUpdated(lastEvent);
                            deviceEventDao.saveEntity(lastEvent);
                        }
                    }
                    return event;
                })
                .filter(hasNoManualStatusAfterEvent)
                .filter(hasNoStopEventAfterCurrentDrive)
                .onErrorResumeNext(throwable -> {
                    Timber.e(throwable);
                    return Flowable.just(DriveEvent.EMPTY);
                })
                .filter(nonEmptyEvent)
                .subscribeOn(eventProcessorScheduler)
                .observeOn(eventProcessorScheduler)
                .subscribe(openDriverScreenConsumer, Timber::e);

        subscriptions.add(drivingSubscription);

        return subscriptions;
    }

    /**
     * Guards the following map, because getLastDriveEventFunction indexes size - 1 and would throw
     * on an empty list.
     */
    private final Predicate<List<DriveEvent>> deviceEventListSizePredicate = list -> list.size() > 0;

    private final Predicate<DriveEvent> isAutDriveEvent = event -> event.isDriving() && event.isAuto();

    private final Function<List<DriveEvent>, DriveEvent> getLastDriveEventFunction = list -> list.get(list.size() - 1);

    /**
     * Passes an auto drive when no stop event is found for its time, or when the last stop found
     * has a lower sequenceId than the drive. Example: a drive with seq 12 and a last stop with seq
     * 10 passes; with a last stop of seq 14 it is dropped.
     */
    private final Predicate<DriveEvent> hasNoStopEventAfterCurrentDrive = new Predicate<DriveEvent>() {
        @Override
        public boolean test(DriveEvent autoDrivingEvent) throws Exception {

            DateTime eventTimestamp = autoDrivingEvent.occurrence;
            List<DriveEvent> driveEventList = deviceEventDao
                    .getStopDrivingEventList(driverContextModel.getDriverId(), eventTimestamp);

            if (driveEventList.isEmpty()) {
                return true;
            }

            return driveEventList.get(driveEventList.size() - 1).sequenceId < autoDrivingEvent.sequenceId;
        }
    };

    /**
     * Passes only when the DAO finds no user-generated status for the driver at this event's
     * occurrence; any such status found keeps the screen from opening.
     */
    private final Predicate<DriveEvent> hasNoManualStatusAfterEvent = new Predicate<DriveEvent>() {
        @Override
        public boolean test(DriveEvent autoDrivingEvent) {
            DateTime eventTimestamp = autoDrivingEvent.occurrence;
            DriveEvent identifiedEvent = deviceEventDao
                    .getLastDriveEventUserGenerated(driverContextModel.getDriverId(), eventTimestamp);
            return identifiedEvent == null;
        }
    };

    /**
     * Hands the whole event to the DAO and passes it only when the DAO reports no status event
     * after it.
     */
    private final Predicate<DriveEvent> hasNoStatusAfterEvent = new Predicate<DriveEvent>() {
        @Override
        public boolean test(DriveEvent event) {
            return deviceEventDao.hasNoStatusEventAfter(driverContextModel.getDriverId(), event);
        }
    };

    /**
     * minutesBetween truncates, so 6 min 59 s gives 6 and fails this test, while exactly 7 min
     * passes. Together with elapsedLessThan7Minutes, each event goes to exactly one of the two
     * stop subscriptions.
     */
    private final Predicate<DriveEvent> elapsedMoreThan7Minutes = new Predicate<DriveEvent>() {
        @Override
        public boolean test(DriveEvent event) throws Exception {
            int elapsedMinutes = Minutes.minutesBetween(event.occurrence, timeFormat.getHomeTerminalNow()).getMinutes();
            if (elapsedMinutes >= 7) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * The complement of elapsedMoreThan7Minutes. An occurrence in the future gives a negative
     * count and also lands here.
     */
    private final Predicate<DriveEvent> elapsedLessThan7Minutes = new Predicate<DriveEvent>() {
        @Override
        public boolean test(DriveEvent event) throws Exception {

            int elapsedMinutes = Minutes.minutesBetween(event.occurrence, timeFormat.getHomeTerminalNow()).getMinutes();
            if (elapsedMinutes < 7) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Compares by reference against the shared DriveEvent.EMPTY marker that the error handlers
     * emit.
     */
    private final Predicate<DriveEvent> nonEmptyEvent = event -> event != DriveEvent.EMPTY;

    /**
     * Used by the driving-screen watch. For a driving event it fetches stop events, and for a stop
     * it fetches auto driving events; the event is kept only if the last of those is not later.
     * Example: for a stop at 10:00:00 with seq 5, a last auto drive at 10:00:00 with seq 7 gives
     * false, and one with seq 3 gives true.
     */
    private final Predicate<DriveEvent> isEventShouldBeProcessedByDrivingScreen = new Predicate<DriveEvent>() {
        @Override
        public boolean test(DriveEvent autoDrivingEvent) throws Exception {

            DateTime eventTimestamp = autoDrivingEvent.occurrence;
            List<DriveEvent> eventList;

            if (autoDrivingEvent.isDriving()) {
                eventList = deviceEventDao.getStopDrivingEventList(driverContextModel.getDriverId(), eventTimestamp);
            } else {
                eventList = deviceEventDao.getAutoDrivingEventList(driverContextModel.getDriverId(), eventTimestamp);
            }
            if (eventList.size() > 0) {
                // last opposite device event (stop for driving, auto driving for stop)
                DriveEvent lastDeviceDriveEvent = eventList.get(eventList.size() - 1);

                if (lastDeviceDriveEvent.occurrence.isAfter(eventTimestamp)) {
                    // the opposite event happened later
                    return false;
                } else if (lastDeviceDriveEvent.occurrence.isEqual(eventTimestamp) && lastDeviceDriveEvent.sequenceId > autoDrivingEvent.sequenceId) {
                    // same time, so the sequence id decides which one is later
                    return false;
                }
            }
            return true;
        }
    };

    /**
     * Writes a one-line EVNT record for an event that is being deactivated, and only when logs are
     * enabled. Missing strings and coordinates print as empty, and booleans print in upper case.
     */
    private void logEventDisabled(DriveEvent event) {
        Timber.d("logEventDisabled");
        // very long log by nature..
        if (!driverContextModel.isLogsEnabled()) {
            return;
        }
        String eventMessage = new StringBuilder()
                .append("DISABLE").append(" UID=").append(event.uuid)
                .append(" T=").append(event.occurrence)
                .append(" ET=").append(event.eventType)
                .append(" EC=").append(event.eventCode)
                .append(" SEQ=").append(event.sequenceId)
                .append(" CID=").append(TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId)
                .append(" RO=").append(event.recordOrigin)
                .append(" RS=").append(event.recordStatus)
                .append(" LAT=").append(event.latitude == null ? "" : event.latitude)
                .append(" LONG=").append(event.longitude == null ? "" : event.longitude)
                .append(" LD=").append(TextUtils.isEmpty(event.location) ? "" : event.location)
                .append(" LYF=").append(String.valueOf(event.leapYearFixed).toUpperCase())
                .append(" SDN=").append(TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum)
                .append(" TR=").append(TextUtils.isEmpty(event.trailers) ? "" : event.trailers)
                .append(" A=").append(String.valueOf(event.isActive).toUpperCase())
                .append(" SWC=").append(String.valueOf(event.isSyncedWithCloud).toUpperCase())
                .append(" SO=").append(event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase())
                .append(" EHS=").append(event.engineHours)
                .append(" ODS=").append(event.odometer)
                .append(" EHE=").append(event.engineHoursEnd)
                .append(" ODE=").append(event.odometerEnd)
                .toString();
        logFileService.logMessage("EVNT", eventMessage);
    }

    /**
     * Writes the same record as logEventDisabled with the UPDATED prefix. It is used after
     * odometer or engine-hour fields are copied onto a yard-move event.
     */
    private void logEventUpdated(DriveEvent event) {
        Timber.d("logEventUpdated");
        // very long log by nature..
        if (!driverContextModel.isLogsEnabled()) {
            return;
        }
        String eventMessage = new StringBuilder()
                .append("UPDATED").append(" UID=").append(event.uuid)
                .append(" T=").append(event.occurrence)
                .append(" ET=").append(event.eventType)
                .append(" EC=").append(event.eventCode)
                .append(" SEQ=").append(event.sequenceId)
                .append(" CID=").append(TextUtils.isEmpty(event.cloudId) ? "" : event.cloudId)
                .append(" RO=").append(event.recordOrigin)
                .append(" RS=").append(event.recordStatus)
                .append(" LAT=").append(event.latitude == null ? "" : event.latitude)
                .append(" LONG=").append(event.longitude == null ? "" : event.longitude)
                .append(" LD=").append(TextUtils.isEmpty(event.location) ? "" : event.location)
                .append(" LYF=").append(String.valueOf(event.leapYearFixed).toUpperCase())
                .append(" SDN=").append(TextUtils.isEmpty(event.shippingDocNum) ? "" : event.shippingDocNum)
                .append(" TR=").append(TextUtils.isEmpty(event.trailers) ? "" : event.trailers)
                .append(" A=").append(String.valueOf(event.isActive).toUpperCase())
                .append(" SWC=").append(String.valueOf(event.isSyncedWithCloud).toUpperCase())
                .append(" SO=").append(event.storageOrigin == null ? "" : String.valueOf(event.storageOrigin).toUpperCase())
                .append(" EHS=").append(event.engineHours)
                .append(" ODS=").append(event.odometer)
                .append(" EHE=").append(event.engineHoursEnd)
                .append(" ODE=").append(event.odometerEnd)
                .toString();
        logFileService.logMessage("EVNT", eventMessage);
    }

    /**
     * Removes, and so disposes, whichever watch driveEventChangesDisposable holds. The field keeps
     * the disposed reference until it is reassigned.
     */
    private void unsubscribeDeviceEventChanges() {
        if (driveEventChangesDisposable != null && !driveEventChangesDisposable.isDisposed()) {
            Timber.d("EventProcessor -> unsubscribeDeviceEventChanges()");
            compositeDisposable.remove(driveEventChangesDisposable);
        }
    }

    /**
     * Also sets the field to null, so the next subscribeAutoInsertCondition starts clean.
     */
    private void unsubscribeAutoInsertCondition() {
        if (autoInsertDisposable != null && !autoInsertDisposable.isDisposed()) {
            Timber.d("EventProcessor -> unsubscribeAutoInsertCondition()");
            compositeDisposable.remove(autoInsertDisposable);
            autoInsertDisposable = null;
        }
    }

    private void unsubscribeStatusChanges() {
        if (statusChangeDisposable != null && !statusChangeDisposable.isDisposed()) {
            compositeDisposable.remove(statusChangeDisposable);
            Timber.d("EventProcessor -> unsubscribeStatusChanges()");
            statusChangeDisposable = null;
        }
    }


    /**
     * Arms a one-shot trigger that replaces any earlier one. The first connection status with a
     * code of 0 stops the countdowns and inserts on-duty, at the stop time if one is known and at
     * the current time otherwise.
     */
    private void subscribeAutoInsertCondition() {
        Timber.d("EventProcessor -> subscribeAutoInsertCondition()");
        unsubscribeAutoInsertCondition();

        autoInsertDisposable = actionHandler.getConnectionStatusBehavior()
                .filter(status -> status.getConnectionStatus() == 0)
                .take(1)
                .subscribeOn(eventProcessorScheduler)
                .observeOn(eventProcessorScheduler)
                .subscribe(status -> {
                    stopCountDowns();
                    // stopDateTime is still null when no stop has arrived since the screen opened.
                    if (stopDateTime == null) {
                        stopDateTime = timeFormat.getHomeTerminalNow();
                    }
                    autoInsertOnStatus();
                }, Timber::e);
        addDisposable(autoInsertDisposable);
    }

    /**
     * Watches driver status changes while the screen is open. A new non-driving status stamped
     * strictly after autoDriveDateTime closes the screen. Equal statuses are ignored, and each new
     * one updates currentStatus for handleDriveStopEvent.
     */
    private void subscribeForStatusChanges(DateTime autoDriveDateTime) {
        Timber.d("EventProcessor -> subscribeForStatusChanges()");
        unsubscribeStatusChanges();
        statusChangeDisposable = driverStatusModel.subscribeForDriverStatusChanges()
                .observeOn(eventProcessorScheduler)
                .filter(deviceEventListSizePredicate)
                .map(getLastDriveEventFunction)
                .subscribeOn(eventProcessorScheduler)
                .observeOn(eventProcessorScheduler)
                .subscribe(currentStatus -> {
                    Timber.d("EventProcessor -> onStatusChanged(%s)", currentStatus.toString());
                    if (Objects.equals(this.currentStatus, currentStatus)) {
                        return;
                    }
                    this.currentStatus = currentStatus;
                    // close the driving screen if a non-driving status appeared after the auto drive
                    if (!this.currentStatus.isDriving()
                            && this.currentStatus.occurrence.isAfter(autoDriveDateTime)) {
                        unsubscribeFromDrivingScreenChanges();
                    }

                }, Timber::e);
        addDisposable(statusChangeDisposable);
    }

    /**
     * Builds an unsynced on-duty-not-driving event at stopDateTime and applies it. On success it
     * closes the screen and starts upload. On failure it stores the stop time in
     * failedStopDateTime so the 7-minute path skips that stop, and it still closes the screen.
     */
    private void autoInsertOnStatus() {
        Timber.d("EventProcessor -> autoInsertOnStatus() | stopDateTime = " + stopDateTime + " |");
        final DriveEvent onDutyEvent = DriveEvent.Builder().fromEventType(EventType.StatusOnDutyNotDriving)
                .setOccurrence(stopDateTime)
                .setRecordOrigin(EventOriginType.Changed.getCode())
                .setSyncedWithCloud(false)
                .build();

        Disposable applyStatusDisposable = driverStatusModel.applyStatus(onDutyEvent, stopDateTime)
                .subscribeOn(eventProcessorScheduler)
                .observeOn(eventProcessorScheduler)
                .subscribe(pair -> {
                    unsubscribeFromDrivingScreenChanges();
                    tryToUploadEvents();
                }, throwable -> {
                    Timber.e(throwable);
                    failedStopDateTime = stopDateTime;
                    unsubscribeFromDrivingScreenChanges();
                });
        addDisposable(applyStatusDisposable);
    }

    /**
     * Starts the cloud upload only when appHelper reports that none is running.
     */
    private void tryToUploadEvents() {
        Timber.d("EventProcessor -> tryToUploadEvents()");
        if (!appHelper.isEventDataCloudUpload()) {
            appHelper.startEventDataCloudUpload(eventRepository);
        }
    }

    /**
     * Switches from the general watch to the driving-screen watch. It drops the device watch,
     * clears stopDateTime, arms the auto-insert trigger and the status watch, and then follows
     * auto drive and stop events from the given time. The parameter is the occurrence of the event
     * that opened the screen, which is not always a stop.
     */
    private void subscribeForDrivingScreenChanges(DateTime stopDateTime) {
        Timber.d("EventProcessor -> subscribeForDrivingScreenChanges(%s)", stopDateTime.toString());
        // unsubscribe from device drive event changes
        unsubscribeDeviceEventChanges();
        this.stopDateTime = null;

        subscribeAutoInsertCondition();
        subscribeForStatusChanges(stopDateTime);

        Flowable<DriveEvent> deviceEventFlowable = deviceEventDao.provideFlowableAutoDriveAndStopEventQuery(driverContextModel.getDriverId(), stopDateTime)
                .observeOn(eventProcessorScheduler)
                .filter(deviceEventListSizePredicate)
                .map(getLastDriveEventFunction)
                .filter(hasNoManualStatusAfterEvent)
                .filter(isEventShouldBeProcessedByDrivingScreen)
                .doOnNext(this::mergeDriveStopEvents);

        // Each event that passes is merged, published to the screen and only then handled by
        // handleDriveStopEvent.
        driveEventChangesDisposable = deviceEventFlowable
                .doOnNext(driveEventBehaviorSubject::onNext)
                .onErrorResumeNext(throwable -> {
                    Timber.e(throwable);
                    return Flowable.just(DriveEvent.EMPTY);
                })
                .filter(nonEmptyEvent)
                .subscribeOn(eventProcessorScheduler)
                .observeOn(eventProcessorScheduler)
                .subscribe(this::handleDriveStopEvent, Timber::e);

        addDisposable(driveEventChangesDisposable);
    }

    /**
     * A stop during yard moves or private use does not start a countdown. For yard moves it
     * records the end odometer and engine hours on the status, and in both cases it closes the
     * screen. Other stops go to onSpeedDownToZero, and a driving event cancels any running
     * countdown.
     */
    private void handleDriveStopEvent(DriveEvent driveEvent) {
        Timber.d("EventProcessor -> handleDriveStopEvent(%s)", driveEvent.toString());
        if (driveEvent.isStop()) {
            // if current drive event(driving on yard move or private use) and we get stop event - update yard move and skip it
            if (currentStatus != null && (currentStatus.isPrivateUse() || currentStatus.isYardMoves())) {
                // we skip private use
                if (currentStatus.isYardMoves()) {
                    currentStatus.odometerEnd = driveEvent.odometer;
                    currentStatus.engineHoursEnd = driveEvent.engineHours;
                    logEventUpdated(currentStatus);
                    deviceEventDao.saveEntity(currentStatus);
                }
                unsubscribeFromDrivingScreenChanges();
                return;
            }

            onSpeedDownToZero(driveEvent);
        } else if (driveEvent.isDriving()) {
            stopCountDowns();
        }
    }


    /**
     * Chooses a path by the seconds elapsed since the stop. Under 300 s it runs the five-minute
     * counter for the rest of that time, e.g. 100 s gives (300000 - 100000) / 1000 = 200 ticks.
     * From 300 to 359 s it runs the one-minute counter for the rest, e.g. 330 s gives (60000 -
     * 30000) / 1000 = 30. At 360 s or more it inserts on-duty at once.
     */
    private void onSpeedDownToZero(DriveEvent driveEvent) {
        Timber.d("EventProcessor -> onSpeedDownToZero(%s)", driveEvent.toString());
        stopDateTime = driveEvent.occurrence;
        int elapsedSeconds = Seconds.secondsBetween(stopDateTime, timeFormat.getHomeTerminalNow()).getSeconds();

        if (elapsedSeconds >= 5 * 60) {
            if (elapsedSeconds - 5 * 60 >= 60) {
                autoInsertOnStatus();
            } else {
                int counterDelay = (ONE_MINUTE - (elapsedSeconds * ONE_SECOND - FIVE_MINUTES)) / ONE_SECOND;
                start1MinCounter(counterDelay);
            }
        } else {
            int counterDelay = (FIVE_MINUTES - elapsedSeconds * ONE_SECOND) / ONE_SECOND;
            start5MinCounter(counterDelay);
        }
    }

    /**
     * Called for each event on the driving-screen watch. The first stop is remembered. A later
     * stop deactivates that first stop if it is still active, and the newer stop stays as it is.
     * Each active driving event is deactivated, logged and saved.
     */
    private void mergeDriveStopEvents(DriveEvent drivingEvent) {
        Timber.d("EventProcessor -> mergeDriveStopEvents(%s)", drivingEvent.toString());
        if (drivingEvent.isStop() && this.firstStopEvent == null) {
            firstStopEvent = drivingEvent;
        } else if (drivingEvent.isStop() && this.firstStopEvent != null && this.firstStopEvent.isActive) {
            this.firstStopEvent.setActive(false);
            deviceEventDao.saveEntity(this.firstStopEvent);
        } else if (drivingEvent.isDriving() && drivingEvent.isActive) {
            drivingEvent.setActive(false);
            logEventDisabled(drivingEvent);
            deviceEventDao.saveEntity(drivingEvent);
        }
    }

    /**
     * Adds a timer to timerDisposables so unsubscribeTimerChanges can cancel it on its own.
     */
    private void subscribeTimerChanges(Disposable timerDisposable) {
        timerDisposables.add(timerDisposable);
    }

    /**
     * clear disposes the timers and keeps the container usable for the next counter.
     */
    private void unsubscribeTimerChanges() {
        Timber.d("EventProcessor -> unsubscribeTimerChanges()");
        timerDisposables.clear();
    }

    /**
     * Cancels any running counter, then emits 0, 1, 2 and so on once a second, starting at once,
     * and publishes each value as FIVE_MIN_COUNTER. take(counterDelay) completes after
     * counterDelay ticks and then chains a full 60-tick one-minute counter.
     */
    private void start5MinCounter(long counterDelay) {
        Timber.d("EventProcessor -> start5MinCounter(%d)", counterDelay);
        unsubscribeTimerChanges();

        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS, eventProcessorScheduler)
                .take(counterDelay)
                .doOnSubscribe(disposable1 -> countDownBehaviorSubject.onNext(CountDown.FIVE_MIN_COUNTER))
                .subscribe(aLong -> {
                    CountDown.FIVE_MIN_COUNTER.setValue(aLong);
                    countDownBehaviorSubject.onNext(CountDown.FIVE_MIN_COUNTER);
                }, Timber::e, () -> start1MinCounter(60));

        subscribeTimerChanges(disposable);
    }

    /**
     * Counts down: tick n maps to counterDelay - n, so 30 yields 30, 29 and so on down to 1, each
     * published as ONE_MIN_COUNTER. When it completes, on-duty is inserted. The value is zeroed on
     * subscribe.
     */
    private void start1MinCounter(long counterDelay) {
        Timber.d("EventProcessor -> start1MinCounter()");
        unsubscribeTimerChanges();

        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS, eventProcessorScheduler)
                .take(counterDelay)
                .map(aLong -> counterDelay - aLong)
                .doOnSubscribe(disposable1 -> CountDown.ONE_MIN_COUNTER.setValue(0))
                .subscribe(aLong -> {
                    CountDown.ONE_MIN_COUNTER.setValue(aLong);
                    countDownBehaviorSubject.onNext(CountDown.ONE_MIN_COUNTER);
                }, Timber::e, this::autoInsertOnStatus);

        subscribeTimerChanges(disposable);
    }

    /**
     * Starts a fresh full 300-tick five-minute counter, followed as usual by the one-minute
     * counter and the insert.
     */
    @Override
    public void restartCountDowns() {
        Timber.d("EventProcessor -> restartCountDowns()");
        unsubscribeTimerChanges();
        start5MinCounter(FIVE_MINUTES / ONE_SECOND);
    }

    /**
     * Cancels the timers and zeroes both counter values, as happens when driving resumes or the
     * auto-insert trigger fires.
     */
    private void stopCountDowns() {
        Timber.d("EventProcessor -> stopCountDowns()");
        unsubscribeTimerChanges();
        resetCountDowns();
    }

    /**
     * Returns the subject current at call time. After resetSubjects a new subject is used, so
     * callers must call again to see later events.
     */
    @Override
    public Observable<DriveEvent> subscribeForDrivingScreenChanges() {
        return driveEventBehaviorSubject;
    }

    @Override
    public Observable<CountDown> observeForCountDownChanges() {
        return countDownBehaviorSubject;
    }

    /**
     * Closes the driving screen and returns to the general watch. It resets stop tracking, cancels
     * the trigger, the status watch and the timers, replaces both subjects, and resubscribes
     * through subscribeForDeviceDriveEventChanges.
     */
    @Override
    public void unsubscribeFromDrivingScreenChanges() {
        Timber.d("EventProcessor -> unsubscribeFromDrivingScreenChanges()");
        firstStopEvent = null;
        actionHandler.publishCloseDrivingScreen();
        unsubscribeAutoInsertCondition();
        unsubscribeStatusChanges();
        resetCountDowns();
        resetSubjects();
        unsubscribeTimerChanges();
        driveEventChangesDisposable = subscribeForDeviceDriveEventChanges();
        addDisposable(driveEventChangesDisposable);
    }

    /**
     * The counters are enum constants, so their values are shared by every user of CountDown and
     * are not held per processor instance.
     */
    private void resetCountDowns() {
        Timber.d("EventProcessor -> resetCountDowns()");
        CountDown.ONE_MIN_COUNTER.setValue(0);
        CountDown.FIVE_MIN_COUNTER.setValue(0);
    }

    private void resetSubjects() {
        Timber.d("EventProcessor -> resetSubjects()");
        driveEventBehaviorSubject = BehaviorSubject.create();
        countDownBehaviorSubject = BehaviorSubject.create();
    }

    /**
     * Disposes everything in compositeDisposable, including the connection watch, and then the
     * timers.
     */
    private void removeAllDisposables() {
        Timber.d("EventProcessor -> setToLogFile()");
        compositeDisposable.clear();
        unsubscribeTimerChanges();
    }

    /**
     * A mutable enum. value holds the latest tick published through countDownBehaviorSubject, and
     * listeners read it with getValue after each emission.
     */
    public enum CountDown {
        FIVE_MIN_COUNTER(0), ONE_MIN_COUNTER(0);

        private long value;

        CountDown(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }
}
