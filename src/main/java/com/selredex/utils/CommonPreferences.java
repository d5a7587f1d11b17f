package com.selredex.utils;

import com.selredex.beta.entity.TimeZoneChangeRecord;
import com.selredex.models.ViolationAlert;

import io.reactivex.Completable;

/**
 * App-wide preferences: the ids of the stored driver context, the server's feature settings, the
 * pending home terminal time zone change per driver, and user settings.
 */
public interface CommonPreferences {

    long getDriverId();

    void setDriverId(long driverId);

    long getDriverActivityContextId();

    void setDriverActivityContextId(long driverActivityContextId);

    long getActiveDriverActivityId();

    void setActiveDriverActivityId(long activeDriverActivityId);

    long getUserId();

    void setUserId(long userId);

    /**
     * True when the ids of the stored driver, driver activity context, active driver activity and
     * user are all set, so the context can be loaded from the database.
     */
    boolean hasAllContext();

    int getContextUpdateIntervalInSeconds();

    void setContextUpdateIntervalInSeconds(int seconds);

    boolean getIsLogsEnabled();

    void setIsLogsEnabled(boolean isLogsEnabled);

    boolean getIsUploadApkLogs();

    void setIsUploadApkLogs(boolean isUploadApkLogs);

    long getRotationInSec();

    void setRotationInSec(long rotationInSec);

    /**
     * The pending home terminal time zone change of this driver, or null.
     */
    TimeZoneChangeRecord getTimeZoneChangeRecord(long driverId);

    void saveTimeZoneChangeRecord(long driverId, TimeZoneChangeRecord record);

    void removeTimeZoneChangeRecord(long driverId);

    ViolationAlert getViolationAlert();

    void saveViolationAlert(ViolationAlert violationAlert);

    String getRememberedUserName();

    void rememberUserName(String userName);

    void clearUserName();

    void saveLastConnectedEldSerialNumber(String serialNumber);

    /**
     * Forgets the stored context ids when subscribed.
     */
    Completable cleanOnLogout();
}
