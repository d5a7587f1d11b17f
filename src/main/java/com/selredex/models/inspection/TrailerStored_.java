/*
 * Describes the TrailerStored entity to ObjectBox. It gives the entity's name and id, its two
 * properties and the factory for TrailerStoredCursor. It also supplies the getter that reads the
 * id field. Queries use these Property constants, and the cursor reads their ids.
 */
package com.selredex.models.inspection;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TrailerStored". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TrailerStored_ implements EntityInfo<TrailerStored> {

    /**
     * Name and id constants must match the literals returned by getEntityName, getDbName and
     * getEntityId, which repeat them instead of reading the constants.
     */
    public static final String __DB_NAME = "TrailerStored";

    public static final int __ENTITY_ID = 24;

    public static final String __ENTITY_NAME = "TrailerStored";

    public static final Class<TrailerStored> __ENTITY_CLASS = TrailerStored.class;

    public static final CursorFactory<TrailerStored> __CURSOR_FACTORY = new TrailerStoredCursor.Factory();

    @Internal
    static final TrailerStoredIdGetter __ID_GETTER = new TrailerStoredIdGetter();

    public final static TrailerStored_ __INSTANCE = new TrailerStored_();

    /**
     * The first two arguments are the property's position in __ALL_PROPERTIES and the id that
     * TrailerStoredCursor passes when writing that column.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property trailerId = new Property(1, 2, String.class, "trailerId");

    /**
     * Array order must match each property's first constructor argument, with id at 0 and
     * trailerId at 1.
     */
    public final static Property[] __ALL_PROPERTIES = {
        id,
        trailerId
        };

    /**
     * Queries and the store identify rows through this id property.
     */
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<TrailerStored> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "TrailerStored";
    }

    @Override
    public int getEntityId() {
        // Kept equal to __ENTITY_ID; changing one without the other gives inconsistent entity
        // metadata.
        return 24;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TrailerStored> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TrailerStored> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "TrailerStored";
    }

    @Internal
    static final class TrailerStoredIdGetter implements IdGetter<TrailerStored> {
        @Override
        public long getId(TrailerStored object) {
            // Reads the field directly, matching how TrailerStoredCursor writes it.
            return object.id;
        }
    }

}
