/*
 * Drives the recap screen from three sources. Cycle reset changes trigger a recap fetch whose
 * result fills the daily list and the time counters. Driver status changes start or stop a
 * one-second ticker that counts the held time calculations down. A reject goes to the cycle reset
 * model and is followed by a fresh fetch. attachView opens the two long-lived subscriptions and
 * detachView removes them. timeCalculations and currentStatus are shared between the fetch result,
 * the status stream and the ticker, and every view call goes through processCommand.
 */
package com.selredex.ui.recap;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.DriverSettings;
import com.selredex.ui.context.model.CycleResetModel;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverStatusModel;
import com.selredex.ui.recap.model.RecapDataHolder;
import com.selredex.ui.recap.model.RecapModel;
import com.selredex.ui.recap.model.TimeCalculationHolder;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

@ContextScope
public final class RecapPresenter extends RecapContract.Presenter {

    /**
     * Despite its name, this field holds the CycleResetModel. It serves reset change
     * notifications, recomputation and rejection.
     */
    private final CycleResetModel recapModel;
    private final RecapModel shiftRecapModel;
    private final DriverStatusModel driverStatusModel;
    private final DriverContextModel driverContextModel;
    private final TimeFormat timeFormat;

    private Disposable cycleResetDisposable;
    private Disposable driverStatusDisposable;
    private Disposable updateCounterDisposable;

    /**
     * Starts as an empty holder so the ticker has something to show before the first fetch. Each
     * fetch replaces it whole.
     */
    private TimeCalculationHolder timeCalculations = new TimeCalculationHolder();
    /**
     * Latest drive event from the status stream. It stays null until a non-empty status list
     * arrives, and while null the ticker only redisplays.
     */
    private DriveEvent currentStatus;

    @Inject
    RecapPresenter(DriverStatusModel driverStatusModel, DriverContextModel driverContextModel,
                   CycleResetModel recapModel, RecapModel shiftRecapModel, TimeFormat timeFormat) {
        this.driverStatusModel = driverStatusModel;
        this.driverContextModel = driverContextModel;
        this.recapModel = recapModel;
        this.shiftRecapModel = shiftRecapModel;
        this.timeFormat = timeFormat;
    }

    @Override
    public void attachView(RecapContract.View view) {
        super.attachView(view);

        subscribeForCycleResetChanges();
        subscribeForDriverStatusChanges();
    }

    @Override
    protected void onMvpViewAttach(boolean firstAttach) {
        // With no driver, no settings are shown and no recompute runs, though the subscriptions
        // from attachView stay open.
        if (driverContextModel.getDriver() == null) return;

        showDriverSettings();

        // Recomputes resets for the current home terminal time. The completion itself is ignored
        // and only errors are logged.
        addDisposable(recapModel.computeCycleResets(timeFormat.getHomeTerminalNow())
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(Functions.EMPTY_ACTION, Timber::e));
    }

    private void showDriverSettings() {
        DriverSettings driverSettings = driverContextModel.getDriver().getSettings();
        processCommand(() -> getView().showDriverCycleRules(driverSettings));
    }

    private void subscribeForCycleResetChanges() {
        addDisposable(cycleResetDisposable = recapModel.subscribeForCycleResetChanges()
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(it -> fetchRecap(),
                        Timber::e));
    }

    private void subscribeForDriverStatusChanges() {
        addDisposable(driverStatusDisposable = driverStatusModel.subscribeForDriverStatusChanges()
                .filter(driveEvents -> driveEvents.size() != 0)
                .map(driveEvents -> driveEvents.get(driveEvents.size() - 1))
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(driveEvent -> {
                            this.currentStatus = driveEvent;
                            // The ticker runs only while the latest event is driving or on duty;
                            // any other status stops it.
                            if (!currentStatus.isDriving() && !currentStatus.isOnDuty())
                                stopUpdater();
                            else
                                startUpdater();
                        },
                        Timber::e));
    }

    private void fetchRecap() {
        // Uses home terminal time, the same clock passed to computeCycleResets.
        DateTime dateNow = timeFormat.getHomeTerminalNow();
        addDisposable(shiftRecapModel.fetchRecap(dateNow)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(this::showRecapData, Timber::e));
    }

    private void showRecapData(RecapDataHolder recapDataHolder) {
        processCommand(() -> getView().showCycleDailyLogs(recapDataHolder.getFullRecapList()));

        // Swapped in before showTimeCalculations, so the view shows the new numbers and any
        // running ticker counts down from them.
        timeCalculations = recapDataHolder.getTimeCalculationHolder();

        showTimeCalculations();
    }

    private void showTimeCalculations() {
        processCommand(() -> {
            getView().showTotal(timeCalculations.getCycleTotal());
            getView().showToday(timeCalculations.getTodayTotal());
            getView().showAvailableToday(timeCalculations.getTodayAvailable());
            getView().showAvailableTomorrow(timeCalculations.getTomorrowAvailable());
        });
    }

    private void updateCounter() {
        // Counting down happens only while driving or on duty; otherwise the current values are
        // just shown again.
        if (currentStatus != null && (currentStatus.isDriving() || currentStatus.isOnDuty())) {
            timeCalculations.countDown();
        }

        showTimeCalculations();
    }

    private void startUpdater() {
        // Stopping first keeps repeated driving or on-duty events from stacking several tickers.
        stopUpdater();

        addDisposable((updateCounterDisposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> updateCounter(), e -> Timber.e(e, "at updateCounter"))));
    }

    private void stopUpdater() {
        // Only a live ticker is removed; the field is null before the first start.
        if (updateCounterDisposable != null && !updateCounterDisposable.isDisposed()) {
            removeDisposable(updateCounterDisposable);
        }
    }

    @Override
    final void onRejectClicked(DriveEvent driveEvent) {
        // When the rejection completes, fetchRecap runs as the completion action and reloads the
        // list and counters.
        addDisposable(recapModel.rejectCycleReset(driveEvent)
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(this::fetchRecap, Timber::e));
    }

    @Override
    public void detachView() {
        super.detachView();

        // Removes the two subscriptions opened in attachView, so the next attach does not
        // duplicate them.
        removeDisposable(cycleResetDisposable);
        removeDisposable(driverStatusDisposable);
    }
}
