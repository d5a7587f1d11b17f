/*
 * Static ObjectBox metadata for FullHomeTerminal: the entity id and names, each property with its
 * id, the id getter, the cursor factory and the to-one link to Carrier. FullHomeTerminalCursor
 * reads its property ids and id getter from here, and the store asks __CURSOR_FACTORY for cursors.
 * Static fields initialise in textual order, so __INSTANCE must stay above carrierRelation, which
 * passes it to RelationInfo. If the two were swapped, the relation would receive null.
 */
package com.selredex.models.terminal;

import com.selredex.models.Carrier;
import com.selredex.models.Carrier_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class FullHomeTerminal_ implements EntityInfo<FullHomeTerminal> {

    public static final Class<FullHomeTerminal> __ENTITY_CLASS = FullHomeTerminal.class;

    public static final String __DB_NAME = "FullHomeTerminal";

    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "FullHomeTerminal";

    public static final CursorFactory<FullHomeTerminal> __CURSOR_FACTORY = new FullHomeTerminalCursor.Factory();

    @Internal
    static final FullHomeTerminalIdGetter __ID_GETTER = new FullHomeTerminalIdGetter();

    /**
     * The first number is the property's position in __ALL_PROPERTIES and the second its id, which
     * cursors read through .id; true marks this as the id property.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property version = new Property(1, 2, int.class, "version");

    public final static Property street = new Property(2, 3, String.class, "street");

    public final static Property city = new Property(3, 4, String.class, "city");

    public final static Property state = new Property(4, 5, String.class, "state");

    public final static Property postalCode = new Property(5, 6, String.class, "postalCode");

    public final static Property timeZone = new Property(6, 7, String.class, "timeZone");

    public final static Property carrierId = new Property(7, 8, int.class, "carrierId");

    /**
     * Ids need not follow positions: this property sits at position 8 but has id 10, and the
     * cursor sends 10.
     */
    public final static Property carrierRelationId = new Property(8, 10, long.class, "carrierRelationId");

    /**
     * Entries stay in the order of each property's first constructor argument, 0 through 8.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            version,
            street,
            city,
            state,
            postalCode,
            timeZone,
            carrierId,
            carrierRelationId
    };

    public final static Property __ID_PROPERTY = id;
    public final static FullHomeTerminal_ __INSTANCE = new FullHomeTerminal_();

    /**
     * To-one link to Carrier whose target id is kept in carrierRelationId, which is passed as the
     * target id property.
     */
    public static final RelationInfo<Carrier> carrierRelation = new RelationInfo<>(__INSTANCE, Carrier_.__INSTANCE,
            carrierRelationId,

    new ToOneGetter<FullHomeTerminal>() {
        // Returns the entity's own ToOne field, the same object FullHomeTerminalCursor.put reads
        // directly.
        @Override
        public ToOne<Carrier> getToOne(FullHomeTerminal entity) {
            return entity.carrierRelation;
        }
    }

    );

    @Override
    public Class<FullHomeTerminal> getEntityClass() {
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
    public IdGetter<FullHomeTerminal> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FullHomeTerminal> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class FullHomeTerminalIdGetter implements IdGetter<FullHomeTerminal> {
        @Override
        public long getId(FullHomeTerminal object) {
            return object.getId();
        }
    }

}
