/*
 * Static ObjectBox metadata for User: the entity id and names, five properties with ids 1 to 5,
 * the id getter and the cursor factory. UserCursor reads its property ids from these Property
 * fields, and the store obtains cursors through __CURSOR_FACTORY. Because static fields initialise
 * in order, __INSTANCE is built after all of the properties it exposes.
 */
package com.selredex.models.user;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class User_ implements EntityInfo<User> {

    public static final Class<User> __ENTITY_CLASS = User.class;

    public static final String __DB_NAME = "User";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "User";

    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    @Internal
    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Arguments are position in __ALL_PROPERTIES, property id, Java type and name; true marks the
     * id property, stored under the name "id".
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property email = new Property(1, 2, String.class, "email");

    public final static Property phone = new Property(2, 3, String.class, "phone");

    public final static Property username = new Property(3, 4, String.class, "username");

    /**
     * An int, so version is always written and never skipped as null, unlike the three strings.
     */
    public final static Property version = new Property(4, 5, int.class, "version");

    /**
     * Array order must match each property's first constructor argument, 0 through 4.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            email,
            phone,
            username,
            version
    };

    public final static Property __ID_PROPERTY = id;
    public final static User_ __INSTANCE = new User_();

    @Override
    public Class<User> getEntityClass() {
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
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class UserIdGetter implements IdGetter<User> {
        @Override
        public long getId(User object) {
            return object.getId();
        }
    }

}
