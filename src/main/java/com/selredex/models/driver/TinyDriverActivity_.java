/*
 * Declares the ObjectBox metadata for TinyDriverActivity: four properties, the entity name, model
 * id 16, the id getter, the TinyDriverActivityCursor factory and the driverRelation link to
 * Driver. TinyDriverActivityCursor takes the model ids of active, name and driverRelationId from
 * here when it writes. The link's getter gives the library the entity's ToOne field. The link is
 * declared after driverRelationId and __INSTANCE because static fields initialize in text order
 * and it needs both.
 */
package com.selredex.models.driver;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class TinyDriverActivity_ implements EntityInfo<TinyDriverActivity> {

    public static final TinyDriverActivity_ __INSTANCE = new TinyDriverActivity_();

    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * active is a boolean here; the cursor writes it as 1 or 0.
     */
    public static final Property active = new Property(1, 2, boolean.class, "active");

    public static final Property name = new Property(2, 3, String.class, "name");

    /**
     * Holds the id of the linked Driver, filled from driverRelation when the cursor writes.
     */
    public static final Property driverRelationId = new Property(3, 4, long.class, "driverRelationId");

    /**
     * Position order is id, active, name, driverRelationId, matching each Property's first
     * argument 0 to 3.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            active,
            name,
            driverRelationId
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<TinyDriverActivity> getEntityClass() {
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
    public IdGetter<TinyDriverActivity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TinyDriverActivity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final String __DB_NAME = "TinyDriverActivity";

    public static final Class<TinyDriverActivity> __ENTITY_CLASS = TinyDriverActivity.class;

    public static final String __ENTITY_NAME = "TinyDriverActivity";

    public static final int __ENTITY_ID = 16;

    public static final CursorFactory<TinyDriverActivity> __CURSOR_FACTORY = new TinyDriverActivityCursor.Factory();

    @Internal
    static final TinyDriverActivityIdGetter __ID_GETTER = new TinyDriverActivityIdGetter();

    /**
     * The target metadata is Driver_, so the link stores Driver ids; driverRelationId is the
     * target id property.
     */
    public static final RelationInfo<Driver> driverRelation = new RelationInfo<>(__INSTANCE, Driver_.__INSTANCE, driverRelationId, new ToOneGetter<TinyDriverActivity>() {
        @Override
        public ToOne<Driver> getToOne(TinyDriverActivity entity) {
            return entity.driverRelation;
        }
    });

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Internal
    static final class TinyDriverActivityIdGetter implements IdGetter<TinyDriverActivity> {
        @Override
        public long getId(TinyDriverActivity object) {
            // Reads the id through getId(), the accessor paired with the setId the cursor calls
            // after a put.
            return object.getId();
        }
    }

}
