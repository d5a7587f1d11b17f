/*
 * Pairs a DateTime, usually taken from a DriveEvent's occurrence, with a running length in
 * milliseconds that callers can set or add to. getDuration wraps that length as a Joda Duration,
 * and toString prints it as hours:minutes:seconds followed by the event.
 */
package com.selredex.models;

import com.selredex.beta.entity.DriveEvent;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class DurationDriveEvent {
    private long lengthOfTime;
    public DateTime dateTime;
    private DriveEvent event;

    public DurationDriveEvent(DriveEvent event, long lengthOfTime) {
        this.lengthOfTime = lengthOfTime;
        // This reads event.occurrence, so the event passed in must not be null.
        dateTime = event.occurrence;
        this.event = event;
    }

    public DurationDriveEvent(DriveEvent event) {
        lengthOfTime = 0;
        dateTime = event.occurrence;
        this.event = event;
    }

    /**
     * This form has no event, so getEvent returns null; check isContainEvent
     * first.
     */
    public DurationDriveEvent(DateTime dateTime) {
        this.dateTime = dateTime;
        lengthOfTime = 0;
    }

    public void setLengthOfTime(long lengthOfTime) {
        this.lengthOfTime = lengthOfTime;
    }

    /**
     * Adds diff to the stored length, so a negative diff shortens it.
     */
    public void plusMillisToLengthOfTime(long diff) {
        lengthOfTime += diff;
    }

    public long getLengthOfTime() {
        return lengthOfTime;
    }

    public Duration getDuration() {
        return Duration.millis(lengthOfTime);
    }

    public DriveEvent getEvent() {
        return event;
    }

    public boolean isContainEvent() {
        return event != null;
    }

    @Override
    public String toString() {
        // Appends the event, which is null when built from a DateTime only.
        return durationToHumanFormat(lengthOfTime) + " " + event;
    }

    /**
     * Splits milliseconds into whole hours, then minutes, then seconds, dropping any leftover
     * milliseconds. For example, 3,723,450 ms gives 1 hour with 123,450 ms left, then 2 minutes
     * with 3,450 ms left, then 3 seconds, printed as 1:2:3 with no zero padding.
     */
    private String durationToHumanFormat(long duration) {
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        duration -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        duration -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);
        return hours + ":" + minutes + ":" + seconds;
    }
}
