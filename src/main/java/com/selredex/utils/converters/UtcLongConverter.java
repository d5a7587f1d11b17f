/*
 * Persists a Joda DateTime as epoch milliseconds and restores it in UTC, passing null through in
 * both directions.
 */
package com.selredex.utils.converters;

import io.objectbox.converter.PropertyConverter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class UtcLongConverter implements PropertyConverter<DateTime, Long> {

    @Override
    public DateTime convertToEntityProperty(Long databaseValue) {
        if (null == databaseValue) {
            return null;
        }

        // Reading back always yields a UTC-zoned DateTime. For example, a value saved as 12:00 at
        // UTC+2 returns as 10:00 UTC, the same instant.
        return new DateTime(databaseValue, DateTimeZone.UTC);
    }

    @Override
    public Long convertToDatabaseValue(DateTime entityProperty) {
        if (entityProperty == null) {
            return null;
        }

        // withZone leaves the instant unchanged, so the stored millis match the original's
        // getMillis.
        return entityProperty.withZone(DateTimeZone.UTC).getMillis();
    }
}
