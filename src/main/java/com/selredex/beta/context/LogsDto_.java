/*
 * Describes the LogsDto entity to ObjectBox through the EntityInfo methods, all served from one
 * shared instance: its database name, entity id, property list, id getter and cursor factory.
 * LogsDtoCursor reads the property ids defined here when it writes, so the two classes must agree.
 */
package com.selredex.beta.context;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LogsDto_ implements EntityInfo<LogsDto> {
    public static final String __DB_NAME = "LogsDto";

    /**
     * Must agree with the model the store was built from.
     */
    public static final int __ENTITY_ID = 36;

    public static final String __ENTITY_NAME = "LogsDto";

    public static final Class<LogsDto> __ENTITY_CLASS = LogsDto.class;

    public static final CursorFactory<LogsDto> __CURSOR_FACTORY = new LogsDtoCursor.Factory();

    @Internal
    static final LogsDtoIdGetter __ID_GETTER = new LogsDtoIdGetter();

    /**
     * Each Property takes its position in __ALL_PROPERTIES first and its model id second, and the
     * true flag marks id as the primary key.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    public static final Property enabled = new Property(1, 2, Boolean.class, "enabled");

    public static final Property upload = new Property(2, 3, Boolean.class, "upload");

    /**
     * Model ids do not follow position here: rotationInSecs has id 6 and keepAliveInSecs has id 5.
     * LogsDtoCursor writes using these ids, so they must not be swapped to match the order.
     */
    public static final Property rotationInSecs = new Property(3, 6, Long.class, "rotationInSecs");

    public static final Property keepAliveInSecs = new Property(4, 5, Long.class, "keepAliveInSecs");

    public static final Property[] __ALL_PROPERTIES = {
        id,
        enabled,
        upload,
        rotationInSecs,
        keepAliveInSecs
    };

    public static final Property __ID_PROPERTY = id;

    public static final LogsDto_ __INSTANCE = new LogsDto_();

    @Override
    public Class<LogsDto> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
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
    public IdGetter<LogsDto> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LogsDto> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class LogsDtoIdGetter implements IdGetter<LogsDto> {
        @Override
        public long getId(LogsDto object) {
            // Reads the field directly, so an unsaved object reports the default id of 1.
            return object.id;
        }
    }
}
