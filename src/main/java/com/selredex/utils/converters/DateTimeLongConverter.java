/*
 * Persists a Joda DateTime as epoch milliseconds and turns it back into a DateTime, passing null
 * through in both directions.
 */
package com.selredex.utils.converters;

import io.objectbox.converter.PropertyConverter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class DateTimeLongConverter implements PropertyConverter<DateTime, Long> {

    @Override
    public DateTime convertToEntityProperty(Long databaseValue) {
        if (null == databaseValue) {
            return null;
        }

        // The instant is restored in the device's default zone, not UTC. The saved value's zone is
        // lost, but the millisecond instant is unchanged.
        return new DateTime(databaseValue);
    }

    @Override
    public Long convertToDatabaseValue(DateTime entityProperty) {
        if (entityProperty == null) {
            return null;
        }

        // Switching to UTC does not change getMillis. For example, 12:00 at UTC+2 and 10:00 UTC
        // store the same number.
        return entityProperty.withZone(DateTimeZone.UTC).getMillis();
    }
}
