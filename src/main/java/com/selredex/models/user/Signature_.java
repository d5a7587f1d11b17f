/*
 * Static ObjectBox metadata for Signature: the entity id and names, four properties with ids 1 to
 * 4, the id getter and the cursor factory. SignatureCursor reads its property ids and id getter
 * from here and passes __INSTANCE to its base constructor.
 */
package com.selredex.models.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Signature_ implements EntityInfo<Signature> {

    public static final Class<Signature> __ENTITY_CLASS = Signature.class;

    public static final String __DB_NAME = "Signature";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "Signature";

    public static final CursorFactory<Signature> __CURSOR_FACTORY = new SignatureCursor.Factory();

    @Internal
    static final SignatureIdGetter __ID_GETTER = new SignatureIdGetter();

    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * Declared as Long rather than long, so the value may be null; SignatureCursor then leaves it
     * unwritten.
     */
    public final static Property driverId = new Property(1, 2, Long.class, "driverId");

    public final static Property data = new Property(2, 3, String.class, "data");

    public final static Property version = new Property(3, 4, int.class, "version");

    /**
     * Entries follow each property's first constructor argument, 0 through 3.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            driverId,
            data,
            version
    };

    public final static Property __ID_PROPERTY = id;
    /**
     * Created after every property, so all fields it reports through the getters are already set.
     */
    public final static Signature_ __INSTANCE = new Signature_();

    @Override
    public Class<Signature> getEntityClass() {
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

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Signature> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Signature> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class SignatureIdGetter implements IdGetter<Signature> {
        @Override
        public long getId(Signature object) {
            return object.id;
        }
    }

}
