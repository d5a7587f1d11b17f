/*
 * Reads a driver's duty-status DriveEvents through DriveEventDao, using the driver id and selected
 * vehicle held in DriverContextModel and home-terminal time from TimeFormat. Most queries are
 * wrapped in Single.fromCallable, so the DAO read happens on subscription; the List-returning
 * methods query directly. Gaps are filled with synthetic events from DriveEvent.Builder: an
 * off-duty default when no earlier status exists, and closing events so the last interval of a day
 * has an end. transformToDuration and getStatusListDuration turn events into lengths of time, the
 * former splitting at midnight, while fillLogFormDataToStatuses and isLogFormFilledFor write and
 * check per-day log-form fields.
 */
package com.selredex.repositories.status;

import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.DurationDriveEvent;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.comparators.DurationEventTimeComparator;
import com.selredex.utils.comparators.OccurrenceDateTimeDriveEventComparator;
import com.selredex.utils.exception.EmptyResultException;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Keeps no mutable state of its own; each method re-reads the driver id or selected vehicle from
 * DriverContextModel, and the Single-returning ones do so when subscribed, not when called.
 */
@ContextScope
public final class StatusRepositoryImpl implements StatusRepository {

    private final DriveEventDao driveEventDao;
    private final VehicleContextDao vehicleContextDao;
    /**
     * Supplies the driver id, which several methods treat as no driver when it is 0, and the
     * selected vehicle whose ELD serial keys unidentified events.
     */
    private final DriverContextModel driverContextModel;
    /**
     * Source of home-terminal now and of the today check, used whenever a synthetic event needs an
     * end time.
     */
    private final TimeFormat timeFormat;

    @Inject
    StatusRepositoryImpl(DriveEventDao driveEventDao,
                         VehicleContextDao vehicleContextDao,
                         DriverContextModel driverContextModel,
                         TimeFormat timeFormat) {
        this.driveEventDao = driveEventDao;
        this.vehicleContextDao = vehicleContextDao;
        this.driverContextModel = driverContextModel;
        this.timeFormat = timeFormat;
    }

    public Single<List<DriveEvent>> getAllCommonDriverStatuses() {
        // No driver-id check here; the DAO query runs with whatever id is current, including 0.
        return this.driveEventDao.provideSingleDriverStatusQuery(this.driverContextModel.getDriverId());
    }

    @Override
    public Single<List<DriveEvent>> getAllCommonDriverStatuses(DateTime logDate) {
       // The previous status is fetched first so that an empty day can still be given a status.
       return getLastStatusBefore(logDate)
               .map((lastStatusBefore) -> {
               // The DAO list must be mutable, because both branches below append exactly one
               // event to it.
               List<DriveEvent> driveEvents = this.driveEventDao.getDriveEventsOccurredAtDayRange(this.driverContextModel.getDriverId(), logDate);
               if (driveEvents.isEmpty()) {
                   // Empty day: the result is a single synthetic event with the previous status's
                   // type, placed at logDate itself rather than at the start of its day, and
                   // marked as Changed.
                   driveEvents.add(new DriveEvent.Builder()
                           .fromEventType(lastStatusBefore.determineEventTypeSafe())
                           .setOccurrence(logDate)
                           .setRecordOrigin(EventOriginType.Changed.getCode())
                           .build());
               } else {
                   // The final element is taken as the day's latest event and used as the anchor
                   // for the next-event lookup.
                   DriveEvent lastOccurringEvent = driveEvents.get(driveEvents.size() - 1);
                   DriveEvent driveEventAfterDate = driveEventDao.getNextDriveEventUserOrAuto(driverContextModel.getDriverId(), lastOccurringEvent);
                   // With no later event the open status is closed at home-terminal now by a copy
                   // of its type; otherwise the real next event, which may fall on a later day, is
                   // appended so the last interval has an end.
                   if(driveEventAfterDate == null){
                       driveEvents.add(new DriveEvent.Builder()
                               .fromEventType(lastOccurringEvent.determineEventTypeSafe())
                               .setOccurrence(timeFormat.getHomeTerminalNow())
                               .setRecordOrigin(EventOriginType.Changed.getCode()).build());
                   } else {
                       driveEvents.add(driveEventAfterDate);
                   }
               }
               return driveEvents;
           });
    }

    @Override
    public Single<List<DriveEvent>> getAllAffectsDriverStatuses() {
        return Single.fromCallable(() -> {
            // Driver id 0 short-circuits to an empty mutable list without touching the DAO.
            if (this.driverContextModel.getDriverId() == 0) {
                return new ArrayList<>();
            } else {
                return this.driveEventDao.getAllAffectEvents(this.driverContextModel.getDriverId());
            }
        });
    }

    @Override
    public Single<List<DriveEvent>> getAffectsDriverStatusesTill(DateTime till) {
        return Single.fromCallable(() -> {
            if (this.driverContextModel.getDriverId() == 0) {
                return new ArrayList<>();
            } else {
                return this.driveEventDao.getAffectEventsTill(this.driverContextModel.getDriverId(), till);
            }
        });
    }

    @Override
    public Single<DriveEvent> getLastStatusBefore(DateTime logDate) {
      // fromCallable defers the query to subscription, so each subscriber triggers a fresh DAO
      // read.
      return Single.fromCallable(getLastStatusOfPreviousDays(logDate));
    }

    private Callable<DriveEvent> getLastStatusOfPreviousDays(DateTime logDate){
        return () -> {
           DriveEvent lastStatusBefore = this.driveEventDao.getPreviousDateDriveEvent(this.driverContextModel.getDriverId(), logDate);
           // With no earlier event the driver is taken as off duty from the start of logDate's
           // day, so this Single never emits null.
           if (lastStatusBefore == null) {
               lastStatusBefore = new DriveEvent.Builder()
                       .fromEventType(EventType.StatusOff)
                       .setOccurrence(logDate.withTimeAtStartOfDay())
                       .setRecordOrigin(EventOriginType.Changed.getCode())
                       .build();
           }
           return lastStatusBefore;
       };
    }

    @Override
    public Single<List<DriveEvent>> getDriverStatusesTill(DateTime till) {
        // As in getAllCommonDriverStatuses(), there is no driver-id guard here.
        return Single.fromCallable(() -> this.driveEventDao.getDriveEventsOccurredTillDateTime(this.driverContextModel.getDriverId(), till));
    }

    @Override
    public Single<List<DriveEvent>> getDriverStatusesByDay(DateTime logDate) {
        return Single.fromCallable(() -> onlyDayStatuses(logDate));
    }

    @Override
    public List<DriveEvent> onlyDayStatuses(DateTime logDate){
        List<DriveEvent> driveEvents = this.driveEventDao.getDriveEventsOccurredAtDayRange(this.driverContextModel.getDriverId(), logDate);
        // The previous day's last event gives the day a known starting status.
        DriveEvent lastStatusOfPreviousDay = driveEventDao.getPreviousDateDriveEvent(this.driverContextModel.getDriverId(), logDate);
        if (lastStatusOfPreviousDay != null){
            driveEvents.add(0, lastStatusOfPreviousDay);
        }
        // Both the insert and this sort change the DAO's list, so it has to be modifiable.
        Collections.sort(driveEvents, new OccurrenceDateTimeDriveEventComparator());
        return driveEvents;
    }


    /* Drops leading stop events and repeated event codes, then closes a trailing
     * driving event (code 3) with a stop event (code 51). */
    public List<DriveEvent> retrieveUnidentifiedDeviceEventsForDayDb(DateTime day){
        // Without a selected vehicle there is no device to query; Collections.emptyList() is
        // immutable, so callers must not modify this result.
        if(this.driverContextModel.getSelectedVehicle() == null){
            return Collections.emptyList();
        }
        final String deviceSN = driverContextModel.getSelectedVehicle().getEld().getSerialNumber();
        // TextUtils.isEmpty covers both a null and an empty serial number.
        if(TextUtils.isEmpty(deviceSN)){
            return Collections.emptyList();
        }
        List<DriveEvent> unidentifiedDeviceDriveEvents = this.driveEventDao.getUnidentifiedDrivingAndStopEventsForDay(deviceSN, day);
        if(unidentifiedDeviceDriveEvents.size() == 0){
            return unidentifiedDeviceDriveEvents;
        }

        // size is kept in step with removals so the loop bound follows the shrinking list, and
        // each removal backs i up so the same position is checked again after the increment.
        int size = unidentifiedDeviceDriveEvents.size();
        for(int i = 1; i < size; i++){
            DriveEvent prevEvent = unidentifiedDeviceDriveEvents.get(i - 1);
            DriveEvent currentEvent = unidentifiedDeviceDriveEvents.get(i);
            // Leading events with code 51 are dropped one at a time: removing index 0 sets i to 0,
            // the increment returns it to 1, and the new head is tested again. Example with codes
            // [51, 51, 3, 3, 51, 3]: both 51s go, then the second 3 merges away, leaving [3, 51,
            // 3].
            if(i ==1 && prevEvent.eventCode == 51){
                unidentifiedDeviceDriveEvents.remove(--i);
                --size;
            }else if(prevEvent.eventCode == currentEvent.eventCode){
                unidentifiedDeviceDriveEvents.remove(i);
                --size;
                --i;
            }
        }
        // Removals only happen when at least two elements remain, so the list cannot empty here; a
        // single remaining stop event yields no result.
        if(unidentifiedDeviceDriveEvents.size() == 1 && unidentifiedDeviceDriveEvents.get(0).isStop()){
            return Collections.emptyList();
        }
        DriveEvent lastUnidentifiedOfDay = unidentifiedDeviceDriveEvents.get(unidentifiedDeviceDriveEvents
                .size()   - 1);
        // A day ending on code 3 gets a closing event so its last stretch has an end.
        if(lastUnidentifiedOfDay.eventCode == 3){
            // Looks at the device's events from day.plusDays(1) onward to find what followed that
            // last event.
            List<DriveEvent> unidentifiedDeviceEventAfterDay = this.driveEventDao.getUnidentifiedDrivingAndStopEventsGreater(deviceSN, day.plusDays(1));
            if(unidentifiedDeviceEventAfterDay.size() == 0){
                // No later event: a code 51 event is built from the last event's distance,
                // engine-hour and mileage readings, timed at home-terminal now when day is today,
                // else at 23:59:59.999 of day.
                DriveEvent stopEvent =  DriveEvent.Builder()
                        .setEventCode(51)
                        .setEventType(1)
                        .setDeviceSerialNum(deviceSN)
                        .setDistanceSinceLastValidCoordinates(lastUnidentifiedOfDay.distanceSinceLastValidCoordinates)
                        .setTotalEngineHours(lastUnidentifiedOfDay.totalEngineHours)
                        .setEngineHours(lastUnidentifiedOfDay.totalEngineHours)
                        .setTotalVehicleMiles(lastUnidentifiedOfDay.totalVehicleMiles)
                        .setOdometer(lastUnidentifiedOfDay.totalVehicleMiles)
                        .setElapsedEngineHours(lastUnidentifiedOfDay.elapsedEngineHours)
                        .setAccumulatedVehicleMiles(lastUnidentifiedOfDay.accumulatedVehicleMiles)
                        .setActive(true)
                        .setOccurrence(timeFormat.isToday(day) ?
                                timeFormat.getHomeTerminalNow() :
                                day.withTime(23, 59, 59, 999)).build();
                unidentifiedDeviceDriveEvents.add(stopEvent);
            } else if(unidentifiedDeviceEventAfterDay.get(0).isStop()){
                unidentifiedDeviceDriveEvents.add(unidentifiedDeviceEventAfterDay.get(0));
            } else {
                DriveEvent stopEvent =  DriveEvent.Builder()
                        .setEventCode(51)
                        .setEventType(1)
                        .setDeviceSerialNum(deviceSN)
                        .setDistanceSinceLastValidCoordinates(lastUnidentifiedOfDay.distanceSinceLastValidCoordinates)
                        .setTotalEngineHours(lastUnidentifiedOfDay.totalEngineHours)
                        .setEngineHours(lastUnidentifiedOfDay.totalEngineHours)
                        .setTotalVehicleMiles(lastUnidentifiedOfDay.totalVehicleMiles)
                        .setOdometer(lastUnidentifiedOfDay.totalVehicleMiles)
                        .setElapsedEngineHours(lastUnidentifiedOfDay.elapsedEngineHours)
                        .setAccumulatedVehicleMiles(lastUnidentifiedOfDay.accumulatedVehicleMiles)
                        .setActive(true)
                        .setOccurrence(timeFormat.isToday(day) ?
                                timeFormat.getHomeTerminalNow() :
                                day.withTime(23, 59, 59, 999)).build();
                unidentifiedDeviceDriveEvents.add(stopEvent);
            }
        }
        return unidentifiedDeviceDriveEvents;
    }

    public Single<List<DriveEvent>> getDriverStatusesBetweenDatesInclusive(DateTime dateTimeLeft, DateTime dateTimeRight) {
        // Defers the synchronous query below to subscription time.
        return Single.fromCallable(() -> getDriverStatusesBetweenDatesInclusiveDb(dateTimeLeft, dateTimeRight));
    }

    @Override
    public List<DriveEvent> getDriverStatusesBetweenDatesInclusiveDb(DateTime dateTimeLeft, DateTime dateTimeRight) {
        // Driver id 0 returns an empty list instead of querying.
        if (this.driverContextModel.getDriverId() == 0) {
            return new ArrayList<>();
        } else {
            return this.driveEventDao.getDriveEventsOccurredAtDateRange(this.driverContextModel.getDriverId(), dateTimeLeft, dateTimeRight);
        }
    }

    public Single<DriveEvent> getCurrentDriverStatus() {
        return Single.fromCallable(() -> {
            // Both no driver and no recorded event fall back to a synthetic off-duty status at the
            // start of today's home-terminal day, so this Single never emits null.
            if (this.driverContextModel.getDriverId() == 0) {
                return DriveEvent.Builder()
                        .fromEventType(EventType.StatusOff)
                        .setOccurrence(timeFormat.getHomeTerminalNow().withTimeAtStartOfDay())
                        .setRecordOrigin(EventOriginType.Changed.getCode())
                        .build();
            } else {
                DriveEvent lastEvent = this.driveEventDao.getLastDriveEventUserOrAuto(this.driverContextModel.getDriverId());
                if (lastEvent == null) {
                    return DriveEvent.Builder()
                            .fromEventType(EventType.StatusOff)
                            .setOccurrence(timeFormat.getHomeTerminalNow().withTimeAtStartOfDay())
                            .setRecordOrigin(EventOriginType.Changed.getCode())
                            .build();
                } else {
                    return lastEvent;
                }
            }
        });
    }

    public Single<DriveEvent> getDriverStatusById(long driveEventId) {
        // In RxJava 2 a null from loadEntity makes fromCallable signal an error instead of
        // emitting a value.
        return Single.fromCallable(() -> driveEventDao.loadEntity(driveEventId));
    }



    /**
     * Builds the duration entries for one status lasting from left to right, splitting at right's
     * midnight when the two fall on different days of the year. Example: left 22:00 on day 1,
     * right 03:00 on day 2 gives a synthetic 3-hour entry at 00:00 on day 2, then a 2-hour entry
     * at 22:00 on day 1.
     */
    private List<DurationDriveEvent> createDurationDriveEventBetweenDates(DriveEvent driveEventTarget, DateTime left, DateTime right) {
        List<DurationDriveEvent> driverDurationDriveEvents = new ArrayList<>();
        // Same day: the real event carries the whole span, right minus left.
        if (left.getDayOfYear() == right.getDayOfYear()) {
            driverDurationDriveEvents.add(new DurationDriveEvent(driveEventTarget, right.getMillis() - left.getMillis()));
        } else {
            DriveEvent newDriveEvent = new DriveEvent.Builder()
                    .fromEventType(driveEventTarget.determineEventTypeSafe())
                    .setOccurrence(right.withTimeAtStartOfDay())
                    .build();

            // A right exactly at midnight makes this entry zero-length.
            DurationDriveEvent durationDriveEvent = new DurationDriveEvent(newDriveEvent, right.getMillis() - right.withTimeAtStartOfDay().getMillis());

            driverDurationDriveEvents.add(durationDriveEvent);
            // The remainder, from left up to that midnight, is broken into whole days by the fill
            // method; its entries follow the right-most one, so the result runs newest first.
            driverDurationDriveEvents.addAll(fillFakeStatusesForQuietDateRange(driveEventTarget, left, right.withTimeAtStartOfDay()));
        }

        return driverDurationDriveEvents;
    }

    /*
     * Walks back from right to left, adding a whole-day status for each full day
     * and one status for the remaining part.
     * */
    private List<DurationDriveEvent> fillFakeStatusesForQuietDateRange(DriveEvent driveEventTarget, DateTime left, DateTime right) {
        List<DurationDriveEvent> driverDurationDriveEvents = new ArrayList<>();
        // One builder is reused, with only the occurrence changed before each build.
        DriveEvent.Builder builder = new DriveEvent.Builder();

        EventType eventType = driveEventTarget.determineEventType();

        builder.fromEventType(eventType);

        // Each pass either moves right back one day or breaks, so the loop ends; if left already
        // equals right nothing is added.
        while (!right.equals(left)) {
            // Example: left 10:00 day 1, right 00:00 day 4 yields 24-hour entries at 00:00 day 3
            // and 00:00 day 2, then a 14-hour entry at 10:00 day 1. When right is exactly 24 hours
            // after left, the else branch adds one 24-hour entry at left.
            if (right.minusHours(24).isAfter(left)) {
                right = right.minusDays(1);
                DurationDriveEvent durationEvent = new DurationDriveEvent(builder.setOccurrence(right).build(), TimeUnit.HOURS.toMillis(24));
                driverDurationDriveEvents.add(durationEvent);
            } else {
                DurationDriveEvent durationEvent = new DurationDriveEvent(builder.setOccurrence(left).build(), right.getMillis() - left.getMillis());
                driverDurationDriveEvents.add(durationEvent);
                break;
            }
        }

        return driverDurationDriveEvents;
    }


    public List<DurationDriveEvent> transformToDuration(List<DriveEvent> statusEvents, DateTime beforeTime) {
        // Sorts the caller's list in place, so its order changes as a side effect.
        Collections.sort(statusEvents, new OccurrenceDateTimeDriveEventComparator());
        // Walks from the latest event backwards so each interval can end at the event after it.
        ListIterator<DriveEvent> iterator = statusEvents.listIterator(statusEvents.size());
        DriveEvent driveEventLeft, driveEventRight = null;
        List<DurationDriveEvent> driveEvents = new ArrayList<>();
        while (iterator.hasPrevious()) {
            driveEventLeft = iterator.previous();
            // The latest event runs until beforeTime. Example: events at 08:00 and 12:00 with
            // beforeTime 15:00 the same day give 3 hours for the 12:00 status and 4 hours for the
            // 08:00 status.
            if (driveEventRight == null) {
                driveEvents.addAll(createDurationDriveEventBetweenDates(driveEventLeft, driveEventLeft.occurrence, beforeTime));
            } else {
                driveEvents.addAll(createDurationDriveEventBetweenDates(driveEventLeft, driveEventLeft.occurrence, driveEventRight.occurrence));
            }
            driveEventRight = driveEventLeft;
        }
        // Entries were produced newest first, so they are reordered with
        // DurationEventTimeComparator; an empty input gives an empty list.
        Collections.sort(driveEvents, new DurationEventTimeComparator());
        return driveEvents;
    }


    public Single<Pair<Boolean, Boolean>> isAvailableToSelectAffectCondition(DateTime occurredAt) {
        return Single.fromCallable(() -> {
            // Unlike the list queries, no driver here is an error (EmptyResultException) rather
            // than an empty result.
            if (driverContextModel.getDriverId() == 0) {
                throw new EmptyResultException("isAvailableToSelectAffectCondition driverId is null");
            } else {
                List<DriveEvent> adverseConditionEvents = this.driveEventDao.getAdverseConditionsEventsOccurredLast24Hour(driverContextModel.getDriverId(),
                        occurredAt);
                List<DriveEvent> sixteenHourExemptionEvents = this.driveEventDao.getSixteenConditionsEventsOccurredLastShift(driverContextModel.getDriverId(),
                        occurredAt);
                // Each flag is true when its query found nothing; e.g. no adverse-condition events
                // for occurredAt makes the first value true.
                return new Pair<>(adverseConditionEvents.isEmpty(), sixteenHourExemptionEvents.isEmpty());
            }
        });
    }

    public Single<List<DriveEvent>> fillLogFormDataToStatuses(DateTime logDate, long coDriverRelationId, String shippingDocNumber,
                                                              String trailerNumber) {
        return Single.fromCallable(() -> {
            if (driverContextModel.getDriverId() == 0) {
                throw new EmptyResultException("fillLogFormDataToStatuses driverId is null");
            } else {
                List<DriveEvent> driverStatuses = this.driveEventDao.getDriveEventsOccurredAtDayRange(driverContextModel.getDriverId(),
                        logDate);

                // Every event of the day gets the same shipping document and trailer values,
                // overwriting what was there.
                for (DriveEvent driveEvent : driverStatuses) {
                    driveEvent.shippingDocNum = shippingDocNumber;
                    driveEvent.trailers = trailerNumber;
                    // -1 means no co-driver, so the relation is cleared instead of set.
                    if (coDriverRelationId != -1) {
                        driveEvent.setCoDriverRelationId(coDriverRelationId);
                    } else {
                        driveEvent.setCoDriverRelation(null);
                    }
                    // Each changed event is marked as not synced with the cloud; no DAO write
                    // happens here, so the caller must persist the returned list.
                    driveEvent.setSyncedWithCloud(false);
                }
                return driverStatuses;
            }
        });
    }

    public Single<Boolean> isLogFormFilledFor(DateTime date) {
        return Single.fromCallable(() -> {
            if (driverContextModel.getDriverId() == 0) {
                // No driver yields an empty list, which the next step reports as not filled.
                return Collections.<DriveEvent>emptyList();
            } else {
                return this.driveEventDao.getDriveEventsOccurredAtDayRange(driverContextModel.getDriverId(),
                        date);
            }
        })
                .flatMap(driverStatuses -> {
                    // A day without events counts as not filled.
                    if (driverStatuses.isEmpty()) {
                        return Single.just(false);
                    } else {
                        return Observable.fromIterable(driverStatuses)
                                .filter(driveEvent -> {
                                    // TextUtils.isEmpty treats null as empty, so a missing trailer
                                    // or shipping document counts as unfilled.
                                    if (TextUtils.isEmpty(driveEvent.trailers) || TextUtils.isEmpty(driveEvent.shippingDocNum)) {
                                        return true;
                                    } else {
                                        return false;
                                    }
                                })
                                .count()
                                .map(aLong -> aLong == 0);
                    }
                });

    }

    public Single<Pair<DriveEvent,DriveEvent>> getPreviousAndNextStatus(DriveEvent statusEvent) {
        return Single.fromCallable(() -> {
            // No driver-id guard; each side of the Pair is whatever the DAO returns, which may be
            // null, as the null check on the next event in getAllCommonDriverStatuses shows.
            DriveEvent previousDriveEvent = driveEventDao.getPreviousDriveEventUserOrAuto(driverContextModel.getDriverId(), statusEvent);
            DriveEvent nextDriveEvent = driveEventDao.getNextDriveEventUserOrAuto(driverContextModel.getDriverId(), statusEvent);
            return new Pair<>(previousDriveEvent, nextDriveEvent);
        });
    }


    @Override
    public LongSparseArray<Duration> getStatusListDuration(List<DriveEvent> driverStatuses) {
        LongSparseArray<Duration> array = new LongSparseArray<>();
        int size = driverStatuses.size();
        Duration duration;
        for(int i = 0; i < size; i++){
            DriveEvent current = driverStatuses.get(i);
            // Math.min keeps the index in range; for the last element next is the element itself.
            DriveEvent next = driverStatuses.get(Math.min(size - 1, i + 1));
            if(i == size - 1){
                DateTime homeTerminalNow = timeFormat.getHomeTerminalNow();
                DateTime occurrence = next.occurrence;
                // The last status runs to home-terminal now when it began on today's day of year,
                // else to the midnight after it began. Example: a last status at 20:00 on an
                // earlier day gives 4 hours.
                if(homeTerminalNow.getDayOfYear() == occurrence.getDayOfYear()){
                    duration = new Duration(occurrence, homeTerminalNow);
                } else {
                    DateTime midnight = occurrence.plusDays(1).withTimeAtStartOfDay();
                    duration = new Duration(occurrence, midnight);
                }
            } else {
                duration = new Duration(current.occurrence,  next.occurrence);
            }
            array.put(current._id, duration);
        }
        return array;
    }
}
