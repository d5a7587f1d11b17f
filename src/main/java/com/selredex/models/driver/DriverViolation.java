package com.selredex.models.driver;

import com.selredex.utils.converters.DateTimeLongConverter;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * An hours-of-service violation of one counter type, from dateTime to end; the store assigns the
 * id.
 */
@Entity
public class DriverViolation implements Serializable {
    /**
     * Left out of equals and hashCode, so a stored copy still matches a freshly computed one with
     * id 0.
     */
    @Id
    public long id;

    private String name;

    private int type;

    @Convert(converter = DateTimeLongConverter.class, dbType = Long.class)
    private DateTime dateTime;

    @Convert(converter = DateTimeLongConverter.class, dbType = Long.class)
    private DateTime end;

    public DriverViolation() {
    }

    /**
     * type stays 0 and end stays null until they are set.
     */
    public DriverViolation(String name, DateTime dateTime) {
        this.name = name;
        this.dateTime = dateTime;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public DateTime getEnd() {
        return end;
    }

    public void setEnd(DateTime end) {
        this.end = end;
    }

    /**
     * Equal by content, not by id: HOSCalculatorModelImpl matches freshly computed violations
     * (id 0) against stored ones with contains/removeAll. Times compare as instants, since stored
     * ones come back in another zone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DriverViolation)) return false;
        DriverViolation that = (DriverViolation) o;
        return type == that.type
                && (name == null ? that.name == null : name.equals(that.name))
                && millis(dateTime) == millis(that.dateTime)
                && millis(end) == millis(that.end);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + type;
        // end is not hashed. Equal objects still hash alike, since they share name, type and
        // dateTime.
        result = 31 * result + Long.valueOf(millis(dateTime)).hashCode();
        return result;
    }

    private static long millis(DateTime dateTime) {
        // Long.MIN_VALUE marks a null time, so two null times compare equal.
        return dateTime != null ? dateTime.getMillis() : Long.MIN_VALUE;
    }
}
