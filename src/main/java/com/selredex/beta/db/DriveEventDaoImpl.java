/*
 * Stores and looks up DriveEvent records in a single ObjectBox box, serving status, stop,
 * certification, log-form, cycle-reset and related events. Almost every query narrows by driver
 * id, eventType and eventCode, record origin and the active flag. It bounds the occurrence column
 * with millisecond values from the shared converter, often as whole-day windows built by
 * startDayMillis and endDayMillis. Saving a stop through saveEntity first rewrites the earlier
 * drive event that the stop closes, and only then stores the stop. Plain methods run at once on
 * the caller's thread, while the Single, Completable, Flowable and Observable variants run their
 * work only on subscription.
 */
package com.selredex.beta.db;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.beta.entity.DriveEvent_;
import com.selredex.models.AcceptanceStatus;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.event.cloud.dictionary.Restart;
import com.selredex.models.event.cloud.dictionary.StorageOrigin;
import com.selredex.utils.ThreadUtils;
import com.selredex.utils.converters.DateTimeLongConverter;
import com.selredex.utils.rx.RxQuery;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

import timber.log.Timber;

@Singleton
public final class DriveEventDaoImpl implements DriveEventDao {
    /**
     * Format string for Timber: each log call passes a method name or message as the single
     * argument that fills the %s.
     */
    private final String TAG = "DriveEventDao -> %s";
    /**
     * Turns DateTime values into the Long form used for every occurrence bound in these queries,
     * so all range checks in the class are computed the same way.
     */
    private final DateTimeLongConverter occurrenceConverter = new DateTimeLongConverter();
    /**
     * The one box that all reads, writes, counts and deletes in this class go through; it is
     * obtained once, in the constructor.
     */
    private final Box<DriveEvent> driveEventBox;


    /**
     * Obtains the DriveEvent box from the injected store; because the class is a Singleton, every
     * user of this DAO shares the same box and converter.
     */
    @Inject
    public DriveEventDaoImpl(BoxStore boxStore) {
        Timber.d(TAG, "DriveEventDaoImpl");

        this.driveEventBox = boxStore.boxFor(DriveEvent.class);
    }

    /**
     * Stamps the update time, and for a stop event first copies the stop's end readings onto the
     * drive event it closes. It then inserts or updates the entity and returns the id from put.
     * The related-event lookup reads the stop's occurrence. A stop with no earlier matching drive
     * event is stored without changing anything else.
     */
    @Override
    public Long saveEntity(DriveEvent entity) {
        Timber.d(TAG, "saveEntity");

        entity.utcUpdated = nowUtc();

        if (entity.isStop())
            updateEventRelatedWithStop(entity);

        return driveEventBox.put(entity);
    }

    // Copies the stop's end readings onto the drive event that the stop closes
    private void updateEventRelatedWithStop(DriveEvent stopEvent) {
        Timber.d(TAG, "updateEventRelatedWithStop");

        // Latest active auto or unidentified status event before the stop, or null when none
        // exists.
        final DriveEvent driveEvent = getRelatedEventToStop(stopEvent);

        // No earlier drive event: nothing to update, and the caller stores the stop on its own.
        if(driveEvent == null)
            return;

        Timber.d(TAG, driveEvent._id + "Drive<->Stop : driveOdo" + driveEvent.odometer + " | stopOdo " + stopEvent.odometer);

        driveEvent.engineHoursEnd = stopEvent.engineHours;
        driveEvent.odometerEnd = stopEvent.odometer;

        // Written with its own put, before the caller puts the stop.
        driveEventBox.put(driveEvent);
    }

    /**
     * The or() joins only the two recordOrigin conditions, so the query reads (Auto or
     * Unidentified), and active, and eventType 1, and eventCode not 51, and occurrence before the
     * stop's. A descending sort plus findFirst gives the closest earlier event. For example,
     * drives at 08:00 and 10:00 with a stop at 11:00 yield the 10:00 event.
     */
    private DriveEvent getRelatedEventToStop(DriveEvent entity) {
        Timber.d(TAG, "getRelatedEventToStop");

        return driveEventBox.query()
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .or()
                .equal(DriveEvent_.recordOrigin, EventOriginType.Unidentified.getCode())
                .equal(DriveEvent_.isActive, true)
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .less(DriveEvent_.occurrence, millis(entity.occurrence))
                .orderDesc(DriveEvent_.occurrence)
                .build().findFirst();
    }

    /**
     * Stamps every entity with one shared update time and writes them all with a single put.
     * Unlike saveEntity, stop events saved here do not update the drive event they close.
     */
    @Override
    public void saveEntities(List<DriveEvent> entities) {
        Timber.d(TAG, "saveEntities");
        final DateTime now = nowUtc();

        for (DriveEvent entity : entities)
            entity.utcUpdated = now;

        driveEventBox.put(entities);
    }

    /**
     * Box.get returns null when no record has this id.
     */
    @Override
    public DriveEvent loadEntity(Long id) {
        Timber.d(TAG, "loadEntity");
        return driveEventBox.get(id);
    }

    /**
     * True when any stored event, active or not, has both this sequence id and an eldId equal to
     * serialNum. It uses a count rather than a find, so no entities are loaded.
     */
    @Override
    public boolean hasStoredEventWithSequenceId(long deviceSeqNum, long serialNum) {
        final long count = driveEventBox.query()
                .equal(DriveEvent_.sequenceId, deviceSeqNum)
                .equal(DriveEvent_.eldId, serialNum)
                .build()
                .count();

        return count > 0;
    }

    /**
     * Returns the driver's active type 1, code 4 events at exactly this occurrence millisecond
     * whose leapYearFixed flag is false or unset. The or() pairs only those two flag conditions.
     */
    @Override
    public List<DriveEvent> getOnDutyEventWithTimestamp(long driverId, final DateTime occurrenceDate) {
        ThreadUtils.requireWorkerThread("getOnDutyEventWithTimestamp");

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .equal(DriveEvent_.occurrence, millis(occurrenceDate))
                .equal(DriveEvent_.eventType, 1L)
                .equal(DriveEvent_.eventCode, 4L)
                .equal(DriveEvent_.isActive, true)
                .equal(DriveEvent_.leapYearFixed, false)
                .or()
                .isNull(DriveEvent_.leapYearFixed)
                .build()
                .find();
    }

    /**
     * Returns the latest auto-origin event before the start of the given day, of any type or
     * active state, or null when there is none.
     */
    @Override
    public DriveEvent getFirstAutoEventOfDate(final DateTime time) {
        ThreadUtils.requireWorkerThread("getFirstAutoEventOfDate");

        return driveEventBox.query()
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .less(DriveEvent_.occurrence, startDayMillis(time))
                .orderDesc(DriveEvent_.occurrence)
                .build()
                .findFirst();
    }

    /**
     * Selects auto-origin events whose occurrence lies between start and end, with both bounds
     * included, and whose leapYearFixed is unset or false, ordered by sequence id. The filter then
     * runs on each loaded entity and drops those whose shippingDocNum starts with '!'; a null
     * shippingDocNum is kept.
     */
    @Override
    public List<DriveEvent> getEventWithLeapYearIssue(final long start, final long end) {
        ThreadUtils.requireWorkerThread(String.format("getEventWithLeapYearIssue(%d, %d)", start, end));

        return driveEventBox.query()
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .between(DriveEvent_.occurrence, start, end)
                .isNull(DriveEvent_.leapYearFixed).or().equal(DriveEvent_.leapYearFixed, false)
                .order(DriveEvent_.sequenceId)
                .filter(event -> event.shippingDocNum == null || !event.shippingDocNum.startsWith("!"))
                .build()
                .find();
    }

    /**
     * Same selection as the range overload but open-ended: occurrence must be strictly greater
     * than periodStart, so an event exactly at periodStart is not returned.
     */
    @Override
    public List<DriveEvent> getEventWithLeapYearIssue(long periodStart) {
        ThreadUtils.requireWorkerThread(String.format("getEventWithLeapYearIssue(%d)", periodStart));

        return driveEventBox.query()
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .greater(DriveEvent_.occurrence, periodStart)
                .isNull(DriveEvent_.leapYearFixed).or().equal(DriveEvent_.leapYearFixed, false)
                .order(DriveEvent_.sequenceId)
                .filter(event -> event.shippingDocNum == null || !event.shippingDocNum.startsWith("!"))
                .build()
                .find();
    }

    /**
     * Earliest auto-origin event after periodStart that is already marked leapYearFixed. The
     * occurrence sort comes first, and sequence id breaks ties between events at the same
     * millisecond. Returns null when no event is marked.
     */
    @Override
    public DriveEvent getFirstLeapYearFixedEvent(final long periodStart) {
        ThreadUtils.requireWorkerThread("getFirstLeapYearFixedEvent");

        return driveEventBox.query()
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .greater(DriveEvent_.occurrence, periodStart)
                .equal(DriveEvent_.leapYearFixed, true)
                .order(DriveEvent_.occurrence)
                .order(DriveEvent_.sequenceId)
                .build()
                .findFirst();
    }

    /**
     * Returns the driver's active type 1 events, other than code 51, strictly after the given
     * occurrence, oldest first.
     */
    @Override
    public List<DriveEvent> getEventsAfter(long driverId, DateTime occurrence) {
        ThreadUtils.requireWorkerThread("getEventsAfter");

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .equal(DriveEvent_.isActive, true)
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .greater(DriveEvent_.occurrence, millis(occurrence))
                .order(DriveEvent_.occurrence)
                .build()
                .find();
    }

    /**
     * Counts the driver's other active type 1 events at or after this event's time. The or() turns
     * greater and equal into greater-or-equal, and the sequence id test drops events that share
     * this event's sequence id. Any code counts here, 51 included. Returns true only when the
     * count is zero; for example, another event at the same millisecond makes it false.
     */
    @Override
    public boolean hasNoStatusEventAfter(long driverId, DriveEvent event) {
        ThreadUtils.requireWorkerThread("hasNoStatusEventAfter");

        final long total = driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notEqual(DriveEvent_.sequenceId, event.sequenceId)
                .equal(DriveEvent_.isActive, true)
                .equal(DriveEvent_.eventType, 1L)
                .greater(DriveEvent_.occurrence, millis(event.occurrence))
                .or().equal(DriveEvent_.occurrence, millis(event.occurrence))
                .order(DriveEvent_.occurrence)
                .build()
                .count();

        return total == 0;
    }

    /**
     * Nothing runs until subscription. The callable stamps the update time, puts the entity and
     * reads it back by the returned id, so the pair holds the id and the copy as loaded from the
     * box.
     */
    @Override
    public Single<Pair<Long, DriveEvent>> storeEntity(DriveEvent entity) {
        Timber.d(TAG, "storeEntity");

        return Single.fromCallable(() -> {
            entity.utcUpdated = nowUtc();
            long id = driveEventBox.put(entity);
            return new Pair<>(id, driveEventBox.get(id));
        });
    }


    /**
     * Returns the driver's auto stop events (code 51) from the given instant onward, inclusive.
     * The date is used as an exact instant, not rounded to the day, and active state is not
     * checked.
     */
    @Override
    public List<DriveEvent> getStopDrivingEventList(long driverId, final DateTime date) {
        Timber.d(TAG, "getStopDrivingEventList");
        ThreadUtils.requireWorkerThread();

        return provideStopDrivingEventQuery(driverId, date).find();
    }


    /**
     * Returns the driver's auto driving events (code 3) from the given instant onward, inclusive,
     * active or not.
     */
    @Override
    public List<DriveEvent> getAutoDrivingEventList(long driverId, final DateTime date) {
        Timber.d(TAG, "getAutoDrivingEventList");
        ThreadUtils.requireWorkerThread();

        return provideAutoDrivingEventQuery(driverId, date).find();
    }

    /**
     * The window runs from daysLimit days before syncOccurredAt up to syncOccurredAt, both ends
     * included. For example, daysLimit 7 with a sync at noon on day 10 covers noon on day 3 to
     * noon on day 10. Within that window, events with no cloud id or not yet marked synced are
     * returned oldest first, of every type and active state.
     */
    @Override
    public List<DriveEvent> getIdentifiedEventsForCloudUpload(long driverId, DateTime syncOccurredAt, int daysLimit) {
        Timber.d(TAG, "getIdentifiedEventsForCloudUpload");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.driverId, driverId)
                .between(DriveEvent_.occurrence, millis(syncOccurredAt.minusDays(daysLimit)), millis(syncOccurredAt))
                .isNull(DriveEvent_.cloudId).or().equal(DriveEvent_.isSyncedWithCloud, false)
                .order(DriveEvent_.occurrence)
                .build()
                .find();
    }

    /**
     * Returns active type 1 events, other than code 51, strictly before the occurrence, oldest
     * first.
     */
    @Override
    public List<DriveEvent> getIdentifiedEventsBefore(long driverId, DateTime occurrence) {
        Timber.d(TAG, "getIdentifiedEventsForCloudUpload");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.driverId, driverId)
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .less(DriveEvent_.occurrence, millis(occurrence))
                .equal(DriveEvent_.isActive, true)
                .order(DriveEvent_.occurrence)
                .build()
                .find();
    }

    /**
     * Returns the vehicle's auto-origin records for the calendar day of date. With a non-zero
     * driverId, only that driver's records come back. With driverId 0, the driver-0 auto records
     * are followed by the vehicle's unidentified records for the same day, and no ordering is
     * applied to the combined list.
     */
    @Override
    public List<DriveEvent> getAutoRecordsListAtDayRange(long driverId, long vehicleId, final DateTime date) {
        Timber.d(TAG, "getAutoRecordsList");
        ThreadUtils.requireWorkerThread();

        QueryBuilder<DriveEvent> qb = driveEventBox.query()
                .between(DriveEvent_.occurrence, startDayMillis(date), endDayMillis(date))
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .equal(DriveEvent_.vehicleId, vehicleId);
        if (driverId != 0)
            return qb.equal(DriveEvent_.driverId, driverId)
                    .build()
                    .find();

        List<DriveEvent> eventList = qb.equal(DriveEvent_.driverId, driverId)
                .build()
                .find();

        // Without a driver, unidentified records of the vehicle belong to the list too
        eventList.addAll(driveEventBox.query()
                .between(DriveEvent_.occurrence, startDayMillis(date), endDayMillis(date))
                .equal(DriveEvent_.recordOrigin, EventOriginType.Unidentified.getCode())
                .equal(DriveEvent_.vehicleId, vehicleId)
                .build()
                .find());

        return eventList;

    }

    /**
     * Counts the driver's auto records from this ELD for the day, split by storage origin. When
     * isDynamic is true, only Dynamic records count; otherwise Static records plus records with no
     * storage origin count. For driverId 0, the ELD's unidentified records under the same storage
     * rule are added. For example, 4 driver-0 auto records and 3 unidentified static records give
     * 7.
     */
    @Override
    public long getAutoRecordEventCountForDay(long driverId, long eldId, DateTime date, boolean isDynamic) {
        Timber.d(TAG, "getAutoRecordEventCountForDay");
        ThreadUtils.requireWorkerThread();


        QueryBuilder<DriveEvent> qb = driveEventBox.query()
                .between(DriveEvent_.occurrence, startDayMillis(date), endDayMillis(date))
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .equal(DriveEvent_.eldId, eldId)
                .equal(DriveEvent_.driverId, driverId);

        long total;

        if (isDynamic) {
            total = qb.equal(DriveEvent_.storageOrigin, StorageOrigin.Dynamic.getCode())
                    .build()
                    .count();
        } else {
            // A record with no storage origin is counted as static.
            total = qb.equal(DriveEvent_.storageOrigin, StorageOrigin.Static.getCode())
                    .or().isNull(DriveEvent_.storageOrigin)
                    .build()
                    .count();
        }

        if (driverId == 0L) {
            QueryBuilder<DriveEvent> qb2 = driveEventBox.query()
                    .between(DriveEvent_.occurrence, startDayMillis(date), endDayMillis(date))
                    .equal(DriveEvent_.recordOrigin, EventOriginType.Unidentified.getCode())
                    .equal(DriveEvent_.eldId, eldId);

            if (isDynamic) {
                total += qb2.equal(DriveEvent_.storageOrigin, StorageOrigin.Dynamic.getCode())
                        .build()
                        .count();
            } else {
                total += qb2.equal(DriveEvent_.storageOrigin, StorageOrigin.Static.getCode())
                        .or().isNull(DriveEvent_.storageOrigin)
                        .build()
                        .count();
            }

        }

        return total;
    }

    /**
     * Returns the driver's inactive type 1 events, other than code 51, on the calendar day, oldest
     * first.
     */
    @Override
    public List<DriveEvent> getNonActiveDriveEventsOccurredAtDayRange(long driverId, DateTime date) {
        Timber.d(TAG, "getNonActiveDriveEventsOccurredAtDayRange");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(date), endDayMillis(date))
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.isActive, false)
                .order(DriveEvent_.occurrence)
                .build()
                .find();
    }

    /**
     * Passes the same date as both ends, so the window is that one calendar day.
     */
    @Override
    public List<DriveEvent> getDriveEventsOccurredAtDayRange(long driverId, final DateTime date) {
        Timber.d(TAG, "getDriveEventsOccurredAtDayRange");
        ThreadUtils.requireWorkerThread();

        return provideDriveEventsOccurredAtRangeQuery(driverId, date, date).find();
    }

    /**
     * The window runs from the start of rangeStart's day to the last millisecond of rangeEnd's
     * day.
     */
    @Override
    public List<DriveEvent> getDriveEventsOccurredAtDateRange(long driverId, final DateTime rangeStart, final DateTime rangeEnd) {
        Timber.d(TAG, "getDriveEventsOccurredAtDateRange");
        ThreadUtils.requireWorkerThread();

        return provideDriveEventsOccurredAtRangeQuery(driverId, rangeStart, rangeEnd).find();
    }

    /**
     * Returns status events strictly before midnight at the start of date's day.
     */
    @Override
    public List<DriveEvent> getDriveEventsOccurredBeforeDayStart(long driverId, DateTime date) {
        Timber.d(TAG, "getDriveEventsOccurredBeforeDayStart");
        ThreadUtils.requireWorkerThread();

        return provideDrivingEventLessQuery(driverId, startDayMillis(date)).find();
    }

    /**
     * Same query, but bounded by the exact instant rather than the day start; an event at that
     * very millisecond is excluded.
     */
    @Override
    public List<DriveEvent> getDriveEventsOccurredTillDateTime(long driverId, DateTime dateTime) {
        Timber.d(TAG, "getDriveEventsOccurredTillDateTime");
        ThreadUtils.requireWorkerThread();

        return provideDrivingEventLessQuery(driverId, millis(dateTime)).find();
    }

    /**
     * Returns all of the driver's active events, of any type or code, strictly after the start of
     * date's day; an event at exactly midnight is excluded.
     */
    @Override
    public List<DriveEvent> getAllEventsOccurredAfterDayStart(long driverId, DateTime date) {
        Timber.d(TAG, "getAllEventsOccurredAfterDayStart");
        ThreadUtils.requireWorkerThread();

        return provideAllEventQuery(driverId, date).find();
    }

    /**
     * Returns events of every driver and type, active or not, after the day start that already
     * carry a cloud id.
     */
    @Override
    public List<DriveEvent> getAnyEventsOccurredAfterDayStartWithCloudId(DateTime date) {
        Timber.d(TAG, "getAnyEventsOccurredAfterDayStartWithCloudId");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .greater(DriveEvent_.occurrence, startDayMillis(date))
                .notNull(DriveEvent_.cloudId)
                .build()
                .find();
    }

    /**
     * Returns active type 4 events of the day that have a certified-record date, ordered by that
     * date rather than by occurrence.
     */
    @Deprecated
    @Override
    public List<DriveEvent> getCertificationEventsForDay(long driverId, final DateTime date) {
        Timber.d(TAG, "getCertificationEventsForDay");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(date), endDayMillis(date))
                .equal(DriveEvent_.eventType, 4L)
                .equal(DriveEvent_.isActive, true)
                .notNull(DriveEvent_.dateOfCertifiedRecord)
                .order(DriveEvent_.dateOfCertifiedRecord)
                .build()
                .find();
    }

    /**
     * Returns active type 5 events of the day with eventCode 1 or 2; the or() groups just those
     * two codes.
     */
    @Override
    public List<DriveEvent> getAuthenticationEventsForDay(long driverId, DateTime time) {
        Timber.d(TAG, "getAuthenticationEventsForDay");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(time), endDayMillis(time))
                .equal(DriveEvent_.eventType, 5L)
                .equal(DriveEvent_.isActive, true)
                .equal(DriveEvent_.eventCode, 1L).or().equal(DriveEvent_.eventCode, 2L)
                .order(DriveEvent_.occurrence)
                .build()
                .find();

    }

    /**
     * Returns the driver's active type 6 events on the day, oldest first, with any code.
     */
    @Override
    public List<DriveEvent> getEngineUpAndDownsEventsForDay(long driverId, DateTime time) {
        Timber.d(TAG, "getEngineUpAndDownsEventsForDay");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(time), endDayMillis(time))
                .equal(DriveEvent_.eventType, 6L)
                .equal(DriveEvent_.isActive, true)
                .order(DriveEvent_.occurrence)
                .build()
                .find();
    }

    /**
     * Returns driver-0, active, auto-origin events of the day whose acceptance status is UNKNOWN
     * (compared by enum ordinal) and whose code is 3 or 51. Each or() pairs its two neighbours, so
     * the device match reads connectedVehicleSerialNum equals serialNum or deviceSerialNum equals
     * serialNum.
     */
    @Override
    public List<DriveEvent> getUnidentifiedDrivingAndStopEventsForDay(String serialNum, DateTime time) {
        Timber.d(TAG, "getUnidentifiedDrivingAndStopEventsForDay");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, 0L)
                .equal(DriveEvent_.acceptanceStatus, AcceptanceStatus.UNKNOWN.ordinal())
                .equal(DriveEvent_.isActive, true)
                .between(DriveEvent_.occurrence, startDayMillis(time), endDayMillis(time))
                .equal(DriveEvent_.eventType, 1L)
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .equal(DriveEvent_.eventCode, 3L)
                .or().equal(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.connectedVehicleSerialNum, serialNum)
                .or().equal(DriveEvent_.deviceSerialNum, serialNum)
                .order(DriveEvent_.occurrence)
                .build()
                .find();
    }

    /**
     * Same filters as the per-day version, but with no upper bound: everything strictly after the
     * start of time's day.
     */
    @Override
    public List<DriveEvent> getUnidentifiedDrivingAndStopEventsGreater(String serialNum, DateTime time) {
        Timber.d(TAG, "getUnidentifiedDrivingAndStopEventsForDay");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, 0L)
                .equal(DriveEvent_.acceptanceStatus, AcceptanceStatus.UNKNOWN.ordinal())
                .equal(DriveEvent_.isActive, true)
                .greater(DriveEvent_.occurrence, startDayMillis(time))
                .equal(DriveEvent_.eventType, 1L)
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .equal(DriveEvent_.eventCode, 3L)
                .or().equal(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.connectedVehicleSerialNum, serialNum)
                .or().equal(DriveEvent_.deviceSerialNum, serialNum)
                .order(DriveEvent_.occurrence)
                .build()
                .find();
    }

    /**
     * Counts instead of loading. Returns true when the driver has any active type 4 event that
     * day, with or without a certified-record date.
     */
    @Override
    public Boolean hasCertificationEventsForDay(long driverId, final DateTime date) {
        Timber.d(TAG, "hasCertificationEventsForDay");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(date), endDayMillis(date))
                .equal(DriveEvent_.eventType, 4L)
                .equal(DriveEvent_.isActive, true)
                .build()
                .count() > 0;
    }

    /**
     * Returns true when an active type 63, code 9 event exists for the driver on that day.
     */
    @Override
    public Boolean hasLogFormEventForDay(long driverId, DateTime date) {
        Timber.d(TAG, "hasLogFormEventForDay");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(date), endDayMillis(date))
                .equal(DriveEvent_.eventType, 63L)
                .equal(DriveEvent_.eventCode, 9L)
                .equal(DriveEvent_.isActive, true)
                .build()
                .count() > 0;
    }

    /**
     * Deferred lookup of the first matching type 63, code 9 event for the day. findFirst gives
     * null when nothing matches, and RxJava 2 does not accept a null from fromCallable, so the
     * Single then signals an error instead of a value.
     */
    @Override
    public Single<DriveEvent> getLogFormEvent(long driverId, DateTime date) {
        Timber.d(TAG, "getLogFormEvent");

        return Single.fromCallable(() -> driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(date), endDayMillis(date))
                .equal(DriveEvent_.eventType, 63L)
                .equal(DriveEvent_.eventCode, 9L)
                .equal(DriveEvent_.isActive, true)
                .build()
                .findFirst());
    }

    /**
     * Streams the driver's active auto driving events through RxQuery. debounce emits a result
     * only after 200 ms pass without a newer one, and distinctUntilChanged drops a list equal to
     * the one just emitted.
     */
    @Override
    public Flowable<List<DriveEvent>> provideFlowableAutoDrivingEventQuery(long driverId) {
        Timber.d(TAG, "provideFlowableAutoDrivingEventQuery");

        return RxQuery.flowable(provideAutoDrivingEventQuery(driverId))
                .debounce(200, TimeUnit.MILLISECONDS)
                .distinctUntilChanged();
    }

    /**
     * Same pipeline over the driver's active auto stop events (code 51).
     */
    @Override
    public Flowable<List<DriveEvent>> provideFlowableAutoStopEventQuery(long driverId) {
        Timber.d(TAG, "provideFlowableAutoStopEventQuery");

        return RxQuery.flowable(provideStopEventQuery(driverId))
                .debounce(200, TimeUnit.MILLISECONDS)
                .distinctUntilChanged();
    }

    /**
     * Same pipeline over the driver's auto driving and stop events after the given instant.
     */
    @Override
    public Flowable<List<DriveEvent>> provideFlowableAutoDriveAndStopEventQuery(long driverId, DateTime date) {
        Timber.d(TAG, "provideFlowableAutoDriveAndStopEventQuery");

        return RxQuery.flowable(provideAutoDrivingAndStopEventQuery(driverId, date))
                .debounce(200, TimeUnit.MILLISECONDS)
                .distinctUntilChanged();
    }

    /**
     * Deferred one-shot read of the driver's active status events other than code 51. The query is
     * both built and run only on subscription.
     */
    @Override
    public Single<List<DriveEvent>> provideSingleDriverStatusQuery(final long driverId) {
        Timber.d(TAG, "provideSingleDriverStatusQuery");

        return Single.fromCallable(() -> provideDrivingEventQuery(driverId).find());
    }

    /**
     * Observable form of the same status query, with the 200 ms debounce and suppression of
     * repeated lists. Here the query is built immediately, at call time.
     */
    @Override
    public Observable<List<DriveEvent>> provideObservableDriverStatusQuery(final long driverId) {
        Timber.d(TAG, "provideObservableDriverStatusQuery");

        return RxQuery.observable(provideDrivingEventQuery(driverId))
                .debounce(200, TimeUnit.MILLISECONDS)
                .distinctUntilChanged();
    }

    /**
     * Returns the latest active status event before the start of date's day, or null if there is
     * none.
     */
    @Nullable
    @Override
    public DriveEvent getPreviousDateDriveEvent(long driverId, DateTime date) {
        Timber.d(TAG, "getPreviousDateDriveEvent");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .less(DriveEvent_.occurrence, startDayMillis(date))
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.isActive, true)
                .orderDesc(DriveEvent_.occurrence)
                .build()
                .findFirst();

    }

    /**
     * Returns the latest active status event with recordOrigin 2 strictly after the occurrence.
     * The descending order makes findFirst return the newest such event, not the first one after
     * the occurrence.
     */
    @Nullable
    @Override
    public DriveEvent getLastDriveEventUserGenerated(long driverId, DateTime occurrence) {
        Timber.d(TAG, "getLastDriveEventUserGenerated");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .greater(DriveEvent_.occurrence, millis(occurrence))
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.recordOrigin, 2L)
                .equal(DriveEvent_.isActive, true)
                .orderDesc(DriveEvent_.occurrence)
                .build()
                .findFirst();
    }

    /**
     * Returns the driver's newest active status event of any origin, other than code 51.
     */
    @Nullable
    @Override
    public DriveEvent getLastDriveEventUserOrAuto(long driverId) {
        Timber.d(TAG, "getLastDriveEventUserOrAuto");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.isActive, true)
                .orderDesc(DriveEvent_.occurrence)
                .build()
                .findFirst();
    }

    /**
     * Returns the earliest event at or after the given event's time, excluding the event itself by
     * id. Events that share its millisecond qualify, so two events with equal occurrence each find
     * the other as next.
     */
    @Nullable
    @Override
    public DriveEvent getNextDriveEventUserOrAuto(long driverId, DriveEvent event) {
        Timber.d(TAG, "getNextDriveEventUserOrAuto");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.isActive, true)
                .notEqual(DriveEvent_._id, event._id)
                .greater(DriveEvent_.occurrence, millis(event.occurrence))
                .or().equal(DriveEvent_.occurrence, millis(event.occurrence))
                .order(DriveEvent_.occurrence)
                .build()
                .findFirst();
    }

    /**
     * Mirror of getNextDriveEventUserOrAuto: it looks at or before the event's time and picks the
     * newest.
     */
    @Nullable
    @Override
    public DriveEvent getPreviousDriveEventUserOrAuto(long driverId, DriveEvent event) {
        Timber.d(TAG, "getPreviousDriveEventUserOrAuto");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.isActive, true)
                .notEqual(DriveEvent_._id, event._id)
                .less(DriveEvent_.occurrence, millis(event.occurrence))
                .or().equal(DriveEvent_.occurrence, millis(event.occurrence))
                .orderDesc(DriveEvent_.occurrence)
                .build()
                .findFirst();
    }

    /**
     * Returns active type 63, code 8 events from the start of from's day to the end of to's day
     * that are not rejected and match the restart hour, oldest first.
     */
    @Override
    public List<DriveEvent> getNotRejectedCycleResetsAtDayRange(Restart restartHour, DateTime from, DateTime to) {
        Timber.d(TAG, "getNotRejectedCycleResetsAtDayRange");

        return driveEventBox.query()
                .notNull(DriveEvent_.restartHourCycleReset)
                .equal(DriveEvent_.eventType, 63L)
                .equal(DriveEvent_.eventCode, 8L)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(from), endDayMillis(to))
                .equal(DriveEvent_.isRejectedCycleReset, false)
                .equal(DriveEvent_.isActive, true)
                .equal(DriveEvent_.restartHourCycleReset, restartHour.getRestartHour())
                .order(DriveEvent_.occurrence)
                .build()
                .find();
    }

    /**
     * Like getNotRejectedCycleResetsAtDayRange, except that rejected resets are included.
     */
    @Override
    public List<DriveEvent> getAnyCycleResetsAtDayRange(Restart restart, DateTime from, DateTime to) {
        Timber.d(TAG, "getAnyCycleResetsAtDayRange");

        return driveEventBox.query()
                .notNull(DriveEvent_.restartHourCycleReset)
                .equal(DriveEvent_.eventType, 63L)
                .equal(DriveEvent_.eventCode, 8L)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(from), endDayMillis(to))
                .equal(DriveEvent_.restartHourCycleReset, restart.getRestartHour())
                .equal(DriveEvent_.isActive, true)
                .order(DriveEvent_.occurrence)
                .build()
                .find();
    }


    /**
     * Streams every type 63, code 8 event, for any driver, active state or restart hour, through
     * the debounced, de-duplicated observable.
     */
    @Override
    public Observable<List<DriveEvent>> provideObservableCycleResetQuery() {
        Timber.d(TAG, "provideObservableCycleResetQuery");

        return RxQuery.observable(driveEventBox.query()
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.eventType, 63L)
                .equal(DriveEvent_.eventCode, 8L)
                .order(DriveEvent_.occurrence)
                .build())
                .debounce(200, TimeUnit.MILLISECONDS)
                .distinctUntilChanged();
    }

    /**
     * The removal runs only on subscription and deletes every type 63, code 8 event regardless of
     * driver or time. remove returns how many were deleted, and that count is only logged.
     */
    @Override
    public Completable deleteCycleResetEvents() {
        Timber.d(TAG, "deleteCycleResetEvents");

        return Completable.fromAction(() -> {
            long count = driveEventBox.query()
                    .equal(DriveEvent_.eventType, 63L)
                    .equal(DriveEvent_.eventCode, 8L)
                    .build().remove();

            Timber.d(TAG, String.format("deleteCycleResetEvents | count = %s", count));
        });
    }

    /**
     * Deletes only cycle resets strictly after dateTime, for every driver and active state.
     */
    @Override
    public Completable deleteCycleResetEvents(DateTime dateTime) {
        Timber.d(TAG, "deleteCycleResetEvents");

        return Completable.fromAction(() -> {
            long count = driveEventBox.query()
                    .notNull(DriveEvent_.occurrence)
                    .greater(DriveEvent_.occurrence, millis(dateTime))
                    .equal(DriveEvent_.eventType, 63L)
                    .equal(DriveEvent_.eventCode, 8L)
                    .build().remove();

            Timber.d(TAG, String.format("deleteCycleResetEvents | count = %s", count));
        });
    }

    /**
     * Returns type 63 events with code 5 or 7 across two calendar days, active or not. For
     * example, a date on day 10 covers midnight on day 9 through 23:59:59.999 on day 10.
     */
    @Override
    public List<DriveEvent> getAffectEventsTill(long driverId, DateTime date) {
        Timber.d(TAG, "getAffectEventsTill");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(date.minusDays(1)), endDayMillis(date))
                .equal(DriveEvent_.eventType, 63L)
                .equal(DriveEvent_.eventCode, 5L)
                .or().equal(DriveEvent_.eventCode, 7L)
                .build()
                .find();

    }

    /**
     * Same codes for the driver across all time, with no ordering applied.
     */
    @Override
    public List<DriveEvent> getAllAffectEvents(long driverId) {
        Timber.d(TAG, "getAllAffectEvents");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.eventType, 63L)
                .equal(DriveEvent_.eventCode, 5L)
                .or().equal(DriveEvent_.eventCode, 7L)
                .build()
                .find();

    }

    /**
     * Returns only code 5 over the same two-day window (the previous day plus date's day), not a
     * rolling 24 hours. For example, 15:00 on day 10 gives 00:00 on day 9 through 23:59:59.999 on
     * day 10.
     */
    @Override
    public List<DriveEvent> getAdverseConditionsEventsOccurredLast24Hour(long driverId, DateTime date) {
        Timber.d(TAG, "getAdverseConditionsEventsOccurredLast24Hour");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(date.minusDays(1)), endDayMillis(date))
                .equal(DriveEvent_.eventType, 63L)
                .equal(DriveEvent_.eventCode, 5L)
                .build()
                .find();

    }

    /**
     * Returns only code 7 over eight calendar days: from the start of the day seven days earlier
     * to the end of date's day.
     */
    @Override
    public List<DriveEvent> getSixteenConditionsEventsOccurredLastShift(long driverId, DateTime date) {
        Timber.d(TAG, "getSixteenConditionsEventsOccurredLastShift");
        ThreadUtils.requireWorkerThread();

        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(date.minusDays(7)), endDayMillis(date))
                .equal(DriveEvent_.eventType, 63L)
                .equal(DriveEvent_.eventCode, 7L)
                .build()
                .find();

    }

    /**
     * Returns the highest eventCode among the day's active type 4 events that have a
     * certified-record date, or 0 when there are none. The codes are read as a property column,
     * sorted ascending, and the last is taken; for example, codes 1, 3, 2 sort to 1, 2, 3 and give
     * 3.
     */
    @Override
    public int getMaxCertCodeForDay(final long driverId, final DateTime date) {
        Timber.d(TAG, "getMaxCertCodeForDay");
        ThreadUtils.requireWorkerThread();

        int[] arr = driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(date), endDayMillis(date))
                .equal(DriveEvent_.eventType, 4L)
                .equal(DriveEvent_.isActive, true)
                .notNull(DriveEvent_.dateOfCertifiedRecord)
                .build()
                .property(DriveEvent_.eventCode)
                .findInts();

        // With no matches, returning here keeps arr[length - 1] from indexing an empty array.
        if (arr == null || arr.length <= 0)
            return 0;

        Arrays.sort(arr);

        return arr[arr.length - 1];
    }

    /**
     * Returns the driver's active auto driving events of all time, ordered by occurrence, with
     * sequence id breaking ties.
     */
    private Query<DriveEvent> provideAutoDrivingEventQuery(long driverId) {

        return driveEventBox.query().notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.driverId, driverId)
                .equal(DriveEvent_.eventType, 1L)
                .equal(DriveEvent_.eventCode, 3L)
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .equal(DriveEvent_.isActive, true)
                .order(DriveEvent_.occurrence)
                .order(DriveEvent_.sequenceId)
                .build();
    }

    /**
     * Subtracting 1 makes the strict greater test inclusive: with periodStart at 1000 ms, greater
     * than 999 keeps an event at 1000. Unlike the other overload, inactive events are not
     * excluded.
     */
    private Query<DriveEvent> provideAutoDrivingEventQuery(long driverId, final DateTime periodStart) {

        return driveEventBox.query()
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.driverId, driverId)
                .equal(DriveEvent_.eventType, 1L)
                .equal(DriveEvent_.eventCode, 3L)
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .greater(DriveEvent_.occurrence, millis(periodStart) - 1)
                .order(DriveEvent_.occurrence)
                .order(DriveEvent_.sequenceId)
                .build();
    }

    /**
     * Shared by the single-day and date-range readers. Both bounds are day-aligned, so any time of
     * day in rangeStart or rangeEnd gives the same window.
     */
    private Query<DriveEvent> provideDriveEventsOccurredAtRangeQuery(final long driverId,
                                                                     final DateTime rangeStart,
                                                                     final DateTime rangeEnd) {
        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .between(DriveEvent_.occurrence, startDayMillis(rangeStart), endDayMillis(rangeEnd))
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.isActive, true)
                .order(DriveEvent_.occurrence)
                .build();
    }

    /**
     * Base status query: the driver's active type 1 events other than code 51, over all time,
     * oldest first.
     */
    private Query<DriveEvent> provideDrivingEventQuery(final long driverId) {

        return driveEventBox.query()
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.driverId, driverId)
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.isActive, true)
                .order(DriveEvent_.occurrence)
                .build();
    }

    /**
     * Returns the driver's active, auto-origin stop events (code 51) over all time.
     */
    private Query<DriveEvent> provideStopEventQuery(final long driverId) {

        return driveEventBox.query()
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.driverId, driverId)
                .equal(DriveEvent_.eventType, 1L)
                .equal(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .equal(DriveEvent_.isActive, true)
                .order(DriveEvent_.occurrence)
                .build();
    }

    /**
     * Uses the same inclusive minus-one bound as provideAutoDrivingEventQuery(long, DateTime);
     * active state is not filtered.
     */
    private Query<DriveEvent> provideStopDrivingEventQuery(long driverId, final DateTime periodStart) {

        return driveEventBox.query()
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.driverId, driverId)
                .equal(DriveEvent_.eventType, 1L)
                .equal(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.recordOrigin, EventOriginType.Auto.getCode())
                .greater(DriveEvent_.occurrence, millis(periodStart) - 1)
                .order(DriveEvent_.occurrence)
                .order(DriveEvent_.sequenceId)
                .build();
    }

    /**
     * Here occurrence must be strictly after periodStart, with no minus-one adjustment, and origin
     * is compared with the literal 1. The final or() pairs only the two eventCode conditions, so
     * the query reads code 3 or code 51 on top of the other filters.
     */
    private Query<DriveEvent> provideAutoDrivingAndStopEventQuery(long driverId, final DateTime periodStart) {

        return driveEventBox.query()
                .notNull(DriveEvent_.occurrence)
                .equal(DriveEvent_.driverId, driverId)
                .greater(DriveEvent_.occurrence, millis(periodStart))
                .equal(DriveEvent_.eventType, 1L)
                .equal(DriveEvent_.recordOrigin, 1L)
                .equal(DriveEvent_.eventCode, 3L)
                .or()
                .equal(DriveEvent_.eventCode, 51L)
                .order(DriveEvent_.occurrence)
                .order(DriveEvent_.sequenceId)
                .build();
    }

    /**
     * Returns status events strictly before limitMillis; the callers pass either a day start or an
     * exact instant.
     */
    private Query<DriveEvent> provideDrivingEventLessQuery(final long driverId, final long limitMillis) {
        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .less(DriveEvent_.occurrence, limitMillis)
                .equal(DriveEvent_.eventType, 1L)
                .notEqual(DriveEvent_.eventCode, 51L)
                .equal(DriveEvent_.isActive, true)
                .order(DriveEvent_.occurrence)
                .build();
    }

    private Query<DriveEvent> provideAllEventQuery(final long driverId, final DateTime start) {
        return driveEventBox.query()
                .equal(DriveEvent_.driverId, driverId)
                .notNull(DriveEvent_.occurrence)
                .greater(DriveEvent_.occurrence, startDayMillis(start))
                .equal(DriveEvent_.isActive, true)
                .order(DriveEvent_.occurrence)
                .build();
    }

    private DateTime nowUtc() {
        return LocalDateTime.now().toDateTime(DateTimeZone.UTC);
    }

    /**
     * Gives midnight at the start of date's day, in date's own zone, as stored millis.
     * withTimeAtStartOfDay returns the earliest valid time, so it also copes with days whose
     * midnight a clock change skips.
     */
    private Long startDayMillis(final DateTime date) {
        return occurrenceConverter.convertToDatabaseValue(date.withTimeAtStartOfDay());
    }

    // Last millisecond of the given day
    private Long endDayMillis(final DateTime date) {
        // Going to the next day's start and stepping back 1 ms keeps the bound inclusive for
        // between. For example, 14:30 on day 5 gives 23:59:59.999 on day 5, and this also holds on
        // days shorter or longer than 24 hours.
        return occurrenceConverter.convertToDatabaseValue(date.plusDays(1).withTimeAtStartOfDay().minusMillis(1));
    }

    /**
     * Converts the exact instant, with no rounding to the day.
     */
    private Long millis(final DateTime date) {
        return occurrenceConverter.convertToDatabaseValue(date);
    }
}
