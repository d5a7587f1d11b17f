/*
 * Writes DriverViolation objects into the ObjectBox store. put turns the nullable name and the two
 * DateTime fields into property ids and values, converting each DateTime to a long. It then hands
 * everything to one native collect call and copies the returned id back onto the entity. The
 * library creates instances through Factory, which DriverViolation_ exposes as its cursor factory.
 */
package com.selredex.models.driver;

import com.selredex.utils.converters.DateTimeLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import org.joda.time.DateTime;

public final class DriverViolationCursor extends Cursor<DriverViolation> {

    private final DateTimeLongConverter dateTimeConverter = new DateTimeLongConverter();

    private final DateTimeLongConverter endConverter = new DateTimeLongConverter();

    private static final DriverViolation_.DriverViolationIdGetter ID_GETTER = DriverViolation_.__ID_GETTER;

    private static final int __ID_name = DriverViolation_.name.id;

    private static final int __ID_type = DriverViolation_.type.id;

    private static final int __ID_dateTime = DriverViolation_.dateTime.id;

    private static final int __ID_end = DriverViolation_.end.id;

    public DriverViolationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DriverViolation_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DriverViolation entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DriverViolation entity) {
        String name = entity.getName();
        // A property id of 0 leaves its slot unused, which is how a null name is skipped.
        int __id2 = name != null ? __ID_name : 0;

        DateTime dateTime = entity.getDateTime();
        long __dateTimeConverterValue = 0;
        int __id4 = 0;

        // Dates follow the same rule: a null DateTime keeps id 0 and value 0, so the converter is
        // never called with null.
        if (dateTime != null) {
            __dateTimeConverterValue = dateTimeConverter.convertToDatabaseValue(dateTime);
            __id4 = __ID_dateTime;
        }

        DateTime end = entity.getEnd();
        long __endConverterValue = 0;
        int __id5 = 0;

        if (end != null) {
            __endConverterValue = endConverter.convertToDatabaseValue(end);
            __id5 = __ID_end;
        }

        // Slots are grouped by type: three strings, one byte array, three longs, then three ints,
        // a float and a double. type is an int but travels in the third long slot, and every
        // unused slot has id 0.
        long insertedId = collect313311(cursor, entity.id, 3,
                __id2, name, 0, null,
                0, null, 0, null,
                __id4, __dateTimeConverterValue,
                __id5, __endConverterValue,
                __ID_type, entity.getType(),
                0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0);

        // Writing the id back lets the caller see the id the store assigned.
        entity.id = insertedId;

        return insertedId;
    }

    @Internal
    static final class Factory implements CursorFactory<DriverViolation> {
        @Override
        public Cursor<DriverViolation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DriverViolationCursor(tx, cursor, boxStore);
        }
    }

}
