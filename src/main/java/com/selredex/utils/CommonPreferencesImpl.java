package com.selredex.utils;

import com.orhanobut.hawk.Hawk;
import com.selredex.beta.entity.TimeZoneChangeRecord;
import com.selredex.models.ViolationAlert;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Hawk-backed preferences (TheApp initialises Hawk first).
 */
public class CommonPreferencesImpl implements CommonPreferences {

    private static final String KEY_DRIVER_ID = "pref_driver_id";
    private static final String KEY_DRIVER_ACTIVITY_CONTEXT_ID = "pref_driver_activity_context_id";
    private static final String KEY_ACTIVE_DRIVER_ACTIVITY_ID = "pref_active_driver_activity_id";
    private static final String KEY_USER_ID = "pref_user_id";
    private static final String KEY_CONTEXT_UPDATE_INTERVAL = "pref_context_update_interval_seconds";
    private static final String KEY_LOGS_ENABLED = "pref_logs_enabled";
    private static final String KEY_UPLOAD_APK_LOGS = "pref_upload_apk_logs";
    private static final String KEY_ROTATION_IN_SEC = "pref_logs_rotation_seconds";
    private static final String KEY_TIME_ZONE_CHANGE_RECORD = "pref_time_zone_change_record_";
    private static final String KEY_VIOLATION_ALERT = "pref_violation_alert";
    private static final String KEY_REMEMBERED_USER_NAME = "pref_remembered_user_name";
    private static final String KEY_LAST_ELD_SERIAL_NUMBER = "pref_last_connected_eld_serial_number";

    /**
     * Defaults as UpdateContextModelImpl applies them when the server sends none: one hour.
     */
    private static final int DEFAULT_CONTEXT_UPDATE_INTERVAL = 60 * 60;
    private static final long DEFAULT_ROTATION_IN_SEC = 3600L;

    @Inject
    public CommonPreferencesImpl() {
    }

    @Override
    public long getDriverId() {
        return Hawk.get(KEY_DRIVER_ID, 0L);
    }

    @Override
    public void setDriverId(long driverId) {
        Hawk.put(KEY_DRIVER_ID, driverId);
    }

    @Override
    public long getDriverActivityContextId() {
        return Hawk.get(KEY_DRIVER_ACTIVITY_CONTEXT_ID, 0L);
    }

    @Override
    public void setDriverActivityContextId(long driverActivityContextId) {
        Hawk.put(KEY_DRIVER_ACTIVITY_CONTEXT_ID, driverActivityContextId);
    }

    @Override
    public long getActiveDriverActivityId() {
        return Hawk.get(KEY_ACTIVE_DRIVER_ACTIVITY_ID, 0L);
    }

    @Override
    public void setActiveDriverActivityId(long activeDriverActivityId) {
        Hawk.put(KEY_ACTIVE_DRIVER_ACTIVITY_ID, activeDriverActivityId);
    }

    @Override
    public long getUserId() {
        return Hawk.get(KEY_USER_ID, 0L);
    }

    @Override
    public void setUserId(long userId) {
        Hawk.put(KEY_USER_ID, userId);
    }

    @Override
    public boolean hasAllContext() {
        return getDriverId() != 0L
                && getDriverActivityContextId() != 0L
                && getActiveDriverActivityId() != 0L
                && getUserId() != 0L;
    }

    @Override
    public int getContextUpdateIntervalInSeconds() {
        return Hawk.get(KEY_CONTEXT_UPDATE_INTERVAL, DEFAULT_CONTEXT_UPDATE_INTERVAL);
    }

    @Override
    public void setContextUpdateIntervalInSeconds(int seconds) {
        Hawk.put(KEY_CONTEXT_UPDATE_INTERVAL, seconds);
    }

    @Override
    public boolean getIsLogsEnabled() {
        return Hawk.get(KEY_LOGS_ENABLED, false);
    }

    @Override
    public void setIsLogsEnabled(boolean isLogsEnabled) {
        Hawk.put(KEY_LOGS_ENABLED, isLogsEnabled);
    }

    @Override
    public boolean getIsUploadApkLogs() {
        return Hawk.get(KEY_UPLOAD_APK_LOGS, false);
    }

    @Override
    public void setIsUploadApkLogs(boolean isUploadApkLogs) {
        Hawk.put(KEY_UPLOAD_APK_LOGS, isUploadApkLogs);
    }

    @Override
    public long getRotationInSec() {
        return Hawk.get(KEY_ROTATION_IN_SEC, DEFAULT_ROTATION_IN_SEC);
    }

    @Override
    public void setRotationInSec(long rotationInSec) {
        Hawk.put(KEY_ROTATION_IN_SEC, rotationInSec);
    }

    @Override
    public TimeZoneChangeRecord getTimeZoneChangeRecord(long driverId) {
        return Hawk.get(KEY_TIME_ZONE_CHANGE_RECORD + driverId);
    }

    @Override
    public void saveTimeZoneChangeRecord(long driverId, TimeZoneChangeRecord record) {
        Hawk.put(KEY_TIME_ZONE_CHANGE_RECORD + driverId, record);
    }

    @Override
    public void removeTimeZoneChangeRecord(long driverId) {
        Hawk.delete(KEY_TIME_ZONE_CHANGE_RECORD + driverId);
    }

    @Override
    public ViolationAlert getViolationAlert() {
        // AlertRepositoryImpl switches on the value, so there is always one.
        return Hawk.get(KEY_VIOLATION_ALERT, ViolationAlert.NONE);
    }

    @Override
    public void saveViolationAlert(ViolationAlert violationAlert) {
        Hawk.put(KEY_VIOLATION_ALERT, violationAlert);
    }

    @Override
    public String getRememberedUserName() {
        return Hawk.get(KEY_REMEMBERED_USER_NAME);
    }

    @Override
    public void rememberUserName(String userName) {
        Hawk.put(KEY_REMEMBERED_USER_NAME, userName);
    }

    @Override
    public void clearUserName() {
        Hawk.delete(KEY_REMEMBERED_USER_NAME);
    }

    @Override
    public void saveLastConnectedEldSerialNumber(String serialNumber) {
        Hawk.put(KEY_LAST_ELD_SERIAL_NUMBER, serialNumber);
    }

    /**
     * Forgets the ids of the stored context, so the next login loads it from the server
     * (hasAllContext turns false). Kept: the remembered user name (the login form offers it), the
     * time zone change records (kept per driver: a change made today takes effect at the next
     * shift day even if the driver logs out and in again), the violation alert setting, the last
     * ELD and the server's feature settings, which the next context load compares and rewrites.
     * Runs when subscribed, like TokenDataRepository.userLogOut.
     */
    @Override
    public Completable cleanOnLogout() {
        return Completable.fromAction(() -> {
            Hawk.delete(KEY_DRIVER_ID);
            Hawk.delete(KEY_DRIVER_ACTIVITY_CONTEXT_ID);
            Hawk.delete(KEY_ACTIVE_DRIVER_ACTIVITY_ID);
            Hawk.delete(KEY_USER_ID);
        });
    }
}
