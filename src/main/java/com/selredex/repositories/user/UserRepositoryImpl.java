/*
 * Fetches and updates the user through the API. Each returned user is saved to the local database
 * and its id is kept in preferences, and the method emits the copy read back from the database. If
 * a fetch fails, the method falls back to that stored copy.
 */
package com.selredex.repositories.user;

import com.selredex.api.CommonApiService;
import com.selredex.data.db.UserDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.user.User;
import com.selredex.utils.CommonPreferences;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@ContextScope
public class UserRepositoryImpl implements UserRepository {

    private final UserDao userDao;
    private final CommonApiService commonApiService;
    private final CommonPreferences commonPreferences;

    @Inject
    UserRepositoryImpl(UserDao userDao, CommonApiService commonApiService, CommonPreferences commonPreferences) {
        this.userDao = userDao;
        this.commonApiService = commonApiService;
        this.commonPreferences = commonPreferences;
    }

    @Override
    public Single<User> fetchUser() {
        // Lazy fallback that runs only on error and reads the user whose id was last saved in
        // preferences.
        final Single<User> cachedUser = Single.fromCallable(() -> userDao.retrieveUserFunction().apply(commonPreferences.getUserId()));
        return commonApiService
                .getUser()
                .map(storeUserFunction())
                .map(userDao.retrieveUserFunction())
                .onErrorResumeNext(throwable -> cachedUser);
    }

    private Function<User, Long> storeUserFunction() {
        return user -> {
            // The id is saved first so the offline fallback in fetchUser can find this user later.
            commonPreferences.setUserId(user.getId());
            return userDao.storeUser(user);
        };
    }

    @Override
    public Completable changePassword(String newPassword) {
        // The new password is sent as a raw text/plain body.
        final RequestBody passwordBody = RequestBody.create(MediaType.parse("text/plain"), newPassword);
        return commonApiService.changePassword(passwordBody);
    }

    @Override
    public Single<User> updateUser(User user) {
        // Unlike fetchUser, errors here are not caught and reach the subscriber.
        return commonApiService
                .updateUser(user.getId(), user)
                .map(storeUserFunction())
                .map(userDao.retrieveUserFunction());
    }
}
