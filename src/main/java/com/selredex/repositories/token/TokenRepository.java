/*
 * Contract for saving and reading an access and refresh token pair and clearing it on logout.
 */
package com.selredex.repositories.token;

import io.reactivex.Completable;

public interface TokenRepository {

    String getAccessToken();

    void saveAccessToken(String accessToken);

    String getRefreshToken();

    void saveRefreshToken(String refreshToken);

    boolean hasToken();

    Completable userLogOut();

}
