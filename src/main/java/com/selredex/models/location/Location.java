/*
 * Defines an ObjectBox entity for a timestamped latitude and longitude with a sent flag, plus the
 * converter that stores its Joda DateTime as text. LocationCursor and Location_ in this package
 * use its fields and the nested converter to write and describe it.
 */
package com.selredex.models.location;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

@Entity
public class Location {
    /**
     * Package-private so LocationCursor and the id getter in Location_ can read and assign it
     * directly; 0 marks an object that has not been put yet.
     */
    @Id
    long id;

    /**
     * The column holds a String and the converter maps it both ways; the cursor skips this
     * property when the timestamp is null, so the converter is not called on write then.
     */
    @Convert(converter = DateTimeStringConverter.class, dbType = String.class)
    private DateTime timestamp;
    private float latitude, longitude;
    private boolean sent;

    public Location(DateTime timestamp, float latitude, float longitude, boolean sent) {
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sent = sent;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public static class DateTimeStringConverter implements PropertyConverter<DateTime, String> {

        @Override
        public DateTime convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The pattern is day first, has seconds precision and no zone, so a value read back
            // has no milliseconds and is parsed in the default zone.
            return DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss").parseDateTime(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(DateTime entityProperty) {
            // Must use the same pattern as convertToEntityProperty, or stored strings would no
            // longer parse.
            return DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss").print(entityProperty);
        }
    }
}
