/*
 * Declares the email-service report calls, each sending a multipart file plus comment or fetching
 * a result: a send that replies with an upload response, an async send that replies with a String,
 * and a lookup that fetches an upload response by submission request id.
 */
package com.selredex.api;

import com.selredex.models.FMCSAUploadResponse;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface EmailUploadApiService {

    @Multipart
    @POST("/v1/fmcsa-reports/email-services/send")
    Single<FMCSAUploadResponse> sendEmailServiceReport(@Part MultipartBody.Part file, @Part("comment") RequestBody Comment);

    @Multipart
    @POST("/v1/fmcsa-reports/email-services/sendAsync")
    Single<String> sendEmailServiceReportAsync(@Part MultipartBody.Part file, @Part("comment") RequestBody Comment);

    @GET("/v1/fmcsa-reports/email-services/{submissionRequestId}")
    Single<FMCSAUploadResponse> getEmailReport(@Path("submissionRequestId") String submissionRequestId);
}
