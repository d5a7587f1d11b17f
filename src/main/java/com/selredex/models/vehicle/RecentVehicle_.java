/*
 * Describes the RecentVehicle entity to ObjectBox: its name, model entity id, property list, id
 * property, id getter and cursor factory. The store reads these through the EntityInfo methods.
 * RecentVehicleCursor reads the Property ids directly when it writes. The public Property
 * constants can also be used to build queries.
 */
package com.selredex.models.vehicle;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RecentVehicle". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RecentVehicle_ implements EntityInfo<RecentVehicle> {
    public final static String __DB_NAME = "RecentVehicle";

    public final static int __ENTITY_ID = 19;

    public final static String __ENTITY_NAME = "RecentVehicle";

    public final static Class<RecentVehicle> __ENTITY_CLASS = RecentVehicle.class;

    /**
     * This single factory instance is what getCursorFactory returns, so every RecentVehicleCursor
     * is built through RecentVehicleCursor.Factory.
     */
    public final static CursorFactory<RecentVehicle> __CURSOR_FACTORY = new RecentVehicleCursor.Factory();

    @Internal
    final static RecentVehicleIdGetter __ID_GETTER = new RecentVehicleIdGetter();

    /**
     * RecentVehicleCursor passes this shared instance to its base constructor as the entity
     * metadata.
     */
    public final static RecentVehicle_ __INSTANCE = new RecentVehicle_();

    /**
     * The first Property number matches the property's position in __ALL_PROPERTIES. The second is
     * the property id that RecentVehicleCursor sends with each value. The true flag marks id as
     * the entity's id property.
     */
    public final static Property id = new Property(0, 2, long.class, "id", true, "id");

    public final static Property vehicleId = new Property(1, 4, long.class, "vehicleId");

    public final static Property driverId = new Property(2, 3, long.class, "driverId");

    public final static Property recentCount = new Property(3, 1, int.class, "recentCount");

    /**
     * The array order follows each Property's first number, 0 through 3.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            vehicleId,
            driverId,
            recentCount
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<RecentVehicle> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns id, the one property built with the id flag set.
     */
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RecentVehicle> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RecentVehicle> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * @see io.objectbox.annotation.apihint.Internal
     */
    @Internal
    static final class RecentVehicleIdGetter implements IdGetter<RecentVehicle> {
        /**
         * Reads the public id field directly, which is the same field RecentVehicleCursor.put sets
         * to the assigned id.
         */
        @Override
        public long getId(RecentVehicle object) {
            return object.id;
        }
    }
}
