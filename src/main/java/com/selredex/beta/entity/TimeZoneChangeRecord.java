/*
 * Immutable, serializable record of a switch from one time zone to another and the UTC moment it
 * happened.
 */
package com.selredex.beta.entity;

import com.selredex.utils.TimeFormat;

import java.io.Serializable;

public final class TimeZoneChangeRecord implements Serializable {

    public final String oldTimeZone;
    public final String newTimeZone;
    public final Long utcTimestampOfChange;

    public TimeZoneChangeRecord(String oldTimeZone, String newTimeZone, Long utcTimestampOfChange) {
        this.oldTimeZone = oldTimeZone;
        this.newTimeZone = newTimeZone;
        this.utcTimestampOfChange = utcTimestampOfChange;
    }

    /**
     * Converts the UTC timestamp to home terminal time, then to a count of epoch days.
     */
    public final int getEpochDayOfChange() {
        return TimeFormat.getEpochDays(TimeFormat.utcTimeToHomeTerminalTime(utcTimestampOfChange));
    }

}
