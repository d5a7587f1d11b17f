/*
 * Declares the ObjectBox metadata for DriverViolation: five properties, the entity name, model id
 * 2, the id getter and the DriverViolationCursor factory. DriverViolationCursor reads the property
 * ids below when it writes an entity. The two date properties name DateTimeLongConverter and
 * DateTime, so the library stores them as long and hands back DateTime objects.
 */
package com.selredex.models.driver;

import com.selredex.utils.converters.DateTimeLongConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.joda.time.DateTime;

public final class DriverViolation_ implements EntityInfo<DriverViolation> {

    public static final DriverViolation_ __INSTANCE = new DriverViolation_();

    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    public static final Property name = new Property(1, 2, String.class, "name");

    public static final Property type = new Property(2, 5, int.class, "type");

    /**
     * The extra arguments mark dateTime as not the id and give its database name. They also name
     * DateTimeLongConverter as the converter between the stored long and DateTime, the type the
     * entity holds.
     */
    public static final Property dateTime = new Property(3, 3, long.class, "dateTime", false, "dateTime", DateTimeLongConverter.class, DateTime.class);

    public static final Property end = new Property(4, 4, long.class, "end", false, "end", DateTimeLongConverter.class, DateTime.class);

    /**
     * Order matches the first constructor argument of each Property, 0 to 4, while model ids run
     * 1, 2, 5, 3, 4.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            type,
            dateTime,
            end
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<DriverViolation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DriverViolation> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DriverViolation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final String __DB_NAME = "DriverViolation";

    public static final Class<DriverViolation> __ENTITY_CLASS = DriverViolation.class;

    public static final String __ENTITY_NAME = "DriverViolation";

    public static final int __ENTITY_ID = 2;

    public static final CursorFactory<DriverViolation> __CURSOR_FACTORY = new DriverViolationCursor.Factory();

    @Internal
    static final DriverViolationIdGetter __ID_GETTER = new DriverViolationIdGetter();

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Internal
    static final class DriverViolationIdGetter implements IdGetter<DriverViolation> {
        /**
         * Reads the id field directly; DriverViolationCursor delegates its getId to this getter.
         */
        @Override
        public long getId(DriverViolation object) {
            return object.id;
        }
    }

}
