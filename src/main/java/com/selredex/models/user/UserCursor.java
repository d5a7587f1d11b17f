/*
 * Stores User entities in ObjectBox with one native call flagged both PUT_FLAG_FIRST and
 * PUT_FLAG_COMPLETE. The email, phone and username fit three of the call's four string slots, and
 * version takes a long slot. Property ids come from User_. The assigned id is copied back with
 * setId. The nested Factory lets User_ create these cursors.
 */
package com.selredex.models.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final
class UserCursor extends Cursor<User> {
    private final static User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

    private final static int __ID_email = User_.email.id;
    private final static int __ID_phone = User_.phone.id;
    private final static int __ID_username = User_.username.id;
    private final static int __ID_version = User_.version.id;

    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);

    }

    @Override
    public final long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(User entity) {
        String email = entity.getEmail();
        // A null string is sent with id 0, so that property carries no value; for example, a user
        // with no phone writes only email, username and version.
        int __id1 = email != null ? __ID_email : 0;
        String phone = entity.getPhone();
        int __id2 = phone != null ? __ID_phone : 0;
        String username = entity.getUsername();
        int __id3 = username != null ? __ID_username : 0;

        // The fourth string slot is unused, and getId() of 0 asks the store to assign an id, which
        // the call returns.
        long __assignedId = collect313311(
                cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, email,
                __id2, phone,
                __id3, username,
                0, null,
                __ID_version, entity.getVersion(),

                0, 0,

                0, 0,

                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Storing the id on the object makes a later put update this row rather than insert a new
        // one.
        entity.setId(__assignedId);

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserCursor(tx, cursor, boxStore);
        }
    }
}
