/*
 * Static metadata ObjectBox uses for FileUploadTime: the entity id and names, three property
 * descriptors, the id getter and the cursor factory. FileUploadTimeCursor reads its property ids
 * and id getter from here and passes __INSTANCE to its base cursor, so changing a property id here
 * changes which slot put writes that value to.
 */
package com.selredex.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FileUploadTime". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FileUploadTime_ implements EntityInfo<FileUploadTime> {

    public static final String __DB_NAME = "FileUploadTime";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "FileUploadTime";

    public static final Class<FileUploadTime> __ENTITY_CLASS = FileUploadTime.class;

    public static final CursorFactory<FileUploadTime> __CURSOR_FACTORY = new FileUploadTimeCursor.Factory();
    @Internal
    static final FileUploadTimeIdGetter __ID_GETTER = new FileUploadTimeIdGetter();

    public final static FileUploadTime_ __INSTANCE = new FileUploadTime_();

    /**
     * Arguments are ordinal, property id, type, name, an id flag and the database name; the cursor
     * uses the second value, so id is 1, fileName 2 and updatedAt 3.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property fileName = new Property(1, 2, String.class, "fileName");

    public final static Property updatedAt = new Property(2, 3, long.class, "updatedAt");

    /**
     * Kept in ordinal order 0, 1, 2, matching the first argument of each property.
     */
    @SuppressWarnings("unchecked")
    public final static Property[] __ALL_PROPERTIES = {
            id,
            fileName,
            updatedAt
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<FileUploadTime> getEntityClass() {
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
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FileUploadTime> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FileUploadTime> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class FileUploadTimeIdGetter implements IdGetter<FileUploadTime> {
        @Override
        public long getId(FileUploadTime object) {
            // Reads the id straight from the entity; the cursor's getId delegates here.
            return object.getId();
        }
    }

}
