/*
 * Declares the ObjectBox metadata for Driver: ten stored properties, the entity name, model id 3,
 * the id getter, the DriverCursor factory, and to-one links to DriverSettings, Signature and
 * DriverStatusRestrictions. Each link is a RelationInfo joining this entity's metadata, the
 * target's metadata, the long property holding the target id, and a getter for the ToOne field on
 * a Driver. Static fields initialize top to bottom, so the relation fields must stay below the
 * properties and __INSTANCE they reference, or they would receive null.
 */
package com.selredex.models.driver;

import com.selredex.models.user.Signature;
import com.selredex.models.user.Signature_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class Driver_ implements EntityInfo<Driver> {

    public static final Driver_ __INSTANCE = new Driver_();

    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    public static final Property version = new Property(1, 7, int.class, "version");

    public static final Property firstName = new Property(2, 8, String.class, "firstName");

    public static final Property lastName = new Property(3, 9, String.class, "lastName");

    public static final Property licenseState = new Property(4, 4, String.class, "licenseState");

    public static final Property licenseNumber = new Property(5, 3, String.class, "licenseNumber");

    /**
     * defaultSignatureId is a nullable Long and is separate from defaultSignatureRelationId, the
     * property the defaultSignatureRelation link uses.
     */
    public static final Property defaultSignatureId = new Property(6, 12, Long.class, "defaultSignatureId");

    /**
     * Each of the three RelationId properties is a long holding a target id for one of the links
     * declared further down.
     */
    public static final Property settingsRelationId = new Property(7, 10, long.class, "settingsRelationId");

    public static final Property defaultSignatureRelationId = new Property(8, 13, long.class, "defaultSignatureRelationId");

    public static final Property statusRestrictionsRelationId = new Property(9, 11, long.class, "statusRestrictionsRelationId");

    /**
     * Entries are in position order, while model ids run out of order: version is at position 1
     * with model id 7.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            version,
            firstName,
            lastName,
            licenseState,
            licenseNumber,
            defaultSignatureId,
            settingsRelationId,
            defaultSignatureRelationId,
            statusRestrictionsRelationId
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<Driver> getEntityClass() {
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
    public IdGetter<Driver> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Driver> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final String __DB_NAME = "Driver";

    public static final Class<Driver> __ENTITY_CLASS = Driver.class;

    public static final String __ENTITY_NAME = "Driver";

    public static final int __ENTITY_ID = 3;

    /**
     * DriverCursor.Factory builds the cursor the library uses to write Driver rows.
     */
    public static final CursorFactory<Driver> __CURSOR_FACTORY = new DriverCursor.Factory();

    @Internal
    static final DriverIdGetter __ID_GETTER = new DriverIdGetter();

    /**
     * The getter lets the library reach the ToOne on a Driver without reflection; the third
     * argument is the target id property.
     */
    public static final RelationInfo<DriverSettings> settingsRelation = new RelationInfo<>(__INSTANCE, DriverSettings_.__INSTANCE, settingsRelationId, new ToOneGetter<Driver>() {
        @Override
        public ToOne<DriverSettings> getToOne(Driver entity) {
            return entity.settingsRelation;
        }
    });

    /**
     * Links a Driver to a Signature through defaultSignatureRelationId, reading the ToOne from the
     * Driver's defaultSignatureRelation field.
     */
    public static final RelationInfo<Signature> defaultSignatureRelation = new RelationInfo<>(__INSTANCE, Signature_.__INSTANCE, defaultSignatureRelationId, new ToOneGetter<Driver>() {
        @Override
        public ToOne<Signature> getToOne(Driver entity) {
            return entity.defaultSignatureRelation;
        }
    });

    /**
     * Uses the same pattern for DriverStatusRestrictions, whose metadata is
     * DriverStatusRestrictions_; the stored link value is statusRestrictionsRelationId.
     */
    public static final RelationInfo<DriverStatusRestrictions> statusRestrictionsRelation = new RelationInfo<>(__INSTANCE, DriverStatusRestrictions_.__INSTANCE, statusRestrictionsRelationId, new ToOneGetter<Driver>() {
        @Override
        public ToOne<DriverStatusRestrictions> getToOne(Driver entity) {
            return entity.statusRestrictionsRelation;
        }
    });

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Internal
    static final class DriverIdGetter implements IdGetter<Driver> {
        @Override
        public long getId(Driver object) {
            // Reads the id through the entity's getId() accessor.
            return object.getId();
        }
    }

}
