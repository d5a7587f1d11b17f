/*
 * Static metadata ObjectBox uses for CustomCarrier, entity id 27: the names, three property
 * descriptors, the id getter and the cursor factory. CustomCarrierCursor reads its property ids
 * and id getter from here and hands __INSTANCE to its base cursor, so changing a property id here
 * changes where put writes that value.
 */
package com.selredex.models.driver;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CustomCarrier". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CustomCarrier_ implements EntityInfo<CustomCarrier> {

    public static final String __DB_NAME = "CustomCarrier";

    public static final int __ENTITY_ID = 27;

    public static final String __ENTITY_NAME = "CustomCarrier";

    public static final Class<CustomCarrier> __ENTITY_CLASS = CustomCarrier.class;

    public static final CursorFactory<CustomCarrier> __CURSOR_FACTORY = new CustomCarrierCursor.Factory();
    @Internal
    static final CustomCarrierIdGetter __ID_GETTER = new CustomCarrierIdGetter();

    public final static CustomCarrier_ __INSTANCE = new CustomCarrier_();

    /**
     * Arguments are ordinal, property id, type, name, an id flag and the database name; the id is
     * property 1, companyName 2 and usDotNumber 3.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property companyName = new Property(1, 2, String.class, "companyName");

    public final static Property usDotNumber = new Property(2, 3, String.class, "usDotNumber");

    /**
     * Kept in ordinal order 0, 1, 2, matching each property's first argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property[] __ALL_PROPERTIES = {
            id,
            companyName,
            usDotNumber
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<CustomCarrier> getEntityClass() {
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
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CustomCarrier> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CustomCarrier> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class CustomCarrierIdGetter implements IdGetter<CustomCarrier> {
        @Override
        public long getId(CustomCarrier object) {
            // Reads the public id field directly; the cursor's getId goes through here.
            return object.id;
        }
    }

}
