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
public final class Carrier_ implements EntityInfo<Carrier> {

    /** Identifies a particular entity type and is used to bind Java/DB entity types. */
    public static final int __ENTITY_ID = 13;

    public static final Class<Carrier> __ENTITY_CLASS = Carrier.class;

    /** Factory used to instantiate a Cursor. */
    public static final CursorFactory<Carrier> __CURSOR_FACTORY = new CarrierCursor.Factory();

    @Internal
    static final CarrierIdGetter __ID_GETTER = new CarrierIdGetter();

    public final static Carrier_ __INSTANCE = new Carrier_();

    /**
     * Indices run 0 to 7 and schema ids 1 to 8; here they differ by one for every property.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * Version is a primitive int, so it is always written and never skipped as null.
     */
    public final static Property version = new Property(1, 2, int.class, "version");

    public final static Property companyName = new Property(2, 3, String.class, "companyName");

    public final static Property usDotNumber = new Property(3, 4, String.class, "usDotNumber");

    public final static Property street = new Property(4, 5, String.class, "street");

    public final static Property city = new Property(5, 6, String.class, "city");

    public final static Property state = new Property(6, 7, String.class, "state");

    public final static Property postalCode = new Property(7, 8, String.class, "postalCode");

    /**
     * The array order must match each property's index, since lookups by index use it.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            version,
            companyName,
            usDotNumber,
            street,
            city,
            state,
            postalCode
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<Carrier> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /** Link to the corresponding CarrierCursor for queries. */
    @Override
    public CursorFactory<Carrier> getCursorFactory() {
        return Carrier_.__CURSOR_FACTORY;
    }

    /** For internal (utility) use to query an entity's ID. */
    @Override
    public IdGetter<Carrier> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class CarrierIdGetter implements IdGetter<Carrier> {
        @Override
        public long getId(Carrier object) {
            // Goes through getId, so the Carrier accessor decides what id is stored and reused.
            return object.getId();
        }
    }

    /**
     * The stored name is Carrier; changing it makes the database treat this as a different entity.
     */
    public static final String __DB_NAME = "Carrier";

    public static final String __ENTITY_NAME = "Carrier";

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
