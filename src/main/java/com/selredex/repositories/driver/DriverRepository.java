/*
 * Declares the operations for the current driver's data: profile, driver and activity contexts,
 * tiny driver activities, signatures, co-drivers, recent drivers and APK compatibility. Most
 * methods hand back an RxJava Single or Completable for callers to subscribe to. A few getters and
 * store methods return a value directly, so they run on the calling thread.
 */
package com.selredex.repositories.driver;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selredex.beta.context.DriverContextDto;
import com.selredex.models.ApkCompatibilityDto;
import com.selredex.models.TinyDriverActivitiesV2;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.driver.DriverCoDriversContext;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.models.user.Signature;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

public interface DriverRepository {

  String getUserName();
  
  Single<DriverContextDto> fetchMyDriverContext();
  
  Single<Driver> fetchDriver();

  Single<DriverActivityContext> fetchMyDriverActivityContext();

  /**
   * Takes no flag; the overload below adds a boolean force and returns the same type.
   */
  Single<TinyDriverActivitiesV2> fetchMyTinyDriverActivities();

  /**
   * The interface does not define what force changes; that is left to the implementation.
   */
  Single<TinyDriverActivitiesV2> fetchMyTinyDriverActivities(boolean force);

  Single<Signature> fetchSignature(Driver driver);

  Single<Signature> updateDriverSignature(Signature driverSignature);

  Completable userLogOut();

  /**
   * Overload of fetchSignature that takes no Driver argument.
   */
  Single<Signature> fetchSignature();

  Single<Signature> retrieveSignatureLocal(long signatureId);

  Single<Signature> retrieveSignature(long signatureId);

  /**
   * The returned Single itself is never null, so callers can subscribe without a null check.
   */
  @NonNull
  Single<List<TinyDriver>> getRecentCoDrivers();

  /**
   * May return null, so callers must check before use.
   */
  @Nullable
  TinyDriver getCoDriver();

    /**
     * Returns a Long directly instead of through an Rx type.
     */
    Long storeDriverActivityContext(DriverActivityContext driverActivityContext);

    Single<Signature> createSignature(Signature signature);

    DriverActivityContext getMyDriverActivityContext();

    Single<ResponseBody> sendMyActiveDriverActivity(TinyDriverActivity tinyDriverActivity);

    Long storeApkCompatibility(ApkCompatibilityDto apkCompatibilityDto);

    Driver getDriver();

  Long storeMyCoDriversContext(DriverCoDriversContext myCoDriversContextById);

  Single<DriverCoDriversContext> fetchMyDriverCoDriversContext();

  Single<Signature> storeSignatureLocal(Signature signature);

  Completable storeToRecent(TinyDriver driver);
}
