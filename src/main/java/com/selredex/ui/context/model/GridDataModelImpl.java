/*
 * Loads the drive events, violation flags and cycle resets that make up a grid, and keeps them
 * current. fetchGridData runs three queries and zips the results into a GridDataHolder, marking
 * each driving event whose occurrence matches a stored violation time. subscribeForGridDataUpdate
 * merges two triggers into one stream: a timer, and each emission of the driver's drive-event
 * query, which first reruns the HOS calculation and then refetches. When the requested time is
 * today, every refetch uses the current home-terminal time instead of the time given at
 * subscription.
 */
package com.selredex.ui.context.model;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.data.db.DriverViolationDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.DriverViolation;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.utils.TimeFormat;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

@ContextScope
public final class GridDataModelImpl implements GridDataModel {

    private final StatusRepository statusRepository;
    private final CycleRepository cycleRepository;
    private final DriverViolationDao driverViolationDao;
    private final DriverContextModel driverContextModel;
    private final HOSCalculatorModel hosCalculatorModel;
    private final DriveEventDao driveEventDao;
    private final TimeFormat timeFormat;

    @Inject
    GridDataModelImpl(StatusRepository statusRepository,
                      CycleRepository cycleRepository,
                      DriverViolationDao driverViolationDao,
                      DriveEventDao driveEventDao,
                      DriverContextModel driverContextModel,
                      HOSCalculatorModel hosCalculatorModel,
                      TimeFormat timeFormat) {
        this.statusRepository = statusRepository;
        this.cycleRepository = cycleRepository;
        this.driverViolationDao = driverViolationDao;
        this.driverContextModel = driverContextModel;
        this.hosCalculatorModel = hosCalculatorModel;
        this.driveEventDao = driveEventDao;
        this.timeFormat = timeFormat;
    }

    @Override
    public Observable<GridDataHolder> subscribeForGridDataUpdate(DateTime time)
    {
        final boolean isToday = timeFormat.isToday(time);
        // Each subscriber gets its own timer and its own database subscription, both held by one
        // CompositeDisposable.
        Observable<GridDataHolder> updateDriverStatuses = Observable.create( emitter -> {

            final CompositeDisposable disposable = new CompositeDisposable();

            // The first tick comes after 1 second and then one every 60 seconds on the single
            // scheduler. flatMapSingle does not wait for the previous fetch, so slow fetches can
            // overlap.
            final Observable<GridDataHolder> every60SecondsUpdater = Observable.interval(1, 60, TimeUnit.SECONDS, Schedulers.single())
                    .flatMapSingle( (unused) -> fetchGridData(chooseDateTimeForGridDataUpdate(time, isToday)));
            // An error from either source goes to the emitter and ends the merged stream for that
            // subscriber.
            disposable.add(every60SecondsUpdater.subscribe(emitter::onNext, emitter::onError));


            // The order matters: the HOS recalculation, including its writes to the stored
            // violations, finishes before the grid is refetched. This way the violation flags that
            // fetchGridData reads reflect the changed events. The emitted list itself is ignored
            // and only acts as a trigger.
            final Observable<GridDataHolder> updateOnSyncHappen = driveEventDao.provideObservableDriverStatusQuery(driverContextModel.getDriverId())
                    .observeOn(Schedulers.single())
                    .flatMapSingle((list) -> hosCalculatorModel.updateCalculationImmediately(chooseDateTimeForGridDataUpdate(time, isToday)))
                    .flatMapSingle((list) -> fetchGridData(chooseDateTimeForGridDataUpdate(time, isToday)));

            disposable.add(updateOnSyncHappen.subscribe(emitter::onNext, emitter::onError));

            // When downstream disposes, both the timer and the query subscription are cancelled.
            emitter.setDisposable(disposable);

        });

        return updateDriverStatuses;
    }

    /**
     * Runs on every refetch, not once. For a subscription made at 10:00 today, the tick at
     * 10:05:01 fetches with about 10:05:01, while a past day reuses the given time each time.
     * isToday is fixed at subscription, so a stream opened before midnight keeps following the
     * clock after midnight.
     */
    private DateTime chooseDateTimeForGridDataUpdate(DateTime time, boolean isToday)
    {
        //if today is selected we need to ensure the fact that for
        //HOS calculation and drivers statuses as well as grid update
        //we will use the dailyLog day.
        time = isToday ? timeFormat.getHomeTerminalNow() : time ;

        return time;
    }

    @Override
    public Observable<GridDataHolder> subscribeForGridDataUpdate() {
        return subscribeForGridDataUpdate(timeFormat.getHomeTerminalNow());
    }

    @Override
    public Single<GridDataHolder> fetchGridData(final DateTime time) {

        // Violation flags are set by changing the returned event in place. The violation list is
        // queried separately here and again for the status list below.
        Single<DriveEvent> lastPreviousDriverStatus = statusRepository.getLastStatusBefore(time)
                .zipWith(driverViolationDao.getDriverViolationList(), (DriveEvent driveEvent, List<DriverViolation> violationList) -> {
                    driveEvent.setHasViolation(hasViolationAtTime(violationList, driveEvent));
                    return driveEvent;
                });

        Single<List<DriveEvent>> commonDriverStatuses = statusRepository.getAllCommonDriverStatuses(time)
                .zipWith(driverViolationDao.getDriverViolationList(), (List<DriveEvent> list, List<DriverViolation> violationList) -> {
                    for (DriveEvent driveEvent : list) {
                        driveEvent.setHasViolation(hasViolationAtTime(violationList, driveEvent));
                    }
                    return list;
                });


        // Cycle resets get no violation flag and pass straight through from the repository.
        Single<List<DriveEvent>> cycleReset = cycleRepository.getCycleResetEntriesForDay(time);

        // Emits only when all three Singles succeed; an error in any one of them fails the whole
        // fetch.
        return Single.zip(lastPreviousDriverStatus, commonDriverStatuses, cycleReset, GridDataHolder::new);
    }

    /**
     * The list is scanned in full for each event. A match needs the same instant, because Joda's
     * isEqual compares millis regardless of zone, and the event must be driving. For example, a
     * violation at 08:00 flags a driving event at 08:00, but not one at 08:00:30 and not an
     * off-duty event at 08:00.
     */
    private boolean hasViolationAtTime (List<DriverViolation> violationList, DriveEvent driveEvent) {
        for (DriverViolation driverViolation : violationList) {
            if (driverViolation.getDateTime().isEqual(driveEvent.occurrence) && driveEvent.isDriving()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Single<GridDataHolder> fetchGridData() {
        return fetchGridData(timeFormat.getHomeTerminalNow());
    }
}
