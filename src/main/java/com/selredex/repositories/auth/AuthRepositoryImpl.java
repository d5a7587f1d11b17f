/*
 * Requests a token from AuthApiService with grant type "password". Once the request succeeds, it
 * stores the login and password in AuthPreferences.
 */
package com.selredex.repositories.auth;

import com.selredex.api.AuthApiService;
import com.selredex.utils.AuthPreferences;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

@Singleton
public class AuthRepositoryImpl implements AuthRepository {
    private final AuthApiService authApiService;
    private final AuthPreferences authPreferences;

    @Inject
    public AuthRepositoryImpl(AuthApiService apiService, AuthPreferences authPreferences) {
        this.authApiService = apiService;
        this.authPreferences = authPreferences;
    }

    @Override
    public Single<ResponseBody> getToken(String username, String password) {
        String grantType = "password";
        return authApiService.getToken(grantType, username, password)
                .doOnSuccess(responseBody -> {
                    authPreferences.saveLogin(username);
                    authPreferences.savePass(password);
                });
    }
}
