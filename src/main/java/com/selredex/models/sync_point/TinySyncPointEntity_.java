/*
 * Describes TinySyncPointEntity to ObjectBox. It gives the entity's names and entity id, a
 * Property object for each column, a way to read the id and a factory for cursors.
 * TinySyncPointEntityCursor reads the property ids from the static Property fields. It also passes
 * __INSTANCE to its base class, so this class's static state must be initialised before a cursor
 * is built. Query code can use the same Property fields to refer to columns.
 */
package com.selredex.models.sync_point;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TinySyncPointEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TinySyncPointEntity_ implements EntityInfo<TinySyncPointEntity> {

    public static final String __DB_NAME = "TinySyncPointEntity";

    /**
     * Must match getEntityId, which returns the literal 38 rather than this constant.
     */
    public static final int __ENTITY_ID = 38;

    public static final String __ENTITY_NAME = "TinySyncPointEntity";

    public static final Class<TinySyncPointEntity> __ENTITY_CLASS = TinySyncPointEntity.class;

    /**
     * Each call to getCursorFactory returns this one shared factory.
     */
    public static final CursorFactory<TinySyncPointEntity> __CURSOR_FACTORY = new TinySyncPointEntityCursor.Factory();
    @Internal
    static final TinySyncPointEntityIdGetter __ID_GETTER = new TinySyncPointEntityIdGetter();

    /**
     * Single instance, passed by the cursor's constructor to the Cursor base class.
     */
    public final static TinySyncPointEntity_ __INSTANCE = new TinySyncPointEntity_();

    /**
     * The first argument is the ordinal, equal to the property's index in __ALL_PROPERTIES. The
     * second is the property id that the cursor uses in put. The extra true marks this as the id
     * property, and it is stored under the name "id".
     */
    public final static Property id = new Property(0, 1, Long.TYPE, "id", true, "id");

    public final static Property apkVersion = new Property(1, 2, String.class, "apkVersion");

    public final static Property deviceFirmwareVersion = new Property(2, 3, String.class, "deviceFirmwareVersion");

    public final static Property deviceMac = new Property(3, 4, String.class, "deviceMac");

    public final static Property breakCounter = new Property(4, 5, Integer.TYPE, "breakCounter");

    public final static Property driveCounter = new Property(5, 6, Integer.TYPE, "driveCounter");

    public final static Property shiftCounter = new Property(6, 7, Integer.TYPE, "shiftCounter");

    public final static Property cycleCounter = new Property(7, 8, Integer.TYPE, "cycleCounter");

    public final static Property shiftDay = new Property(8, 9, Integer.TYPE, "shiftDay");

    public final static Property shiftTimeZone = new Property(9, 10, String.class, "shiftTimeZone");

    /**
     * The boxed Integer type marks a nullable column. By contrast, the Integer.TYPE counters above
     * always hold a value.
     */
    public final static Property carrierId = new Property(10, 11, Integer.class, "carrierId");

    public final static Property carrierVersion = new Property(11, 12, Integer.class, "carrierVersion");

    public final static Property homeTerminalId = new Property(12, 13, Integer.class, "homeTerminalId");

    public final static Property homeTerminalVersion = new Property(13, 14, Integer.class, "homeTerminalVersion");

    public final static Property occurrence = new Property(14, 15, Long.TYPE, "occurrence");

    /**
     * Columns of type Boolean.TYPE are written by the cursor as a long 1 or 0.
     */
    public final static Property hasHosViolationsLast9Shifts = new Property(15, 16, Boolean.TYPE, "hasHosViolationsLast9Shifts");

    public final static Property hasMissedDataLast9Shifts = new Property(16, 17, Boolean.TYPE, "hasMissedDataLast9Shifts");

    public final static Property notCertifiedLast9Shifts = new Property(17, 18, Boolean.TYPE, "notCertifiedLast9Shifts");

    public final static Property hasMalfunctionsLast9Shifts = new Property(18, 19, Boolean.TYPE, "hasMalfunctionsLast9Shifts");

    public final static Property hasDiagnosticsLast9Shifts = new Property(19, 20, Boolean.TYPE, "hasDiagnosticsLast9Shifts");

    /**
     * The boxed Long type marks a nullable column. The cursor writes it only when the value is
     * non-null.
     */
    public final static Property deviceCharacteristic1 = new Property(20, 21, Long.class, "deviceCharacteristic1");

    public final static Property deviceCharacteristic2 = new Property(21, 22, Long.class, "deviceCharacteristic2");

    public final static Property deviceCharacteristic3 = new Property(22, 23, Long.class, "deviceCharacteristic3");

    public final static Property deviceCharacteristic4 = new Property(23, 24, Long.class, "deviceCharacteristic4");

    /**
     * Listed in ordinal order, 0 to 23, so each entry's index equals its first constructor
     * argument. A new column must appear here, in TinySyncPointEntity, and in the cursor's put,
     * because put writes only the columns it names.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            apkVersion,
            deviceFirmwareVersion,
            deviceMac,
            breakCounter,
            driveCounter,
            shiftCounter,
            cycleCounter,
            shiftDay,
            shiftTimeZone,
            carrierId,
            carrierVersion,
            homeTerminalId,
            homeTerminalVersion,
            occurrence,
            hasHosViolationsLast9Shifts,
            hasMissedDataLast9Shifts,
            notCertifiedLast9Shifts,
            hasMalfunctionsLast9Shifts,
            hasDiagnosticsLast9Shifts,
            deviceCharacteristic1,
            deviceCharacteristic2,
            deviceCharacteristic3,
            deviceCharacteristic4
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<TinySyncPointEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TinySyncPointEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TinySyncPointEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Returns the literal rather than __ENTITY_ID, so if one is changed the other must change
        // too.
        return 38;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returned by getIdGetter and used directly by the cursor's getId.
     */
    @Internal
    static final class TinySyncPointEntityIdGetter implements IdGetter<TinySyncPointEntity> {

        @Override
        public long getId(TinySyncPointEntity object) {
            // Reads the package-private id field. This works only because this class is in the
            // same package as the entity.
            return object.id;
        }
    }
}
