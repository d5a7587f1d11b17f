/*
 * Describes the Trailer entity to ObjectBox. It gives the entity's name and id, its three
 * properties and the cursor factory. It also defines two relations: inspection, whose target id
 * lives in the inspectionId column, and the to-many defectsRelation. TrailerCursor reads the
 * property ids from here, and Trailer builds its relation fields from the RelationInfo objects.
 * The static fields initialise top to bottom, so __INSTANCE and inspectionId must stay declared
 * above the relations that use them.
 */
package com.selredex.models.inspection;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "Trailer". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Trailer_ implements EntityInfo<Trailer> {

    /**
     * These constants repeat the literals returned by getEntityName, getDbName and getEntityId and
     * must be changed together with them.
     */
    public static final String __DB_NAME = "Trailer";

    public static final int __ENTITY_ID = 23;

    public static final String __ENTITY_NAME = "Trailer";

    public static final Class<Trailer> __ENTITY_CLASS = Trailer.class;

    public static final CursorFactory<Trailer> __CURSOR_FACTORY = new TrailerCursor.Factory();

    @Internal
    static final TrailerIdGetter __ID_GETTER = new TrailerIdGetter();

    public final static Trailer_ __INSTANCE = new Trailer_();

    /**
     * The first two arguments are the position in __ALL_PROPERTIES and the property id that
     * TrailerCursor uses when writing the column.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property trailerId = new Property(1, 2, String.class, "trailerId");

    /**
     * Holds the id of the related Inspection; TrailerCursor fills it from the ToOne's target id,
     * and 0 means no target.
     */
    public final static Property inspectionId = new Property(2, 3, long.class, "inspectionId");

    /**
     * Order must follow the first constructor argument of each property: id, trailerId,
     * inspectionId.
     */
    public final static Property[] __ALL_PROPERTIES = {
        id,
        trailerId,
        inspectionId
        };

    public final static Property __ID_PROPERTY = id;

    /**
     * The inspectionId argument is the target-id property; the ToOneGetter lets the store reach
     * entity.inspection without reflection.
     */
    public final static RelationInfo<Inspection> inspection = new RelationInfo<>(Trailer_.__INSTANCE,
        Inspection_.__INSTANCE, inspectionId, new ToOneGetter<Trailer>() {
        @Override
        public ToOne<Inspection> getToOne(Trailer entity) {
            return entity.inspection;
        }
    });

    /**
     * Reached through the ToManyGetter so the store can read and apply the entity's defect links
     * when the trailer is put.
     */
    public final static RelationInfo<Defect> defectsRelation = new RelationInfo<>(Trailer_.__INSTANCE,
        Defect_.__INSTANCE, new ToManyGetter<Trailer>() {
        @Override
        public List<Defect> getToMany(Trailer entity) {
            return entity.defectsRelation;
        }
    }, 5);

    @Override
    public Class<Trailer> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "Trailer";
    }

    @Override
    public int getEntityId() {
        return 23;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Trailer> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Trailer> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "Trailer";
    }

    @Internal
    static final class TrailerIdGetter implements IdGetter<Trailer> {
        @Override
        public long getId(Trailer object) {
            // Goes through Trailer.getId, the same value TrailerCursor passes into put.
            return object.getId();
        }
    }

}
