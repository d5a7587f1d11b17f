/*
 * Declares the ObjectBox metadata for RecentDriver: the id and recentCount properties, the entity
 * name, model id 20, the id getter and the RecentDriverCursor factory. RecentDriverCursor reads
 * recentCount's model id from here, and the library reads the rest through the shared __INSTANCE.
 */
package com.selredex.models.driver;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RecentDriver_ implements EntityInfo<RecentDriver> {

    public static final RecentDriver_ __INSTANCE = new RecentDriver_();

    /**
     * Arguments are position 0, model id 1, Java type long, name, true for the id property, then
     * the database name.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * Position 1 and model id 2; RecentDriverCursor passes the model id when writing recentCount.
     */
    public static final Property recentCount = new Property(1, 2, int.class, "recentCount");

    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            recentCount
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<RecentDriver> getEntityClass() {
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
    public IdGetter<RecentDriver> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RecentDriver> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final String __DB_NAME = "RecentDriver";

    public static final Class<RecentDriver> __ENTITY_CLASS = RecentDriver.class;

    public static final String __ENTITY_NAME = "RecentDriver";

    /**
     * Identifies RecentDriver in the stored model, as 3 does for Driver and 2 for DriverViolation.
     */
    public static final int __ENTITY_ID = 20;

    public static final CursorFactory<RecentDriver> __CURSOR_FACTORY = new RecentDriverCursor.Factory();

    @Internal
    static final RecentDriverIdGetter __ID_GETTER = new RecentDriverIdGetter();

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Internal
    static final class RecentDriverIdGetter implements IdGetter<RecentDriver> {
        @Override
        public long getId(RecentDriver object) {
            return object.getId();
        }
    }

}
