/*
 * Describes the VehicleContext entity to ObjectBox: its name, model entity id, eight properties,
 * id getter and cursor factory. It also defines the to-one relations to TinyVehicle and Eld.
 * VehicleContextCursor reads the property ids from here when writing. The ToOne fields in
 * VehicleContext are built from the vehicle and eld RelationInfo constants, so those must be
 * initialised before any VehicleContext object is created.
 */
package com.selredex.models.vehicle;

import com.selredex.models.Eld;
import com.selredex.models.Eld_;
import com.selredex.utils.converters.DateTimeLongConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;

/**
 * Properties for entity "VehicleContext". Can be used for QueryBuilder and for referencing DB names.
 */
public final class VehicleContext_ implements EntityInfo<VehicleContext> {
    public final static String __DB_NAME = "VehicleContext";

    public final static int __ENTITY_ID = 30;

    public final static String __ENTITY_NAME = "VehicleContext";

    public final static Class<VehicleContext> __ENTITY_CLASS = VehicleContext.class;

    /**
     * getCursorFactory returns this one instance, so every VehicleContextCursor comes from
     * VehicleContextCursor.Factory.
     */
    public final static CursorFactory<VehicleContext> __CURSOR_FACTORY = new VehicleContextCursor.Factory();

    @Internal
    final static VehicleContextIdGetter __ID_GETTER = new VehicleContextIdGetter();

    /**
     * Static fields initialise in textual order, so this instance must stay above the RelationInfo
     * fields that pass it as their source entity.
     */
    public final static VehicleContext_ __INSTANCE = new VehicleContext_();

    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * Stored as a long, but declared with DateTimeLongConverter and DateTime so the value maps to
     * and from DateTime. VehicleContextCursor converts it with its own converter before writing.
     */
    public final static Property timestamp = new Property(1, 2, long.class, "timestamp", false, "timestamp", DateTimeLongConverter.class, DateTime.class);

    public final static Property engineHours = new Property(2, 3, long.class, "engineHours");

    public final static Property odometer = new Property(3, 4, long.class, "odometer");

    public final static Property latitude = new Property(4, 5, float.class, "latitude");

    public final static Property longitude = new Property(5, 6, float.class, "longitude");

    /**
     * vehicleId and eldId have no matching field in VehicleContext. VehicleContextCursor writes
     * the ToOne target ids into them.
     */
    public final static Property vehicleId = new Property(6, 9, long.class, "vehicleId");

    public final static Property eldId = new Property(7, 10, long.class, "eldId");

    /**
     * The array order follows each Property's first number, 0 through 7.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            timestamp,
            engineHours,
            odometer,
            latitude,
            longitude,
            vehicleId,
            eldId
    };

    public final static Property __ID_PROPERTY = id;

    /**
     * vehicleId must be declared above this field, or it would still be null when this
     * RelationInfo is built. The getter returns the public vehicle field so the store can reach
     * the link on any instance.
     */
    public final static RelationInfo<TinyVehicle> vehicle =
            new RelationInfo<>(VehicleContext_.__INSTANCE, TinyVehicle_.__INSTANCE, vehicleId,
                    new ToOneGetter<VehicleContext>() {
                        @Override
                        public ToOne<TinyVehicle> getToOne(VehicleContext entity) {
                            return entity.vehicle;
                        }
                    });

    /**
     * Built like vehicle but pointing at Eld, with eldId holding the stored target id.
     */
    public final static RelationInfo<Eld> eld =
            new RelationInfo<>(VehicleContext_.__INSTANCE, Eld_.__INSTANCE, eldId,
                    new ToOneGetter<VehicleContext>() {
                        @Override
                        public ToOne<Eld> getToOne(VehicleContext entity) {
                            return entity.eld;
                        }
                    });

    @Override
    public Class<VehicleContext> getEntityClass() {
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

    /**
     * Returns id, the only property built with the id flag.
     */
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VehicleContext> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VehicleContext> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * @see io.objectbox.annotation.apihint.Internal
     */
    @Internal
    static final class VehicleContextIdGetter implements IdGetter<VehicleContext> {
        /**
         * Reads the id field directly, the same field VehicleContextCursor.put fills with the
         * assigned id.
         */
        @Override
        public long getId(VehicleContext object) {
            return object.id;
        }
    }
}
