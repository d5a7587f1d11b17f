/*
 * Describes the TinyVehicle entity to ObjectBox: its name, model entity id, ten properties, id
 * getter and cursor factory. It also defines the two to-one relations to Eld and Driver.
 * TinyVehicleCursor reads the property ids from here when writing. The ToOne fields in TinyVehicle
 * are built from the RelationInfo constants here, so both classes depend on this metadata being
 * initialised first.
 */
package com.selredex.models.vehicle;

import com.selredex.models.Eld;
import com.selredex.models.Eld_;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.Driver_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "TinyVehicle". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TinyVehicle_ implements EntityInfo<TinyVehicle> {
    public final static String __DB_NAME = "TinyVehicle";

    public final static int __ENTITY_ID = 18;

    public final static String __ENTITY_NAME = "TinyVehicle";

    public final static Class<TinyVehicle> __ENTITY_CLASS = TinyVehicle.class;

    /**
     * getCursorFactory returns this single instance, so each TinyVehicleCursor is built by
     * TinyVehicleCursor.Factory.
     */
    public final static CursorFactory<TinyVehicle> __CURSOR_FACTORY = new TinyVehicleCursor.Factory();

    @Internal
    final static TinyVehicleIdGetter __ID_GETTER = new TinyVehicleIdGetter();

    /**
     * Static fields initialise in textual order, so this instance must stay above the RelationInfo
     * fields that pass it as their source entity.
     */
    public final static TinyVehicle_ __INSTANCE = new TinyVehicle_();

    /**
     * The second Property number is the property id used on writes. It does not follow declaration
     * order (year is 12 while eldRelationId is 6), so always read it from these constants.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property name = new Property(1, 3, String.class, "name");

    public final static Property version = new Property(2, 4, int.class, "version");

    public final static Property vin = new Property(3, 5, String.class, "vin");

    public final static Property year = new Property(4, 12, int.class, "year");

    public final static Property manufacturer = new Property(5, 13, String.class, "manufacturer");

    public final static Property model = new Property(6, 14, String.class, "model");

    public final static Property odometerType = new Property(7, 15, String.class, "odometerType");

    /**
     * eldRelationId and driverRelationId have no matching field in TinyVehicle. TinyVehicleCursor
     * fills them from the ToOne target ids.
     */
    public final static Property eldRelationId = new Property(8, 6, long.class, "eldRelationId");

    public final static Property driverRelationId = new Property(9, 7, long.class, "driverRelationId");

    /**
     * The array order follows each Property's first number, 0 through 9.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            version,
            vin,
            year,
            manufacturer,
            model,
            odometerType,
            eldRelationId,
            driverRelationId
    };

    public final static Property __ID_PROPERTY = id;

    /**
     * Links TinyVehicle to Eld through the getter, so the store can reach eldRelation on any
     * instance; eldRelationId is passed as the target id property.
     */
    public final static RelationInfo<Eld> eldRelation =
            new RelationInfo<>(TinyVehicle_.__INSTANCE, Eld_.__INSTANCE, eldRelationId,
                    new ToOneGetter<TinyVehicle>() {
                        @Override
                        public ToOne<Eld> getToOne(TinyVehicle entity) {
                            return entity.eldRelation;
                        }
                    });

    /**
     * Built like eldRelation but pointing at Driver: the getter hands back the public
     * driverRelation field, and driverRelationId holds the stored target id. driverRelationId must
     * be declared above this field, or it would still be null here.
     */
    public final static RelationInfo<Driver> driverRelation =
            new RelationInfo<>(TinyVehicle_.__INSTANCE, Driver_.__INSTANCE, driverRelationId,
                    new ToOneGetter<TinyVehicle>() {
                        @Override
                        public ToOne<Driver> getToOne(TinyVehicle entity) {
                            return entity.driverRelation;
                        }
                    });

    @Override
    public Class<TinyVehicle> getEntityClass() {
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
    public IdGetter<TinyVehicle> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TinyVehicle> getCursorFactory() {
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
    static final class TinyVehicleIdGetter implements IdGetter<TinyVehicle> {
        /**
         * Reads the id through getId() because the id field in TinyVehicle is private.
         */
        @Override
        public long getId(TinyVehicle object) {
            return object.getId();
        }
    }
}
