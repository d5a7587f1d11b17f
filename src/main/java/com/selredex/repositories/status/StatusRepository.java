/*
 * Declares the query and transform operations over a driver's DriveEvent duty statuses. The
 * Single-returning methods do their work when subscribed, while the List- and array-returning ones
 * compute before returning. StatusRepositoryImpl implements it against DriveEventDao, reading the
 * current driver and vehicle from DriverContextModel.
 */
package com.selredex.repositories.status;

import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pair;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.DurationDriveEvent;

import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public interface StatusRepository {

    Single<List<DriveEvent>> getAllCommonDriverStatuses();

    Single<List<DriveEvent>> getAllCommonDriverStatuses(DateTime logDate);

    Single<DriveEvent> getLastStatusBefore(DateTime logDate);

    Single<List<DriveEvent>> getAllAffectsDriverStatuses();

    Single<List<DriveEvent>> getAffectsDriverStatusesTill(DateTime logDate);

    Single<List<DriveEvent>> getDriverStatusesTill(DateTime logDate);

    Single<List<DriveEvent>> getDriverStatusesByDay(DateTime logDate);

    List<DriveEvent> onlyDayStatuses(DateTime dateTime);

    List<DriveEvent> retrieveUnidentifiedDeviceEventsForDayDb(DateTime day);

    Single<List<DriveEvent>> getDriverStatusesBetweenDatesInclusive(DateTime dateTimeLeft,  DateTime dateTimeRight);

    List<DriveEvent> getDriverStatusesBetweenDatesInclusiveDb(DateTime dateTimeLeft, DateTime dateTimeRight);

    Single<DriveEvent> getCurrentDriverStatus();

    Single<DriveEvent> getDriverStatusById(long driveEventId);

    /**
     * In StatusRepositoryImpl this sorts the given list in place and splits each interval at
     * midnight, ending the latest one at beforeTime.
     */
    List<DurationDriveEvent> transformToDuration(List<DriveEvent> list , DateTime beforeTime);

    /**
     * The pair's first and second flags are true when the adverse-condition and sixteen-hour
     * queries, respectively, found no events.
     */
    Single<Pair<Boolean, Boolean>> isAvailableToSelectAffectCondition(DateTime occurredAt);

    Single<List<DriveEvent>> fillLogFormDataToStatuses(DateTime logDate, long coDriverRelationId, String shippingDocNumber, String trailerNumber);

    Single<Boolean> isLogFormFilledFor(DateTime date);

    Single<Pair<DriveEvent,DriveEvent>> getPreviousAndNextStatus(DriveEvent statusEvent);

    LongSparseArray<Duration> getStatusListDuration(List<DriveEvent> driverStatuses);
}
