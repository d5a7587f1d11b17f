/*
 * Requests an authentication token for a username and password.
 */
package com.selredex.repositories.auth;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public interface AuthRepository {
    Single<ResponseBody> getToken(String username, String password);
}
