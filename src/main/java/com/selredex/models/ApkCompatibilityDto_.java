package com.selredex.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Holds meta data like schema IDs about the class's properties.
 * Implements EntityInfo interface: defines class Entity and id property
 * and provides a cursor factory.
 */
public final class ApkCompatibilityDto_ implements EntityInfo<ApkCompatibilityDto> {

    /** Identifies a particular entity type and is used to bind Java/DB entity types. */
    public static final int __ENTITY_ID = 32;

    public static final Class<ApkCompatibilityDto> __ENTITY_CLASS = ApkCompatibilityDto.class;

    /** Factory used to instantiate a Cursor. */
    public static final CursorFactory<ApkCompatibilityDto> __CURSOR_FACTORY = new ApkCompatibilityDtoCursor.Factory();

    @Internal
    static final ApkCompatibilityDtoIdGetter __ID_GETTER = new ApkCompatibilityDtoIdGetter();

    public final static ApkCompatibilityDto_ __INSTANCE = new ApkCompatibilityDto_();

    /**
     * Property arguments are index in the list, schema id, type and name; the trailing true marks
     * the id property.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * Schema ids, not list positions, are what the cursor writes with; changing one breaks reading
     * stored rows.
     */
    public final static Property minVersion = new Property(1, 2, Integer.class, "minVersion");

    public final static Property minVersionGraceDueDate = new Property(2, 3, Long.class, "minVersionGraceDueDate");

    /**
     * Order here follows the index in each Property, starting from id at index 0.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            minVersion,
            minVersionGraceDueDate
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<ApkCompatibilityDto> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /** Link to the corresponding ApkCompatibilityDtoCursor for queries. */
    @Override
    public CursorFactory<ApkCompatibilityDto> getCursorFactory() {
        return ApkCompatibilityDto_.__CURSOR_FACTORY;
    }

    /** For internal (utility) use to query an entity's ID. */
    @Override
    public IdGetter<ApkCompatibilityDto> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class ApkCompatibilityDtoIdGetter implements IdGetter<ApkCompatibilityDto> {
        @Override
        public long getId(ApkCompatibilityDto object) {
            // Reads the public field directly because ApkCompatibilityDto has no getter for its
            // id.
            return object.id;
        }
    }

    /**
     * The database name and entity name are the same string, so renaming the class without
     * updating both breaks lookup of stored data.
     */
    public static final String __DB_NAME = "ApkCompatibilityDto";

    public static final String __ENTITY_NAME = "ApkCompatibilityDto";

    @Override
    public java.lang.String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

}
