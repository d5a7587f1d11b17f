/*
 * Declares the REST calls the app makes against the common API through Retrofit and RxJava. Reads
 * return a Single of the mapped model, writes whose reply is not needed return Completable, and
 * raw replies come back as ResponseBody. Every path starts with a slash, so Retrofit resolves it
 * against the host root of the base URL and drops any path the base URL carries. Retrofit skips a
 * @Query whose value is null, so the boxed Integer parameters can be left out of the URL by
 * passing null.
 */
package com.selredex.api;

import com.selredex.beta.context.DriverContextDto;
import com.selredex.models.Carrier;
import com.selredex.models.FMCSAUploadResponse;
import com.selredex.models.TinyDriverActivitiesV2;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.driver.DriverActivityCustom;
import com.selredex.models.driver.DriverCoDriversContext;
import com.selredex.models.driver.DriverVehiclesContext;
import com.selredex.models.event.cloud.eld.CommonEldEvent;
import com.selredex.models.event.cloud.identified.IdentifiedCloudEvent;
import com.selredex.models.inspection.Report;
import com.selredex.models.sync_point.DriverLocation;
import com.selredex.models.sync_point.TinySyncPoint;
import com.selredex.models.terminal.HomeTerminal;
import com.selredex.models.user.Signature;
import com.selredex.models.user.SignatureCreateDto;
import com.selredex.models.user.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommonApiService {

    @GET("/v1/me/driver")
    Single<Driver> getDriver(@Query("version") Integer apiVersion);

    /**
     * The four context calls share one shape, an optional hash query value and a context model in
     * reply: one call for the whole context and one each for co-drivers, vehicles and activity.
     */
    @GET("/v1/me/driver/context")
    Single<DriverContextDto> getMyDriverContext(
            @Query("hash") Integer dbContextHash);

    @GET("/v1/me/driver/context/co-drivers")
    Single<DriverCoDriversContext> getMyDriverCoDriversContext(
            @Query("hash") Integer dbCoDriversContextHash);

    @GET("/v1/me/driver/context/vehicles")
    Single<DriverVehiclesContext> getMyDriverVehiclesContext(
            @Query("hash") Integer dbVehiclesContextHash);

    @GET("/v1/me/driver/context/activity")
    Single<DriverActivityContext> getMyDriverActivityContext(
            @Query("hash") Integer dbActivityContextHash);

    /**
     * The id travels in the path while the full Driver goes as the JSON body, and the reply is
     * decoded as a Driver.
     */
    @PUT("/v1/drivers/{id}")
    Single<Driver> updateDriver(
            @Path("id") Long driverId,
            @Body Driver driver);

    @GET("/v1/homeTerminals/{id}")
    Single<HomeTerminal> getHomeTerminal(
            @Path("id") Integer homeTerminalId,
            @Query("version") Integer apiVersion);

    @GET("/v1/carriers/{id}")
    Single<Carrier> getCarrier(
            @Path("id") Integer carrierId,
            @Query("version") Integer apiVersion);

    /**
     * Unlike the DVIR list below, the day bounds here are boxed Integers, so a null bound drops
     * that parameter from the URL.
     */
    @GET("/v1/events/identified/listByShiftDays")
    Single<List<IdentifiedCloudEvent>> getIdentifiedListByShiftDays(
            @Query("driverId") long driverId,
            @Query("dayFrom") Integer dayFrom,
            @Query("dayTo") Integer dayTo);

    @GET("/v1/dvirs/listByShiftDays")
    Single<List<Report>> getDvirReportListByShiftDays(
            @Query("driverId") long driverId,
            @Query("dayFrom") long startDate,
            @Query("dayTo") long finishDate);

    @GET("/v1/dvirs/shiftDay")
    Single<List<Report>> getShiftDayDvirReports(
            @Query("driverId") long driverId,
            @Query("shiftDay") int shiftDay);

    @GET("/v1/dvirs")
    Single<Report> getDvirReport(
            @Query("id") long id,
            @Query("driverId") long driverId);

    /**
     * The reply is decoded as a String rather than a Report, so Retrofit needs a converter that
     * yields String for this call to work.
     */
    @POST("/v1/dvirs")
    Single<String> createDvir(@Body Report dvirReports);

    /**
     * Update and delete take the id as a String path segment, whereas getDvirReport takes a long
     * id as a query value.
     */
    @PUT("/v1/dvirs/{id}")
    Single<Report> updateDvirReport(
            @Path(value = "id") String id,
            @Body Report dvirReport);

    /**
     * Completable signals only success or failure, and any response body is discarded.
     */
    @DELETE("/v1/dvirs/{id}")
    Completable deleteDvirReport(@Path(value = "id") String id);

    @GET("/v1/signatures/{driverId}")
    Single<Signature> getSignature(@Path("driverId") long driverId);

    @Headers("Content-Type:application/json")
    @POST("/v1/signatures")
    Single<Signature> updateSignature(@Body SignatureCreateDto signature);

    /**
     * The file part carries its own name and headers inside MultipartBody.Part, and the comment
     * goes as a separate part named comment.
     */
    @Multipart
    @POST("/v1/fmcsa-reports/web-services/send")
    Single<FMCSAUploadResponse> uploadReportFileToFMCSA(@Part MultipartBody.Part file, @Part("comment") RequestBody Comment);

    @POST("/v1/me/driverActivities/{id}/activate")
    Single<ResponseBody> sendMyActiveDriverActivity(@Path("id") Long driverActivityId);

    @GET("/v2/me/driverActivities/tiny")
    Single<TinyDriverActivitiesV2> getMyTinyDriverActivities();

    @GET("/v1/driverActivities/{id}")
    Single<DriverActivityCustom> getDriverActivityCustom(@Path("id") Long id);

    @PUT("/v1/driverActivities/{id}")
    Single<DriverActivityCustom> updateDriverActivity(@Path("id") Long id, @Body DriverActivityCustom DriverActivityCustom);

    /**
     * Each list element becomes one part of a single multipart request.
     */
    @Multipart
    @POST("/v1/logs/device")
    Single<ResponseBody> uploadDeviceLogFiles(@Part List<MultipartBody.Part> files);

    @POST("/v1/driverLocations")
    Completable createDriverLocation(@Body List<DriverLocation> list);

    /**
     * Uses PUT, with the driver id in the query string and the sync point as the body.
     */
    @PUT("/v1/driverStates/sync-point")
    Completable createDriverSyncPoint(@Query("driverId") long driverId, @Body TinySyncPoint syncPoint);

    @POST("/v2/events/identified")
    Single<List<String>> upsertIdentified(@Body List<CommonEldEvent> events);

    @POST("/v1/events/unidentified")
    Single<ResponseBody> createUnidentified(@Body List<CommonEldEvent> events);

    @GET("/v1/me/user")
    Single<User> getUser();

    @PUT("/v1/users/{id}")
    Single<User> updateUser(@Path("id") long id, @Body User user);

    /**
     * The body is a raw RequestBody, so the caller chooses its encoding and content type.
     */
    @POST("/v1/me/user/change-password")
    Completable changePassword(@Body RequestBody body);

}
