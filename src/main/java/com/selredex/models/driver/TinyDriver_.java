/*
 * Describes the TinyDriver entity to ObjectBox: its name, entity id 17, seven properties with
 * their index and property id, an id getter, the cursor factory and the ToOne relation to Driver.
 * The store works through the EntityInfo methods to find the entity class, properties, id getter
 * and cursor factory. TinyDriverCursor reads its property ids and its id getter from the static
 * fields here.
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

/**
 * ObjectBox generated class.
 */
public final class TinyDriver_ implements EntityInfo<TinyDriver> {

    public final static String __DB_NAME = "TinyDriver";

    public static final Class<TinyDriver> __ENTITY_CLASS = TinyDriver.class;

    public static final CursorFactory<TinyDriver> __CURSOR_FACTORY = new TinyDriverCursor.Factory();
    /**
     * TinyDriverCursor copies this getter into its own static field, so it must be set before that
     * cursor class initializes.
     */
    @Internal
    static final TinyDriverIdGetter __ID_GETTER = new TinyDriverIdGetter();

    /**
     * The first argument is the property's index, in the same order as __ALL_PROPERTIES; the
     * second is the property id that the cursor passes to its native calls; true marks id as the
     * id property.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property version = new Property(1, 2, int.class, "version");

    public final static Property firstName = new Property(2, 3, String.class, "firstName");

    public final static Property lastName = new Property(3, 4, String.class, "lastName");

    public final static Property licenseNumber = new Property(4, 5, String.class, "licenseNumber");

    public final static Property licenseState = new Property(5, 6, String.class, "licenseState");

    /**
     * Holds the target id of driverRelation; the cursor's put fills it from the ToOne's
     * getTargetId.
     */
    public final static Property driverRelationId = new Property(6, 7, long.class, "driverRelationId");

    /**
     * Lists the properties in index order, 0 for id through 6 for driverRelationId.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            version,
            firstName,
            lastName,
            licenseNumber,
            licenseState,
            driverRelationId
    };

    public final static Property __ID_PROPERTY = id;
    public static final int __ENTITY_ID = 17;
    public static final String __ENTITY_NAME = "TinyDriver";

    /**
     * Declared before driverRelation because static fields initialize in order and the
     * RelationInfo below takes this instance; placed after it, the relation would receive null.
     */
    public final static TinyDriver_ __INSTANCE = new TinyDriver_();

    /**
     * The third argument is the target-id property of the relation; the getter reaches the
     * ToOne directly.
     */
    public static final RelationInfo<Driver> driverRelation =
            new RelationInfo<>(__INSTANCE, Driver_.__INSTANCE,
                    driverRelationId,
                    new ToOneGetter<TinyDriver>() {
                        @Override
                        public ToOne<Driver> getToOne(TinyDriver entity) {
                            return entity.driverRelation;
                        }
                    }
            );

    @Override
    public Class<TinyDriver> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<TinyDriver> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TinyDriver> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class TinyDriverIdGetter implements IdGetter<TinyDriver> {
        @Override
        public long getId(TinyDriver object) {
            return object.getId();
        }
    }

}
