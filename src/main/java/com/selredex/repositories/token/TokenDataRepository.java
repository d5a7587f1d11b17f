/*
 * Stores the access and refresh tokens under two keys in Hawk key-value storage, reading and
 * writing them directly on each call, and deletes both keys on logout.
 */
package com.selredex.repositories.token;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import io.reactivex.Completable;

public final class TokenDataRepository implements TokenRepository {

    private static final String EXTRA_ACCESS_TOKEN = "extra_access_token";
    private static final String EXTRA_REFRESH_TOKEN = "extra_refresh_token";

    public TokenDataRepository(Context context) {
        // Hawk storage is static, so it must be initialised here before any get, put or delete
        // below runs.
        Hawk.init(context).build();
    }


    @Override
    public String getAccessToken() {
        return Hawk.get(EXTRA_ACCESS_TOKEN);
    }

    @Override
    public void saveAccessToken(String accessToken) {
        Hawk.put(EXTRA_ACCESS_TOKEN, accessToken);
    }

    @Override
    public String getRefreshToken() {
        return Hawk.get(EXTRA_REFRESH_TOKEN);
    }

    @Override
    public void saveRefreshToken(String refreshToken) {
        Hawk.put(EXTRA_REFRESH_TOKEN, refreshToken);
    }

    @Override
    public boolean hasToken() {
        // Returns true only when both keys hold a value; a single saved token gives false.
        return getAccessToken() != null && getRefreshToken() != null;
    }

    @Override
    public Completable userLogOut() {
        // Nothing is deleted until the returned Completable is subscribed.
        return Completable.fromAction(() -> {
            Hawk.delete(EXTRA_ACCESS_TOKEN);
            Hawk.delete(EXTRA_REFRESH_TOKEN);
        });
    }

}
