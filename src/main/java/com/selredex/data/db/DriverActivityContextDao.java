/*
 * Persistence contract for a DriverActivityContext and its related records: carriers, home
 * terminals, custom carriers, APK compatibility and logs settings. Save methods return the stored
 * record's id, and getDriverActivityContext wraps the load in an RxJava Single.
 */
package com.selredex.data.db;

import com.selredex.beta.context.LogsDto;
import com.selredex.models.ApkCompatibilityDto;
import com.selredex.models.Carrier;
import com.selredex.models.driver.CustomCarrier;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.terminal.FullHomeTerminal;

import io.reactivex.Single;

public interface DriverActivityContextDao {
    /**
     * Returns the id as a boxed Long, unlike the other save methods, which return a primitive.
     */
    Long save(DriverActivityContext driverActivityContext);

    DriverActivityContext load(long driverActivityContextId);

    Single<DriverActivityContext> getDriverActivityContext(long driverActivityContextId);

    long saveCarrier(Carrier carrier);

    long saveHomeTerminal(FullHomeTerminal fullHomeTerminal);

    long saveCustomCarrier(CustomCarrier customCarrier);

    long saveApkCompatibility(ApkCompatibilityDto apkCompatibilityDto);

    ApkCompatibilityDto findApkCompatibility(long compatibilityId);

    long saveLogsFeature(LogsDto logsDto);

    LogsDto getLogsFeature(long driverActivityContextId);
}
