/*
 * Declares user access by id, either deferred as a Single or as a reusable function, and user
 * saving.
 */
package com.selredex.data.db;

import com.selredex.models.user.User;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public interface UserDao {

    Single<User> getUser(long userId);
    Function<Long, User> retrieveUserFunction();
    Long storeUser(User user);
}
