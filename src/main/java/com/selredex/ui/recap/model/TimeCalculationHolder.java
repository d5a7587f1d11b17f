/*
 * Holds four durations for the recap screen: the cycle total, today's total, and the time still
 * available today and tomorrow. calculateTime fills them from per-day entries sorted in place and
 * treats the last sorted entry as today. countDown then ticks them by one second per call. Every
 * update ends by clamping negative values to zero.
 */
package com.selredex.ui.recap.model;

import com.selredex.models.DurationDriveEvent;
import com.selredex.utils.comparators.DurationEventTimeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class TimeCalculationHolder {

    /**
     * One second in milliseconds, the step used by countDown.
     */
    private final long SECOND = TimeUnit.SECONDS.toMillis(1);

    private Duration cycleTotal = Duration.ZERO;
    private Duration todayTotal = Duration.ZERO;
    private Duration todayAvailable = Duration.ZERO;
    private Duration tomorrowAvailable = Duration.ZERO;

    private void plusToCycleTotal(long millis) {
        cycleTotal = cycleTotal.plus(millis);
    }

    private void plusToTodayTotal(long millis) {
        todayTotal = todayTotal.plus(millis);
    }

    private void plusToTodayAvailable(long millis) {
        todayAvailable = todayAvailable.plus(millis);
    }

    private void plusToTomorrowAvailable(long millis) {
        tomorrowAvailable = tomorrowAvailable.plus(millis);
    }

    private void minusToCycleTotal(long millis) {
        cycleTotal = cycleTotal.minus(millis);
    }

    private void minusToTodayTotal(long millis) {
        todayTotal = todayTotal.minus(millis);
    }

    private void minusToTodayAvailable(long millis) {
        todayAvailable = todayAvailable.minus(millis);
    }

    private void minusToTomorrowAvailable(long millis) {
        tomorrowAvailable = tomorrowAvailable.minus(millis);
    }

    public Duration getCycleTotal() {
        return cycleTotal;
    }

    public Duration getTodayTotal() {
        return todayTotal;
    }

    public Duration getTodayAvailable() {
        return todayAvailable;
    }

    public Duration getTomorrowAvailable() {
        return tomorrowAvailable;
    }

    /**
     * Moves one second from the available amounts to today's total; cycleTotal is left unchanged,
     * and an available value already at zero stays zero after clamping.
     */
    public void countDown() {
        plusToTodayTotal(SECOND);
        minusToTodayAvailable(SECOND);
        minusToTomorrowAvailable(SECOND);

        downgradeNegativeValues();
    }

    @Deprecated
    void calculateTime(int cycleHourInterval, List<DurationDriveEvent> events) {
        final long cycleTarget = TimeUnit.HOURS.toMillis(cycleHourInterval);

        Collections.sort(events, new DurationEventTimeComparator());
        // All entries except the last form the cycle; the last entry is today, and the first
        // entry's time is freed tomorrow.
        final List<DurationDriveEvent> cycleEvents = new ArrayList<>(events.subList(0, events.size() - 1));

        this.cycleTotal = new Duration(calculateList(cycleEvents));
        this.todayTotal = events.get(events.size() - 1).getDuration();
        this.todayAvailable = new Duration(cycleTarget - this.cycleTotal.getMillis());
        this.tomorrowAvailable = this.todayAvailable.plus(events.get(0).getLengthOfTime());

        downgradeNegativeValues();
    }

    /**
     * Example with a 70-hour cycle: the target is 252,000,000 ms, and 50h active since the reset
     * with 6h today give a cycleTotal of 44h and a todayAvailable of 20h. If the oldest day is the
     * reset day with 9h, tomorrowAvailable is 29h; otherwise it is 20h. events is sorted in place
     * and must be non-empty, and lastCycleReset must not be null.
     */
    void calculateTime(final int cycleHourInterval, final long activeTimeSinceCycleReset, final List<DurationDriveEvent> events, final DateTime lastCycleReset) {
        final long cycleTarget = TimeUnit.HOURS.toMillis(cycleHourInterval);

        Collections.sort(events, new DurationEventTimeComparator());

        final DurationDriveEvent todayEvent = events.get(events.size() - 1);
        final DurationDriveEvent lastResetDay = getStartDay(lastCycleReset, events);
        final DurationDriveEvent wantedDay = events.get(0);

        this.todayTotal = todayEvent.getDuration();
        // Today's time is part of activeTimeSinceCycleReset, so it is removed to leave only the
        // earlier days.
        this.cycleTotal = new Duration(activeTimeSinceCycleReset - todayEvent.getLengthOfTime());
        this.todayAvailable = new Duration(cycleTarget - activeTimeSinceCycleReset);

        // the oldest day's time is freed tomorrow only if it lies on the reset day
        if (wantedDay.dateTime.getDayOfYear() == lastResetDay.dateTime.getDayOfYear()) {
            this.tomorrowAvailable = this.todayAvailable.plus(lastResetDay.getLengthOfTime());
        } else {
            this.tomorrowAvailable = this.todayAvailable;
        }

        downgradeNegativeValues();
    }

    /**
     * Each value is clamped on its own; for example, a 70h target minus 72h active gives zero
     * available, not minus 2h.
     */
    private void downgradeNegativeValues() {
        if (cycleTotal.getMillis() < 0) cycleTotal = Duration.ZERO;
        if (todayTotal.getMillis() < 0) todayTotal = Duration.ZERO;
        if (todayAvailable.getMillis() < 0) todayAvailable = Duration.ZERO;
        if (tomorrowAvailable.getMillis() < 0) tomorrowAvailable = Duration.ZERO;
    }

    private long calculateList(List<DurationDriveEvent> listEvents) {
        long counter = 0;
        for (DurationDriveEvent ev : listEvents) counter += ev.getLengthOfTime();
        return counter;
    }

    /**
     * Matches on day of year only, and falls back to the first entry when no day matches.
     */
    private DurationDriveEvent getStartDay(final DateTime lastDay, final List<DurationDriveEvent> events) {
        for (DurationDriveEvent event : events)
            if (event.dateTime.getDayOfYear() == lastDay.getDayOfYear()) return event;
        return events.get(0);
    }
}
