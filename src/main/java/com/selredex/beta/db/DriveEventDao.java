/*
 * Declares the reads and writes for stored DriveEvent records, most of them selected by a driver
 * id and a DateTime that marks a day, shift, range or cut-off point. Reads come in three forms:
 * plain return values for synchronous lookups, Single or Completable for one-shot asynchronous
 * work, and Observable or Flowable for streams that can emit more than once. Methods marked
 * @Nullable may return null, so callers must check the result before using it.
 */
package com.selredex.beta.db;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.event.cloud.dictionary.Restart;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface DriveEventDao {
     Boolean hasLogFormEventForDay(long driverId, DateTime logDate);

     Boolean hasCertificationEventsForDay(long driverId, DateTime logDate);

     int getMaxCertCodeForDay(long driverId, DateTime dayStart);

     List<DriveEvent> getCertificationEventsForDay(long driverId, DateTime logDate);

     /**
      * Unlike the Boolean and List reads around it, this lookup is wrapped in a Single, which
      * delivers exactly one value or an error to its subscriber.
      */
     Single<DriveEvent> getLogFormEvent(long driverId, DateTime logDate);

     List<DriveEvent> getAuthenticationEventsForDay(long driverId, DateTime logDate);

     List<DriveEvent> getSixteenConditionsEventsOccurredLastShift(long driverId, DateTime dateTime);

     List<DriveEvent> getAdverseConditionsEventsOccurredLast24Hour(long driverId, DateTime dateTime);

     List<DriveEvent> getDriveEventsOccurredAtDayRange(long driverId, DateTime timeOfDay);

     List<DriveEvent> getAllAffectEvents(long driverId);


     @Nullable
     DriveEvent getLastDriveEventUserGenerated(long driverId, DateTime time);

     List<DriveEvent> getAnyEventsOccurredAfterDayStartWithCloudId(DateTime terminalDay);

     List<DriveEvent> getNonActiveDriveEventsOccurredAtDayRange(long driverId, DateTime dateTime);

     /**
      * Both neighbour lookups take an existing event as the reference point instead of a time, and
      * either may return null.
      */
     @Nullable
     DriveEvent getPreviousDriveEventUserOrAuto(long driverId, DriveEvent affectEvent);

     @Nullable
     DriveEvent getNextDriveEventUserOrAuto(long driverId, DriveEvent affectEvent);

     List<DriveEvent> getDriveEventsOccurredBeforeDayStart(long driverId, DateTime dayStart);

     List<DriveEvent> getDriveEventsOccurredAtDateRange(long driverId, DateTime startTime, DateTime terminalTime);

     List<DriveEvent> getEventsAfter(long driverId, DateTime dateTime);

     List<DriveEvent> getIdentifiedEventsForCloudUpload(long driverId, DateTime eventSentAt, int limit);

     boolean hasStoredEventWithSequenceId(long sequenceId, long eldId);

     List<DriveEvent> getDriveEventsOccurredTillDateTime(long driverId, DateTime dateLogs);

     /**
      * The Observable form may emit more than one list over time, while the Single form on the
      * next line delivers exactly one list or an error.
      */
     Observable<List<DriveEvent>> provideObservableDriverStatusQuery(long driverId);

     Single<List<DriveEvent>> provideSingleDriverStatusQuery(long driverId);


     /**
      * The overload without an end searches every event after the start.
      */
     List<DriveEvent> getEventWithLeapYearIssue(long periodStart);
     /**
      * Both bounds are raw long values rather than DateTime, unlike most other range queries here.
      */
     List<DriveEvent> getEventWithLeapYearIssue(long start, long end);

     List<DriveEvent> getAffectEventsTill(long driverId, DateTime validCertCreatedAt);

     /**
      * These three queries return Flowable, a stream that can emit repeatedly and supports
      * backpressure for slow subscribers.
      */
     Flowable<List<DriveEvent>> provideFlowableAutoDriveAndStopEventQuery(long driverId, DateTime dateTime);

     Flowable<List<DriveEvent>> provideFlowableAutoDrivingEventQuery(long driverId);

     Flowable<List<DriveEvent>> provideFlowableAutoStopEventQuery(long driverId);

     /**
      * Takes no driver id, so by its signature the result is not narrowed to one driver.
      */
     Observable<List<DriveEvent>> provideObservableCycleResetQuery();


     DriveEvent getFirstLeapYearFixedEvent(long periodStart);

     @Nullable
     DriveEvent getLastDriveEventUserOrAuto(long driverId);

     List<DriveEvent> getAutoDrivingEventList(long driverId, DateTime dayStart);

     List<DriveEvent> getStopDrivingEventList(long driverId, DateTime dayStart);

     DriveEvent getFirstAutoEventOfDate(DateTime logDateTime);

     List<DriveEvent> getAllEventsOccurredAfterDayStart(long driverId, DateTime endOfDay);

     /**
      * Three write paths: saveEntities returns nothing, saveEntity returns a Long, and storeEntity
      * wraps its result in a Single that pairs a Long with the event.
      */
     void saveEntities(List<DriveEvent> events);

     Single<Pair<Long, DriveEvent>> storeEntity(DriveEvent driveEvent);

     @Nullable
     DriveEvent loadEntity(Long id);

     Long saveEntity(DriveEvent entity);

     @Nullable
     DriveEvent getPreviousDateDriveEvent(long driverId, DateTime calendar);

     List<DriveEvent> getEngineUpAndDownsEventsForDay(long driverId, DateTime dateTime);

     boolean hasNoStatusEventAfter(long driverId, DriveEvent driveEvent);

     /**
      * Completable signals only completion or an error; the overload below takes a DateTime that
      * bounds which cycle resets are deleted.
      */
     Completable deleteCycleResetEvents();


     Completable deleteCycleResetEvents(DateTime sinceThe);

     List<DriveEvent> getIdentifiedEventsBefore(long driverId, DateTime validCertCreatedAt);

     /**
      * These two are keyed by a String uid instead of a driver id; the first is bound to one day,
      * and the second takes fromDate as a lower bound.
      */
     List<DriveEvent> getUnidentifiedDrivingAndStopEventsForDay(String uid, DateTime dayStartTime);
     List<DriveEvent> getUnidentifiedDrivingAndStopEventsGreater(String uid, DateTime fromDate);
     /**
      * Both cycle-reset queries filter on a Restart value plus a from/to window, and only the
      * first is named to leave out rejected resets.
      */
     List<DriveEvent> getNotRejectedCycleResetsAtDayRange(Restart restartHour, DateTime from, DateTime to);

     List<DriveEvent> getAnyCycleResetsAtDayRange(Restart restart, DateTime oneDayOlderThanNow, DateTime endOfNow);

     List<DriveEvent> getAutoRecordsListAtDayRange(long driverId, long vehicleId, DateTime lastEventQueryTime);

     /**
      * isDynamic counts the events from the ELD's dynamic storage, else those from its static one.
      */
     long getAutoRecordEventCountForDay(long driverId, long eldId, DateTime date, boolean isDynamic);

     List<DriveEvent> getOnDutyEventWithTimestamp(long driverId, DateTime timestamp);
}
