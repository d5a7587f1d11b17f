/*
 * Contract for loading and updating the current user and changing the password, as RxJava results.
 */
package com.selredex.repositories.user;

import com.selredex.models.user.User;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface UserRepository {

    Single<User> fetchUser();

    Completable changePassword(String newPassword);

    Single<User> updateUser(User user);

}
