/*
 * Describes the stored DriverStatusRestrictions entity to the ObjectBox library. It holds one
 * Property per stored field, the entity's name and model id, the id getter and the cursor factory.
 * The library reaches these through the shared __INSTANCE, and the query API builds conditions
 * from the public Property fields. Every getter returns a static field, so values are read at call
 * time, not when __INSTANCE is constructed.
 */
package com.selredex.models.driver;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DriverStatusRestrictions_ implements EntityInfo<DriverStatusRestrictions> {

    public static final DriverStatusRestrictions_ __INSTANCE = new DriverStatusRestrictions_();

    /**
     * The first number is the property's position in __ALL_PROPERTIES and the second is its id in
     * the stored model. The true marks it as the id property, and the last argument is its
     * database name.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * Position and model id differ here: yardMoveEnabled sits at position 1 but carries model id
     * 5, which is the value its .id field returns.
     */
    public static final Property yardMoveEnabled = new Property(1, 5, boolean.class, "yardMoveEnabled");

    public static final Property last16HoursConditionEnabled = new Property(2, 3, boolean.class, "last16HoursConditionEnabled");

    public static final Property personalConveyanceEnabled = new Property(3, 4, boolean.class, "personalConveyanceEnabled");

    /**
     * Entries are in position order, matching each Property's first argument from 0 to 3, not
     * their model ids.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            yardMoveEnabled,
            last16HoursConditionEnabled,
            personalConveyanceEnabled
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<DriverStatusRestrictions> getEntityClass() {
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
    public IdGetter<DriverStatusRestrictions> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DriverStatusRestrictions> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final String __DB_NAME = "DriverStatusRestrictions";

    public static final Class<DriverStatusRestrictions> __ENTITY_CLASS = DriverStatusRestrictions.class;

    public static final String __ENTITY_NAME = "DriverStatusRestrictions";

    public static final int __ENTITY_ID = 5;

    public static final CursorFactory<DriverStatusRestrictions> __CURSOR_FACTORY = new DriverStatusRestrictionsCursor.Factory();

    @Internal
    static final DriverStatusRestrictionsIdGetter __ID_GETTER = new DriverStatusRestrictionsIdGetter();

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Internal
    static final class DriverStatusRestrictionsIdGetter implements IdGetter<DriverStatusRestrictions> {
        @Override
        public long getId(DriverStatusRestrictions object) {
            // Reads the public id field directly, not through an accessor.
            return object.id;
        }
    }

}
