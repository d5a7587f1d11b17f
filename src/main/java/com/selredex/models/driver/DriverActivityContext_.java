/*
 * Describes the DriverActivityContext entity to ObjectBox. It declares one Property per stored
 * field with its position and property id, the entity's names and entity id, and RelationInfo
 * objects that tie the three ToOne fields to their target entities. It also supplies the id getter
 * and cursor factory that DriverActivityContextCursor relies on. Static initialisers run in
 * textual order: __INSTANCE is built first, then the properties, and only after that the arrays
 * and relations that refer to them.
 */
package com.selredex.models.driver;

import com.selredex.models.terminal.FullHomeTerminal;
import com.selredex.models.terminal.FullHomeTerminal_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class DriverActivityContext_ implements EntityInfo<DriverActivityContext> {
    public static final Property active;
    public static final RelationInfo<CustomCarrier> customCarrierRelation;
    public static final Property customCarrierRelationId;
    public static final Property driverCanChangeCustomCarrier;
    public static final Property driverId;
    public static final Property driverRelationId;
    public static final Property hash;
    public static final Property homeTerminalId;
    public static final RelationInfo<FullHomeTerminal> homeTerminalRelation;
    public static final Property homeTerminalRelationId;
    public static final Property id;
    public static final Property version;
    public static final DriverActivityContext_ __INSTANCE = new DriverActivityContext_();

    static {
        // The first number is the position in __ALL_PROPERTIES and the second the property id the
        // cursor writes with; they differ, e.g. active is at position 1 but has id 6. The trailing
        // true marks id as the id property.
        id = new Property(0, 1, Long.TYPE, "id", true, "id");
        active = new Property(1, 6, Boolean.TYPE, "active");
        version = new Property(2, 2, Integer.TYPE, "version");
        driverId = new Property(3, 3, Integer.TYPE, "driverId");
        homeTerminalId = new Property(4, 4, Integer.TYPE, "homeTerminalId");
        driverCanChangeCustomCarrier = new Property(5, 5, Boolean.TYPE, "driverCanChangeCustomCarrier");
        hash = new Property(6, 7, Integer.TYPE, "hash");
        driverRelationId = new Property(7, 10, Long.TYPE, "driverRelationId");
        homeTerminalRelationId = new Property(8, 9, Long.TYPE, "homeTerminalRelationId");
        customCarrierRelationId = new Property(9, 11, Long.TYPE, "customCarrierRelationId");
    }

    @Override
    public String getDbName() {
        return "DriverActivityContext";
    }

    @Override
    public final Class<DriverActivityContext> getEntityClass() {
        return DriverActivityContext.class;
    }

    @Override
    public String getEntityName() {
        return "DriverActivityContext";
    }

    @Override
    public int getEntityId() {
        return 14;
    }

    @Override
    public CursorFactory<DriverActivityContext> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DriverActivityContext> getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * This array must stay below the static block that assigns the properties. Otherwise it would
     * be filled with nulls, because those static finals are still unassigned when it is built. Its
     * order matches the first Property argument.
     */
    public static final Property __ALL_PROPERTIES[] = {id, active, version, driverId, homeTerminalId, driverCanChangeCustomCarrier, hash, driverRelationId, homeTerminalRelationId, customCarrierRelationId};
    public static final String __DB_NAME = "DriverActivityContext";
    public static final int __ENTITY_ID = 14;

    static {
        DriverActivityContext_ driverRelationSource = __INSTANCE;
        // Each relation links this entity to the target's metadata. It names the property holding
        // the target id and supplies a getter that returns the matching ToOne field from an
        // object.
        driverRelation = new RelationInfo<>(driverRelationSource, Driver_.__INSTANCE, driverRelationId, new ToOneGetter<DriverActivityContext>() {
            @Override
            public ToOne<Driver> getToOne(DriverActivityContext object) {
                return object.driverRelation;
            }
        });
        DriverActivityContext_ homeTerminalRelationSource = __INSTANCE;
        homeTerminalRelation = new RelationInfo<>(homeTerminalRelationSource, FullHomeTerminal_.__INSTANCE, homeTerminalRelationId, new ToOneGetter<DriverActivityContext>() {
            @Override
            public ToOne<FullHomeTerminal> getToOne(DriverActivityContext object) {
                return object.homeTerminalRelation;
            }
        });
        DriverActivityContext_ customCarrierRelationSource = __INSTANCE;
        customCarrierRelation = new RelationInfo<>(customCarrierRelationSource, CustomCarrier_.__INSTANCE, customCarrierRelationId, new ToOneGetter<DriverActivityContext>() {
            @Override
            public ToOne<CustomCarrier> getToOne(DriverActivityContext object) {
                return object.customCarrierRelation;
            }
        });
    }

    public static final Property __ID_PROPERTY = id;

    @Internal
    static final class DriverActivityContextIdGetter implements IdGetter<DriverActivityContext> {
        DriverActivityContextIdGetter() {
        }

        @Override
        public long getId(DriverActivityContext driverActivityContext) {
            return driverActivityContext.id;
        }
    }

    public static final RelationInfo<Driver> driverRelation;

    @Internal
    static final DriverActivityContextIdGetter __ID_GETTER = new DriverActivityContextIdGetter();

    /**
     * Creating the nested Factory does not initialise DriverActivityContextCursor. That cursor's
     * static block reads __ID_GETTER only later, after this class has finished initialising.
     */
    public static final CursorFactory<DriverActivityContext> __CURSOR_FACTORY = new DriverActivityContextCursor.Factory();

    public static final Class<DriverActivityContext> __ENTITY_CLASS = DriverActivityContext.class;
    public static final String __ENTITY_NAME = "DriverActivityContext";
}
