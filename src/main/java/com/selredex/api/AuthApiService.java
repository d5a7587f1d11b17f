/*
 * Declares the OAuth token calls: getToken posts a form-encoded username and password grant as an
 * Rx Single of the raw body, while the refresh call returns a Call, which can be run synchronously
 * with execute().
 */
package com.selredex.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApiService {

    @POST("oauth/token")
    @FormUrlEncoded
    Single<ResponseBody> getToken(@Field("grant_type") String grantType, @Field("username") String username, @Field("password") String password);

    /**
     * grant_type is sent twice here, in the query string and as a form field.
     */
    @POST("oauth/token?grant_type=refresh_token")
    @FormUrlEncoded
    Call<ResponseBody> refreshTokenForInterceptor(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken);

}
