/*
 * Describes the DriverSettings entity to ObjectBox. It records the database name, entity id 4, and
 * for each property its position, id, stored type and converter, along with the id getter and the
 * cursor factory. Everything is built once in the static block and then returned unchanged by the
 * EntityInfo methods. DriverSettingsCursor reads its property ids from the constants here.
 */
package com.selredex.models.driver;

import com.selredex.models.event.cloud.dictionary.Restart;
import com.selredex.utils.converters.RestartConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DriverSettings_ implements EntityInfo<DriverSettings> {
    public static final Property[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "DriverSettings";
    @Internal
    static final DriverSettings_.DriverSettingsIdGetter __ID_GETTER;
    public static final Property __ID_PROPERTY;
    public static final DriverSettings_ __INSTANCE;
    public static final Class<DriverSettings> __ENTITY_CLASS;
    public static final CursorFactory<DriverSettings> __CURSOR_FACTORY;
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "DriverSettings";
    public static final Property id;
    public static final Property cycleRestart;
    public static final Property cargoType;
    public static final Property dutyCycle;
    public static final Property restBreak;
    public static final Property restart;

    static {
        __INSTANCE = new DriverSettings_();
        // Arguments are position, property id, stored type, name, id flag and database name, then
        // the converter and entity-side type for converted fields. The cursor writes under the id,
        // not the position: cycleRestart is at position 1 but id 3, and cargoType is at position 2
        // with id 2.
        id = new Property(0, 1, Long.TYPE, "id", true, "id");
        cycleRestart = new Property(1, 3, Integer.class, "cycleRestart");
        cargoType = new Property(2, 2, String.class, "cargoType", false, "cargoType", DriverSettings.CargoTypeConverter.class, DriverSettings.CargoType.class);
        dutyCycle = new Property(3, 4, String.class, "dutyCycle", false, "dutyCycle", DriverSettings.DutyCycleConverter.class, DriverSettings.DutyCycle.class);
        // restBreak and restart are stored as primitive ints; their converters map the enum values
        // to and from those numbers.
        restBreak = new Property(4, 5, Integer.TYPE, "restBreak", false, "restBreak", DriverSettings.RestBreakConverter.class, DriverSettings.RestBreak.class);
        restart = new Property(5, 6, Integer.TYPE, "restart", false, "restart", RestartConverter.class, Restart.class);
        // Listed in position order, so index i matches each property's first constructor argument.
        __ALL_PROPERTIES = new Property[]{id, cycleRestart, cargoType, dutyCycle, restBreak, restart};
        __ID_PROPERTY = id;
        __ENTITY_CLASS = DriverSettings.class;
        __CURSOR_FACTORY = new DriverSettingsCursor.Factory();
        __ID_GETTER = new DriverSettings_.DriverSettingsIdGetter();
    }

    public DriverSettings_() {
    }

    public Class<DriverSettings> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the same literal as __DB_NAME, as getEntityId does for __ENTITY_ID, so each pair
     * must change together.
     */
    public String getDbName() {
        return "DriverSettings";
    }

    public int getEntityId() {
        return 4;
    }

    public String getEntityName() {
        return "DriverSettings";
    }

    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<DriverSettings> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<DriverSettings> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class DriverSettingsIdGetter implements IdGetter<DriverSettings> {
        DriverSettingsIdGetter() {
        }

        /**
         * Reads the package-private field directly; 0 means the entity has not been stored yet.
         */
        public long getId(DriverSettings object) {
            return object.id;
        }
    }
}
