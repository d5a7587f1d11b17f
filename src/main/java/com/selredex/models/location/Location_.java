/*
 * Describes the Location entity to ObjectBox. Each Property pairs a position, a property id, a
 * Java type and a name, and the static fields expose the entity name, entity id, id getter and
 * cursor factory that the store reads. LocationCursor copies the property ids into its own
 * constants when its class loads.
 */
package com.selredex.models.location;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.joda.time.DateTime;

public final class Location_ implements EntityInfo<Location> {
    // Leave initializers here on separate lines for easier modification. @formatter:off
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");
    public static final Property timestamp = new Property(1, 2, String.class, "timestamp", false, "timestamp", Location.DateTimeStringConverter.class, DateTime.class);
    public static final Property latitude = new Property(2, 3, float.class, "latitude");
    public static final Property longitude = new Property(3, 4, float.class, "longitude");
    public static final Property sent = new Property(4, 5, boolean.class, "sent");
    // @formatter:on
    public static final String __DB_NAME = "Location";
    public static final Property __ID_PROPERTY = id;
    public static final Class<Location> __ENTITY_CLASS = Location.class;
    public static final String __ENTITY_NAME = "Location";
    /**
     * getEntityId returns the same literal, so both must be changed together.
     */
    public static final int __ENTITY_ID = 9;
    public static final Location_ __INSTANCE = new Location_();
    public static final CursorFactory<Location> __CURSOR_FACTORY = new LocationCursor.Factory();
    @Internal
    static final LocationIdGetter __ID_GETTER = new LocationIdGetter();
    /**
     * Listed in the order of each Property's first constructor argument, 0 to 4.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            timestamp,
            latitude,
            longitude,
            sent
    };

    @Override
    public Class<Location> getEntityClass() {
        return Location.class;
    }

    @Override
    public String getEntityName() {
        return "Location";
    }

    @Override
    public int getEntityId() {
        return 9;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Location> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "Location";
    }

    public Property getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<Location> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the package-private id field directly, which works because it is in the same package
     * as Location.
     */
    @Internal
    static final class LocationIdGetter implements IdGetter<Location> {
        @Override
        public long getId(Location object) {
            return object.id;
        }
    }

}
