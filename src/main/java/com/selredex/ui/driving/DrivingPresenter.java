/*
 * Presents the driving screen by joining several reactive sources to the view. attachView opens
 * four subscriptions: device driving events, driver status changes, hours-of-service calculator
 * results and ELD connection status. All view calls go through processCommand. A stop event
 * records the stop time and starts a countdown subscription; a driving event disposes it and hides
 * the countdown controls. The stop time and the latest duty status are the shared state between
 * these streams. detachView removes the four attach-time subscriptions.
 */
package com.selredex.ui.driving;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.EldConnectionStatus;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverStatusModel;
import com.selredex.ui.context.model.HOSCalculatorModel;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.ui.event_handling.EventProcessor;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.rx.FunctionIfThen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

@ContextScope
public final class DrivingPresenter extends DrivingContract.Presenter {

    private final VehicleRepository vehicleRepository;
    private final ActionHandler actionHandler;
    private final DriverStatusModel driverStatusModel;
    private final DriverContextModel driverContextModel;
    private final HOSCalculatorModel hosCalculatorModel;
    private final EventProcessor eventProcessor;
    private final TimeFormat timeFormat;
    /**
     * Turns each connection status into an Action, picked by checkIsConnected between onConnected
     * and onDisconnected; the connection stream then runs that Action.
     */
    private final FunctionIfThen<EldConnectionStatus, Action> statusFunctionIfThen = new FunctionIfThen<>(EldConnectionStatus::checkIsConnected, this::onConnected, this::onDisconnected);
    private Disposable drivingScreenChangesDisposable;
    private Disposable counterDisposable;
    private Disposable driverStatusChangesDisposable;
    private Disposable hosCalculatorDisposable;
    private Disposable connectionStatusChangesDisposable;
    /**
     * Null until the first stop event, then the occurrence of the most recent stop; passed on when
     * the driver picks a status by hand.
     */
    private DateTime stopDateTime;
    /**
     * Written by both the one-shot status fetch and the status-change stream; whichever emits last
     * wins.
     */
    private DriveEvent mCurrentStatus;
    /**
     * Pushes the four counters first, then the violations built from the same holder.
     */
    private final Consumer<TimeEstimation.CountersHolder> hosCalculatorResultConsumer = holder -> processCommand(() -> {
        getView().updateBreakCounter(holder.breakCounter);
        getView().updateDriveCounter(holder.driveCounter);
        getView().updateShiftCounter(holder.shiftCounter);
        getView().updateCycleCounter(holder.cycleCounter);
        getView().updateViolations(holder.hasDrivingStatus, holder.breakCounter, holder.driveCounter, holder.shiftCounter, holder.cycleCounter);
    });
    /**
     * One instance is shared by two subscriptions so both store the status the same way before
     * showing it.
     */
    private final Consumer<DriveEvent> currentStatusConsumer = new Consumer<DriveEvent>() {
        @Override
        public void accept(DriveEvent currentStatus) throws Exception {
            mCurrentStatus = currentStatus;
            processCommand(() -> getView().setDutyStatus(mCurrentStatus));
        }
    };

    @Inject
    DrivingPresenter(VehicleRepository vehicleRepository, ActionHandler actionHandler, DriverStatusModel driverStatusModel, DriverContextModel driverContextModel, HOSCalculatorModel hosCalculatorModel, EventProcessor eventProcessor, TimeFormat timeFormat) {
        this.vehicleRepository = vehicleRepository;
        this.actionHandler = actionHandler;
        this.driverStatusModel = driverStatusModel;
        this.driverContextModel = driverContextModel;
        this.hosCalculatorModel = hosCalculatorModel;
        this.eventProcessor = eventProcessor;
        this.timeFormat = timeFormat;
    }

    private void subscribeForConnectionChanges() {
        Timber.d("DrivingPresenter -> subscribeForConnectionChanges()");
        // The work happens in doOnNext, so the subscriber ignores values; an error is logged and
        // ends the stream.
        addDisposable(connectionStatusChangesDisposable = actionHandler.getConnectionStatusBehavior()
                .observeOn(AndroidSchedulers.mainThread())
                .map(statusFunctionIfThen)
                .doOnNext(Action::run)
                .subscribe(Functions.emptyConsumer(), Timber::e));
    }

    private void onConnected() {
        // The hasValue check comes first so getValue is only read once a status exists; a status
        // that is fetching events shows the sync state instead of connected.
        if(actionHandler.getConnectionStatusBehavior().hasValue() &&
                actionHandler.getConnectionStatusBehavior().getValue().isEventFetchingState()) {
            Timber.d("DrivingPresenter -> sync State()");
            processCommand(() -> getView().setSyncStateEld());
        } else {
            Timber.d("DrivingPresenter -> onConnected()");
            processCommand(() -> getView().setConnectedEld(vehicleRepository.getSelectedEld()));
        }
    }

    private void onDisconnected() {
        Timber.d("DrivingPresenter -> onDisconnected()");
        processCommand(() -> getView().setDisconnectedEld());
        // Losing the ELD also hides the timer and both countdown buttons.
        disableCounters();
    }

    @Override
    public void attachView(DrivingContract.View view) {
        super.attachView(view);
        // These four subscriptions are made on every attach and removed in detachView.
        subscribeForDeviceEventsChanges();
        subscribeForDriverStatusChanges();
        subscribeForCalculatorUpdates();
        subscribeForConnectionChanges();
    }

    @Override
    protected void onMvpViewAttach(boolean firstAttach) {
        showVehicleInfo();
        retrieveCurrentDriverStatus();
    }

    private void subscribeForDeviceEventsChanges() {
        addDisposable(drivingScreenChangesDisposable = eventProcessor.subscribeForDrivingScreenChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // A stop starts the countdown and driving cancels it; both checks run, and
                    // they are independent.
                    if (event.isStop())
                        onSpeedDownToZero(event);
                    if (event.isDriving())
                        onSpeedUp();
                }, Timber::e));
    }

    private void onSpeedDownToZero(DriveEvent event) {
        stopDateTime = event.occurrence;
        // Replaces any running countdown subscription; see subscribeForCounterChanges.
        subscribeForCounterChanges();
    }

    private void unsubscribeFromCounterChanges() {
        if (counterDisposable != null && !counterDisposable.isDisposed())
            counterDisposable.dispose();
    }

    private void onSpeedUp() {
        unsubscribeFromCounterChanges();
        disableCounters();
    }

    private void subscribeForCounterChanges() {
        // Any earlier countdown is disposed first, so repeated stops never stack countdown
        // subscriptions.
        unsubscribeFromCounterChanges();
        addDisposable(counterDisposable = eventProcessor.observeForCountDownChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(down -> {
                    // At the five-minute mark the timer and cancel button are hidden and only
                    // change-status is shown; at the one-minute mark both buttons and the timer
                    // are shown, and the timer gets down's value cast to int. Other values are
                    // ignored.
                    if(down == EventProcessor.CountDown.FIVE_MIN_COUNTER)
                        processCommand(() -> {
                            getView().deactivateTimer();
                            getView().toggleCancelBtn(false);
                            getView().toggleChangeStatusBtn(true);
                        });
                    else if(down == EventProcessor.CountDown.ONE_MIN_COUNTER)
                        processCommand(() -> {
                            getView().toggleChangeStatusBtn(true);
                            getView().toggleCancelBtn(true);
                            getView().activateTimer();
                            getView().updateTimer((int) down.getValue());
                        });
                }, Timber::e, () -> {
                    processCommand(()-> getView().updateTimer(0));
                    disableCounters();
                }));
    }

    @Override
    void onCancelCounterByUser() {
        // Restarts the countdowns in the event processor; this presenter's countdown subscription
        // is left as it is.
        eventProcessor.restartCountDowns();
        disableCounters();
    }

    private void subscribeForCalculatorUpdates() {
        // The home-terminal time is read once, when the subscription is made, that is, on attach.
        DateTime homeTerminalNow = timeFormat.getHomeTerminalNow();
        addDisposable(hosCalculatorDisposable = hosCalculatorModel.subscribeForCalculationUpdate(homeTerminalNow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hosCalculatorResultConsumer, Timber::e));
    }

    private void subscribeForDriverStatusChanges() {
        Timber.d("DrivingPresenter -> subscribeForDriverStatusChanges()");
        addDisposable(driverStatusChangesDisposable = driverStatusModel.subscribeForDriverStatusChanges()
                .filter(events -> events.size() > 0)
                .map(events -> events.get(events.size() - 1))
                .compose(RxUtils.applyAsyncSchedulers())
                .doOnNext(currentStatusConsumer)
                .subscribe(event -> {
                    // Any latest status other than driving, private use or yard moves closes the
                    // screen; the status is stored and shown before this check.
                    if (!event.isDriving() && !event.isPrivateUse() && !event.isYardMoves())
                        processCommand(() -> getView().exit());
                }, Timber::e));
    }

    private void retrieveCurrentDriverStatus() {
        // A one-time fetch so the duty status shows before any change arrives.
        addDisposable(driverStatusModel.getCurrentDriverStatus()
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(currentStatusConsumer, Timber::e));
    }

    private void showVehicleInfo() {
        TinyVehicle selectedVehicle = driverContextModel.getSelectedVehicle();
        // With no vehicle only the vehicle indicator is updated; the ELD indicator is left
        // untouched.
        if (selectedVehicle != null) {
            processCommand(() -> getView().setConnectedVehicle(selectedVehicle));
            if (selectedVehicle.getEld() != null)
                processCommand(() -> getView().setConnectedEld(selectedVehicle.getEld()));
            else
                processCommand(() -> getView().setDisconnectedEld());
        }
        else
            processCommand(() -> getView().setDisconnectedVehicle());
    }

    private void disableCounters() {
        processCommand(() -> {
            getView().deactivateTimer();
            getView().toggleChangeStatusBtn(false);
            getView().toggleCancelBtn(false);
        });
    }

    @Override
    void manualChangeDriverStatus() {
        // stopDateTime may still be null here if no stop event has arrived.
        processCommand(() -> getView().selectDriverStatus(stopDateTime));
    }

    @Override
    public void detachView() {
        super.detachView();
        // The countdown subscription is not in this list; it stays registered through
        // addDisposable.
        removeDisposable(drivingScreenChangesDisposable);
        removeDisposable(driverStatusChangesDisposable);
        removeDisposable(hosCalculatorDisposable);
        removeDisposable(connectionStatusChangesDisposable);
    }

}
