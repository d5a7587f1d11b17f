/*
 * Computes hours-of-service counters for a point in time and brings the stored violations in line
 * with them. updateCalculationImmediately zips two status queries, runs
 * TimeEstimation.calculateTimers on them and records whether any status is driving. It then
 * reconciles the stored violations for four counters in a fixed sequence before emitting the
 * counters. subscribeForCalculationUpdate repeats this on a timer and follows the home-terminal
 * clock when the requested time is today. GridDataModelImpl waits for these writes to finish
 * before it reads violation flags.
 */
package com.selredex.ui.context.model;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.data.db.DriverViolationDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.DriverViolation;
import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.utils.TimeFormat;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

@ContextScope
public final class HOSCalculatorModelImpl implements HOSCalculatorModel {

    private final StatusRepository statusRepository;
    private final DriverViolationDao driverViolationDao;
    private final TimeEstimation timeEstimation;
    private final TimeFormat timeFormat;

    @Inject
    HOSCalculatorModelImpl(StatusRepository statusRepository,
                           DriverViolationDao driverViolationDao,
                           TimeEstimation timeEstimation,
                           TimeFormat timeFormat) {
        this.statusRepository = statusRepository;
        this.driverViolationDao = driverViolationDao;
        this.timeEstimation = timeEstimation;
        this.timeFormat = timeFormat;
    }

    /**
     * First calculation after 1 second, then every 60 seconds on the io scheduler; each
     * subscription keeps its own today flag.
     */
    @Override
    public final Observable<TimeEstimation.CountersHolder> subscribeForCalculationUpdate(DateTime dateTime) {
        // Computed once when this method is called, before anyone subscribes, so every
        // subscription to the returned Observable shares this value.
        final boolean isToday = timeFormat.isToday(dateTime);
        // flatMapSingle does not wait for the previous run, so a calculation that takes longer
        // than 60 seconds can overlap the next one.
        return Observable.interval(1, 60, TimeUnit.SECONDS, Schedulers.io())
                .flatMapSingle((l) -> updateCalculationImmediately(chooseDateTimeForCalculationUpdate(dateTime, isToday)));
    }

    /**
     * For today, each tick uses the current home-terminal time; any other day keeps the given
     * dateTime unchanged.
     */
    private DateTime chooseDateTimeForCalculationUpdate(DateTime dateTime, boolean isToday)
    {
        //if today is selected we need to ensure the fact that for
        //HOS calculation and drivers statuses as well as grid update
        //we will use the dailyLog day.
        dateTime = isToday ? timeFormat.getHomeTerminalNow() : dateTime ;

        return dateTime;
    }

    @Override
    public final synchronized Single<TimeEstimation.CountersHolder> updateCalculationImmediately(DateTime dateTime) {

        // Both queries must succeed for zip to emit. The four reconciliations below run one after
        // another with andThen. If any of them fails, the later ones are skipped and the Single
        // errors without emitting counters.
        return Single.zip(statusRepository.getDriverStatusesTill(dateTime),
                statusRepository.getAffectsDriverStatusesTill(dateTime),
                StatusHolder::new)
                .map((holder) -> {
                    // The driving flag is set here from the same status list that was passed to
                    // calculateTimers.
                    final TimeEstimation.CountersHolder countersHolder = timeEstimation.calculateTimers(holder.getDriverStatusList(), holder.getAffectEventsList(), dateTime);
                    countersHolder.hasDrivingStatus = checkHasDrivingStatus(holder.getDriverStatusList());
                    return countersHolder;
                })
                .flatMap((holder) -> {
                    // violation types: 1 break, 2 drive, 3 shift, 4 cycle
                    return updateViolationsStorage(holder.breakCounter, dateTime, 1)
                            .andThen(updateViolationsStorage(holder.driveCounter, dateTime, 2))
                            .andThen(updateViolationsStorage(holder.shiftCounter, dateTime, 3))
                            .andThen(updateViolationsStorage(holder.cycleCounter, dateTime, 4))
                            .andThen(Single.just(holder));
                });
    }

    @Override
    public Single<TimeEstimation.CountersHolder> updateCalculationImmediately() {
        return updateCalculationImmediately(timeFormat.getHomeTerminalNow());
    }

    /**
     * A null or empty list gives false; otherwise the scan returns true at the first driving
     * event.
     */
    private boolean checkHasDrivingStatus(List<DriveEvent> statusList) {

        if (statusList == null || statusList.isEmpty()) {
            return false;
        }

        for (DriveEvent driveEvent : statusList) {
            if (driveEvent.isDriving()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Brings the stored violations of one type, as returned by the DAO for this type and dateTime,
     * in line with counter.violations. Membership relies on DriverViolation.equals. For example,
     * if storage holds {A, B} and the counter holds {B, C}, then A is deleted and only C is
     * upserted, while B is left alone.
     */
    private Completable updateViolationsStorage(TimeEstimation.Counter counter, DateTime dateTime, int violationType) {

        final List<DriverViolation> violationsLocal = counter.violations;

        return driverViolationDao.getDriverViolationListLessThen(violationType, dateTime)
                .flatMapCompletable( (listLocal) -> {

                    List<DriverViolation> localViolationsToDelete = new ArrayList<>();
                    for (DriverViolation localVio: listLocal) {
                        if (!violationsLocal.contains(localVio)) {
                            localViolationsToDelete.add(localVio);
                        }
                    }

                    driverViolationDao.deleteViolationList(localViolationsToDelete);
                    // Works on a copy without the entries already stored, so the counter's own
                    // list stays whole in the holder emitted afterwards.
                    final List<DriverViolation> violationsToUpsert = new ArrayList<>(violationsLocal);
                    violationsToUpsert.removeAll(listLocal);

                    // An empty list is still passed to the upsert when everything is already
                    // stored.
                    return driverViolationDao.upsertViolationList(violationsToUpsert);
                });
    }

    /**
     * Carries the results of the two status queries together through zip and map; the lists are
     * stored as given.
     */
    public static final class StatusHolder {

        public StatusHolder( final List<DriveEvent> driverStatusList,
                             final List<DriveEvent> affectEventsList) {
            this.driverStatusList = driverStatusList;
            this.affectEventsList = affectEventsList;
        }

        final List<DriveEvent> driverStatusList;
        final List<DriveEvent> affectEventsList;

        public List<DriveEvent> getDriverStatusList() {
            return driverStatusList;
        }

        public List<DriveEvent> getAffectEventsList() {
            return affectEventsList;
        }
    }
}
