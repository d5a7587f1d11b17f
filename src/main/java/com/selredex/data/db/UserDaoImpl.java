/*
 * Reads and writes User entities in an ObjectBox box. getUser defers the lookup done by
 * retrieveUserFunction into a Single that runs on subscription.
 */
package com.selredex.data.db;

import com.selredex.models.user.User;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserDaoImpl implements UserDao {

    private final Box<User> userBox;

    @Inject
    UserDaoImpl(BoxStore boxStore) {
        userBox = boxStore.boxFor(User.class);
    }

    @Override
    public final Single<User> getUser(long userId) {
        return Single.fromCallable(() -> retrieveUserFunction().apply(userId));
    }

    @Override
    public final Function<Long, User> retrieveUserFunction() {
        // ObjectBox returns null for an id that has no stored user.
        return userId -> userBox.get(userId);
    }

    @Override
    public final Long storeUser(User user) {
        // put inserts or updates the user and returns its id; ObjectBox assigns a new id when the
        // user's id is zero.
        return userBox.put(user);
    }
}
