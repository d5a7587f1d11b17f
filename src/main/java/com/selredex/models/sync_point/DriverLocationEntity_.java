/*
 * Describes DriverLocationEntity to ObjectBox. There is one Property per column, giving its
 * position, property id, Java type and name, plus the entity name, entity id, id getter and cursor
 * factory that the store reads. DriverLocationEntityCursor copies each property's id into its own
 * constants and keys the values it writes by them.
 */
package com.selredex.models.sync_point;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DriverLocationEntity_ implements EntityInfo<DriverLocationEntity> {
    // Leave initializers here on separate lines for easier modification. @formatter:off
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");
    /**
     * This is second by position but has property id 20. Positions and ids are independent, and
     * the cursor keys stored values by the id, so it must stay unique among these properties and
     * unchanged.
     */
    public static final Property uuid = new Property(1, 20, String.class, "uuid");
    /**
     * The boxed Integer, Float and Long types mark columns that may be null; the cursor writes
     * each one only when it is non-null.
     */
    public static final Property carrierId = new Property(2, 2, Integer.class, "carrierId");
    public static final Property carrierVersion = new Property(3, 3, Integer.class, "carrierVersion");
    public static final Property driverId = new Property(4, 4, Integer.class, "driverId");
    public static final Property driverVersion = new Property(5, 5, Integer.class, "driverVersion");
    public static final Property homeTerminalId = new Property(6, 6, Integer.class, "homeTerminalId");
    public static final Property homeTerminalVersion = new Property(7, 7, Integer.class, "homeTerminalVersion");
    public static final Property eldId = new Property(8, 8, Integer.class, "eldId");
    public static final Property eldVersion = new Property(9, 9, Integer.class, "eldVersion");
    public static final Property engineMinutes = new Property(10, 10, Integer.class, "engineMinutes");
    public static final Property latitude = new Property(11, 11, Float.class, "latitude");
    public static final Property location = new Property(12, 12, String.class, "location");
    public static final Property longitude = new Property(13, 13, Float.class, "longitude");
    /**
     * occurrence and shiftDay use primitive types, so they have no null state and the cursor
     * always writes them, 0 included.
     */
    public static final Property occurrence = new Property(14, 14, long.class, "occurrence");
    public static final Property odometer = new Property(15, 15, Long.class, "odometer");
    public static final Property shiftDay = new Property(16, 16, int.class, "shiftDay");
    public static final Property shiftTimeZone = new Property(17, 17, String.class, "shiftTimeZone");
    public static final Property vehicleId = new Property(18, 18, Integer.class, "vehicleId");
    public static final Property vehicleVersion = new Property(19, 19, Integer.class, "vehicleVersion");
    // @formatter:on
    public static final String __DB_NAME = "DriverLocationEntity";
    public static final Property __ID_PROPERTY = id;
    public static final Class<DriverLocationEntity> __ENTITY_CLASS = DriverLocationEntity.class;
    public static final String __ENTITY_NAME = "DriverLocationEntity";
    /**
     * getEntityId returns the same literal, 37, so both must be changed together.
     */
    public static final int __ENTITY_ID = 37;
    /**
     * DriverLocationEntityCursor passes __INSTANCE to its Cursor superclass, and getCursorFactory
     * returns __CURSOR_FACTORY.
     */
    public static final DriverLocationEntity_ __INSTANCE = new DriverLocationEntity_();
    public static final CursorFactory<DriverLocationEntity> __CURSOR_FACTORY = new DriverLocationEntityCursor.Factory();
    @Internal
    static final DriverLocationEntityIdGetter __ID_GETTER = new DriverLocationEntityIdGetter();
    /**
     * Ordered by each Property's first constructor argument, 0 to 19. That position matches the
     * property id for carrierId through vehicleVersion, but not for id or uuid.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            uuid,
            carrierId,
            carrierVersion,
            driverId,
            driverVersion,
            homeTerminalId,
            homeTerminalVersion,
            eldId,
            eldVersion,
            engineMinutes,
            latitude,
            location,
            longitude,
            occurrence,
            odometer,
            shiftDay,
            shiftTimeZone,
            vehicleId,
            vehicleVersion
    };

    @Override
    public Class<DriverLocationEntity> getEntityClass() {
        return DriverLocationEntity.class;
    }

    @Override
    public String getEntityName() {
        return "DriverLocationEntity";
    }

    @Override
    public int getEntityId() {
        return 37;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<DriverLocationEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "DriverLocationEntity";
    }

    public Property getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<DriverLocationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field, which is 0 for a row that has not been put yet.
     */
    @Internal
    static final class DriverLocationEntityIdGetter implements IdGetter<DriverLocationEntity> {
        @Override
        public long getId(DriverLocationEntity object) {
            return object.id;
        }
    }

}
