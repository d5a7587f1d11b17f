/*
 * Declares how cycle-reset events are queried by day or range, rejected, deleted, computed or
 * recomputed from driver statuses, and how the duration of each status is measured.
 */
package com.selredex.repositories.cycle;

import android.support.v4.util.LongSparseArray;

import com.selredex.beta.entity.DriveEvent;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public interface CycleRepository {
    Single<List<DriveEvent>> getCycleResetEntriesForDay(DateTime dateTime);
    Single<List<DriveEvent>> getCycleResetEntriesAtDayRange(DateTime from, DateTime to);
    List<DriveEvent> getCycleResetEntriesAtDayRangeDb(DateTime from, DateTime to);
    Completable rejectCycleReset(DriveEvent driveEvent);

    Completable cleanOnLogout();

    Completable calcCycleReset(DateTime now);
    Completable reCalcCycleReset(DateTime date);

    /**
     * Maps each event's id to how long that event lasts. The implementation sorts the passed list
     * in place.
     */
    LongSparseArray<Duration> calcDurations(List<DriveEvent> driveEventList, boolean isCommon);
}
