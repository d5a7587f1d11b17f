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
public final class Eld_ implements EntityInfo<Eld> {

    /** Identifies a particular entity type and is used to bind Java/DB entity types. */
    public static final int __ENTITY_ID = 7;

    public static final Class<Eld> __ENTITY_CLASS = Eld.class;

    /** Factory used to instantiate a Cursor. */
    public static final CursorFactory<Eld> __CURSOR_FACTORY = new EldCursor.Factory();

    @Internal
    static final EldIdGetter __ID_GETTER = new EldIdGetter();

    public final static Eld_ __INSTANCE = new Eld_();

    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property carrierId = new Property(1, 2, int.class, "carrierId");

    public final static Property key = new Property(2, 3, String.class, "key");

    /**
     * firmwareVersion sits at index 3 but has schema id 8, since schema ids do not follow list
     * order; the cursor writes by schema id.
     */
    public final static Property firmwareVersion = new Property(3, 8, String.class, "firmwareVersion");

    /**
     * Later properties have equal index and schema id, unlike firmwareVersion above.
     */
    public final static Property macAddress = new Property(4, 4, String.class, "macAddress");

    public final static Property name = new Property(5, 5, String.class, "name");

    public final static Property serialNumber = new Property(6, 6, String.class, "serialNumber");

    public final static Property version = new Property(7, 7, int.class, "version");

    /**
     * Order follows each property's index, not its schema id.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            carrierId,
            key,
            firmwareVersion,
            macAddress,
            name,
            serialNumber,
            version
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<Eld> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /** Link to the corresponding EldCursor for queries. */
    @Override
    public CursorFactory<Eld> getCursorFactory() {
        return Eld_.__CURSOR_FACTORY;
    }

    /** For internal (utility) use to query an entity's ID. */
    @Override
    public IdGetter<Eld> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class EldIdGetter implements IdGetter<Eld> {
        @Override
        public long getId(Eld object) {
            // Uses the entity's getter, matching how EldCursor reads and sets the id.
            return object.getId();
        }
    }

    /**
     * The stored name is Eld; renaming it makes existing rows unreachable.
     */
    public static final java.lang.String __DB_NAME = "Eld";

    public static final java.lang.String __ENTITY_NAME = "Eld";

    @Override
    public java.lang.String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public java.lang.String getEntityName() {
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
