/*
 * Derives cycle-reset events from the driver's status history and stores them through
 * DriveEventDao. calcCycleReset loads 21 days of statuses ending at a given date and measures each
 * one with calcDurations. It adds up consecutive sleeper-berth, off-duty or personal-use time and
 * saves an ExCycleReset event each time that sum reaches the driver's restart length of 24, 34 or
 * 72 hours. Reset times already stored are skipped, so repeated runs create no duplicates.
 * reCalcCycleReset deletes stored resets first and then recomputes. Every path reads the restart
 * setting from the current driver in DriverContextModel.
 */
package com.selredex.repositories.cycle;

import android.support.v4.util.LongSparseArray;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.event.cloud.dictionary.Restart;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.comparators.OccurrenceDateTimeDriveEventComparator;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import timber.log.Timber;

@ContextScope
public final class CycleRepositoryImpl implements CycleRepository {
    private final DriveEventDao driveEventDao;
    private final StatusRepository statusRepository;
    private final DriverContextModel driverContextModel;
    private final TimeFormat timeFormat;
    /**
     * 3,600,000 ms. The int products below stay in range; 72 hours is 259,200,000 ms.
     */
    private static final int hourToMillis = 1000 * 60 * 60;
    private static final Duration durationCycle24 = new Duration(24 * hourToMillis);
    private static final Duration durationCycle34 = new Duration(34 * hourToMillis);
    private static final Duration durationCycle72 = new Duration(72 * hourToMillis);

    @Inject
    CycleRepositoryImpl(DriveEventDao driveEventDao,
                        StatusRepository statusRepository,
                        DriverContextModel driverContextModel,
                        TimeFormat timeFormat) {
        this.driveEventDao = driveEventDao;
        this.statusRepository = statusRepository;
        this.driverContextModel = driverContextModel;
        this.timeFormat = timeFormat;
    }

    @Override
    public Single<List<DriveEvent>> getCycleResetEntriesForDay(DateTime dateTime) {
        // Uses the same day as both ends of the range. The DAO runs when the Single is subscribed,
        // not when this method is called.
        return Single.fromCallable(() -> getCycleResetEntriesAtDayRangeDb(dateTime, dateTime));
    }

    @Override
    public Single<List<DriveEvent>> getCycleResetEntriesAtDayRange(DateTime from, DateTime to) {
        return Single.fromCallable(() -> getCycleResetEntriesAtDayRangeDb(from, to));
    }

    @Override
    public List<DriveEvent> getCycleResetEntriesAtDayRangeDb(DateTime from, DateTime to) {
        // Without a driver there is no restart setting, so an empty list is returned and no query
        // is made.
        if (driverContextModel.getDriver() == null) return new ArrayList<>();

        Restart restartHourCycle = driverContextModel.getDriver().getSettings().getRestart();
        // Rejected resets are left out, which is how rejectCycleReset hides an event from these
        // lists.
        return driveEventDao.getNotRejectedCycleResetsAtDayRange(restartHourCycle, from, to);
    }

    @Override
    public Completable rejectCycleReset(DriveEvent driveEvent) {
        return Completable.fromAction(() -> {
            // The stored copy is flagged so its other stored fields are kept. An event that was
            // never saved is flagged on the passed object and saved as it is.
            DriveEvent dbEvent = driveEventDao.loadEntity(driveEvent._id);
            if (dbEvent == null) {
                driveEvent.isRejectedCycleReset = true;
                driveEventDao.saveEntity(driveEvent);
            }else {
                dbEvent.isRejectedCycleReset = true;
                driveEventDao.saveEntity(dbEvent);
            }
        });
    }

    @Override
    public Completable cleanOnLogout() {
        return driveEventDao.deleteCycleResetEvents();
    }

    private Duration getCycleResetDuration(Restart restartHourCycle) {
        Duration duration;
        switch (restartHourCycle) {
            // Any restart value other than H34 or H72 uses 24 hours.
            default:
                duration = durationCycle24;
                break;
            case H34:
                duration = durationCycle34;
                break;
            case H72:
                duration = durationCycle72;
                break;
        }
        return duration;
    }

    @Override
    public Completable calcCycleReset(DateTime dateEdit) {
        // The statuses and the existing resets are both taken from the 21 days ending at this
        // date.
        DateTime from = dateEdit.minusDays(21);
        DateTime to = dateEdit;
        // The work runs inside doOnSuccess, on whatever thread delivers the statuses.
        // ignoreElement turns it into a Completable that finishes once every reset is saved.
        return statusRepository.getDriverStatusesBetweenDatesInclusive(from, to)
                .doOnSuccess(commonDriverStatuses -> {
                    Restart restartHourCycle = driverContextModel.getDriver().getSettings().getRestart();
                    Duration cycleResetDuration = getCycleResetDuration(restartHourCycle);

                    // This query includes rejected resets, so a reset the driver rejected is not
                    // created again.
                    List<DriveEvent> cycleResets = driveEventDao.getAnyCycleResetsAtDayRange(restartHourCycle, from, to);
                    List<Long> cycleResetsTimes = new ArrayList<>();
                    for (DriveEvent cycleReset : cycleResets) {
                        cycleResetsTimes.add(cycleReset.occurrence.getMillis());
                    }

                    // With onlyCommon true, a status gets an entry only if the status after it is
                    // also a common status.
                    LongSparseArray<Duration> durationArray = calcDurations(commonDriverStatuses, true);
                    Collections.sort(commonDriverStatuses, new OccurrenceDateTimeDriveEventComparator());

                    Duration sum = Duration.ZERO;
                    DateTime threshold = null;
                    boolean windowExpired = false;
                    // Walks the statuses in time order, keeping one rest window: threshold is its
                    // start and sum is its length so far.
                    for (DriveEvent driveEvent : commonDriverStatuses) {
                        // A work status on the previous step closed the window, so this rest
                        // status starts a new one from zero.
                        if (windowExpired) {
                            sum = Duration.ZERO;
                            threshold = null;
                        }

                        // Any other status breaks the rest streak, and nothing is added for it.
                        if (!driveEvent.isSleeperBerth() && !driveEvent.isOffDuty() && !driveEvent.isPrivateUse()) {
                            windowExpired = true;
                            continue;
                        }

                        windowExpired = false;

                        if (threshold == null) {
                            threshold = driveEvent.occurrence;
                        }

                        // A status with no duration entry adds no time but still keeps the window
                        // open.
                        Duration duration = durationArray.get(driveEvent._id);
                        if (duration != null) {
                            sum = sum.plus(duration);
                        }

                        //если найдены к-н СО +24/34/72, то создать по этому интервалу
                        //если по сон+д то созд сброс цикла
                        if (sum.isLongerThan(cycleResetDuration) || sum.isEqual(cycleResetDuration)) {
                            // The end of the rest time counted from the window start. For example,
                            // a start of 08:00 with 36 hours summed gives 20:00 the next day.
                            DateTime delimiter = threshold.plus(sum);

                            // Example with a 34-hour restart, start Mon 00:00 and 70 hours summed:
                            // the delimiter is Wed 22:00. Resets go at Tue 10:00 and Wed 20:00,
                            // and the loop stops at Thu 06:00, leaving 2 hours in sum.
                            DateTime cycleReset = threshold.plus(cycleResetDuration);
                            while (!cycleReset.isAfter(delimiter)) {
                                // Matching is by exact millisecond, so a stored reset at a
                                // slightly different instant does not block this one.
                                if (!cycleResetsTimes.contains(cycleReset.getMillis())) {
                                    DriveEvent cycleResetEvent = new DriveEvent.Builder()
                                            .fromEventType(EventType.ExCycleReset)
                                            .setDriver(driverContextModel.getDriver())
                                            .setOccurrence(cycleReset)
                                            .setRestartHourCycleReset(restartHourCycle)
                                            .build();
                                    driveEventDao.saveEntity(cycleResetEvent);
                                    Timber.d("CycleReset at %s", cycleReset.toString("yyyy-MM-dd hh:mm"));
                                    // Recorded so that a reset at the same instant later in this
                                    // run is also skipped.
                                    cycleResetsTimes.add(cycleReset.getMillis());
                                }else {
                                    Timber.d("CycleReset already calc for%s", cycleReset.toString("yyyy-MM-dd hh:mm"));
                                }

                                //если интервал вмещает несколько сбросов, то разбить на несколько и
                                //для каждого создать сброс
                                sum = sum.minus(cycleResetDuration);
                                // Leftover time carries into the next rest status and is counted
                                // from this reset.
                                threshold = cycleReset;
                                cycleReset = cycleReset.plus(cycleResetDuration);
                            }
                        }
                    }
                }).ignoreElement();
    }

    @Override
    public Completable reCalcCycleReset(DateTime dateEdit) {
        // Deletes the stored resets selected by the edit date, then recalculates over the 21 days
        // ending at the current home-terminal time, not at the edit date.
        return driveEventDao.deleteCycleResetEvents(dateEdit)
                .andThen(calcCycleReset(timeFormat.getHomeTerminalNow()));
    }

    @Override
    public LongSparseArray<Duration> calcDurations(List<DriveEvent> driveEventList, boolean onlyCommon) {
        // The caller's list is reordered in place by occurrence.
        Collections.sort(driveEventList, new OccurrenceDateTimeDriveEventComparator());
        LongSparseArray<Duration> durationArray = new LongSparseArray<>();
        DriveEvent lastEvent = null;
        // lastEvent only records whether any qualifying event exists. If none does, the map comes
        // back empty.
        for (DriveEvent driveEvent : driveEventList) {
            if (!onlyCommon || driveEvent.isCommonDriverStatus()) {
                lastEvent = driveEvent;
                break;
            }
        }

        if (lastEvent != null) {
            int size = driveEventList.size();
            for (int i = 0; i < size; i++) {
                DriveEvent cur = driveEventList.get(i);
                // Math.min keeps the index in bounds, so at the last index next is the event
                // itself.
                DriveEvent next = driveEventList.get(Math.min(size - 1, i + 1));

                Duration duration;
                // The entry is keyed to cur, but the common-status test is made on next.
                if (!onlyCommon || next.isCommonDriverStatus()) {
                    if (i == size - 1) {
                        // the last event lasts until now, or until the end of its day
                        DateTime now = timeFormat.getHomeTerminalNow();
                        DateTime or = next.occurrence;
                        // Example: a last status at 14:00 with now at 16:30 on the same day gives
                        // 2h30m.
                        if (now.getDayOfYear() == or.getDayOfYear()) {
                            duration = new Duration(or, now);
                        } else {
                            // A last status from an earlier day runs to the following midnight.
                            // For example, 22:00 gives 2 hours.
                            DateTime nextEndOfDay = or.plusDays(1).withTimeAtStartOfDay();
                            duration = new Duration(or, nextEndOfDay);
                        }

                    } else {
                        // Every earlier event lasts until the next one starts.
                        duration = new Duration(cur.occurrence, next.occurrence);
                    }
                    durationArray.put(cur._id, duration);
                }
            }
        }
        return durationArray;
    }

}
