/*
 * Holds the current driver session as a singleton, so every injected user reads and writes the
 * same state; the driver status model, for example, reads the driver, co-driver and selected
 * vehicle when storing events. Session objects are plain fields filled one at a time through
 * setters. isContextReleased() reports whether any required part is missing, and
 * releaseDriverContext() nulls them all, while the log settings keep their values.
 * hasAllNecessaryData() answers from stored preferences and hasTokens() from the token repository
 * instead of the fields here.
 */
package com.selredex.ui.context.model;

import android.support.annotation.Nullable;

import com.selredex.models.Eld;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.driver.DriverCoDriversContext;
import com.selredex.models.driver.DriverVehiclesContext;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.models.user.User;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.token.TokenRepository;
import com.selredex.utils.CommonPreferences;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class DriverContextModelImpl implements DriverContextModel {

    private Driver driver;
    private DriverActivityContext driverActivityContext;
    private List<TinyDriverActivity> tinyDriverActivityList;
    private TinyDriverActivity activeDriverActivity;
    private DriverCoDriversContext driverCoDriversContext;
    private DriverVehiclesContext driverVehiclesContext;
    private User user;
    private TinyVehicle selectedVehicle;
    private TinyDriver selectedCoDriver;

    @Nullable
    private String connectedFirmwareVersion;
    @Nullable
    private Integer hash;

    /**
     * Log settings start with these defaults and releaseDriverContext() does not touch them, so
     * they carry over from one driver session to the next.
     */
    private boolean uploadApkLogs = true;

    private boolean logsEnabled = true;

    /**
     * Defaults apply until setLogKeepAlive() or setLogRotation() is called; the setters accept any
     * long without a range check.
     */
    private long logKeepAlive = 604800L;
    private long logRotation = 3600L;

    private final CommonPreferences commonPreferences;
    private final TokenRepository tokenRepository;

    @Inject
        /*package*/ DriverContextModelImpl(TokenRepository tokenRepository, CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
        this.tokenRepository = tokenRepository;
    }

    /**
     * Returns 0 while no driver is set, e.g. after releaseDriverContext(), so callers such as the
     * status queries get id 0 instead of failing.
     */
    @Override
    public long getDriverId() {
        if (driver == null) {
            return 0L;
        }
        return driver.getId();
    }

    @Override
    public Driver getDriver() {
        return driver;
    }

    @Override
    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    @Override
    public DriverActivityContext getDriverActivityContext() {
        return driverActivityContext;
    }

    @Override
    public void setDriverActivityContext(DriverActivityContext driverActivityContext) {
        this.driverActivityContext = driverActivityContext;
    }

    @Override
    public List<TinyDriverActivity> getTinyDriverActivityList() {
        return tinyDriverActivityList;
    }

    @Override
    public void setActiveDriverActivity(TinyDriverActivity tinyDriverActivity) {
        this.activeDriverActivity = tinyDriverActivity;
    }

    @Override
    public TinyDriverActivity getActiveDriverActivity() {
        return activeDriverActivity;
    }

    @Override
    public void setTinyDriverActivityList(List<TinyDriverActivity> tinyDriverActivityList) {
        this.tinyDriverActivityList = tinyDriverActivityList;
    }

    @Override
    public DriverCoDriversContext getDriverCoDriversContext() {
        return driverCoDriversContext;
    }

    @Override
    public void setDriverCoDriversContext(DriverCoDriversContext driverCoDriversContext) {
        this.driverCoDriversContext = driverCoDriversContext;
    }

    @Override
    public DriverVehiclesContext getDriverVehiclesContext() {
        return driverVehiclesContext;
    }

    @Override
    public void setDriverVehiclesContext(DriverVehiclesContext driverVehiclesContext) {
        this.driverVehiclesContext = driverVehiclesContext;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    @Nullable
    @Override
    public TinyVehicle getSelectedVehicle() {
        return selectedVehicle;
    }

    @Nullable
    @Override
    public Eld getSelectedEld() {
        return selectedVehicle != null ? selectedVehicle.getEld() : null;
    }

    @Override
    public void setSelectedVehicle(@Nullable TinyVehicle driverVehicle) {
        // Only a non-null vehicle is written to preferences as the last connected ELD serial.
        // Passing null clears the selection but leaves the saved serial as it was.
        if (driverVehicle != null) {
            commonPreferences.saveLastConnectedEldSerialNumber(driverVehicle.getEld().getSerialNumber());
        }

        this.selectedVehicle = driverVehicle;
    }

    @Nullable
    @Override
    public TinyDriver getSelectedCoDriver() {
        return selectedCoDriver;
    }

    @Override
    public void setSelectedCoDriver(@Nullable TinyDriver coDriver) {
        selectedCoDriver = coDriver;
    }

    @Override
    public boolean hasAllNecessaryData() {
        // Answers from stored preferences, not from the fields here, so it can be true while
        // isContextReleased() is also true, e.g. right after a release.
        return commonPreferences.hasAllContext();
    }

    @Override
    public boolean hasTokens() {
        return tokenRepository.hasToken();
    }

    /**
     * Clears every session field, including the selections, firmware version and hash, but not the
     * log settings or the injected collaborators. Afterwards getDriverId() returns 0 and
     * getSelectedEld() returns null.
     */
    @Override
    public void releaseDriverContext() {
        this.driver = null;
        this.driverActivityContext = null;
        this.driverCoDriversContext = null;
        this.driverVehiclesContext = null;
        this.tinyDriverActivityList = null;
        this.activeDriverActivity = null;
        this.user = null;
        this.selectedVehicle = null;
        this.selectedCoDriver = null;
        this.connectedFirmwareVersion = null;
        this.hash = null;
    }

    @Override
    public boolean isContextReleased() {
        // True when any of the seven required parts is null; the selected vehicle, selected
        // co-driver and hash are optional and not checked. A fresh instance therefore counts as
        // released until all seven setters have been called with non-null values.
        return driver == null ||
                driverActivityContext == null ||
                driverCoDriversContext == null ||
                driverVehiclesContext == null ||
                tinyDriverActivityList == null ||
                activeDriverActivity == null ||
                user == null;
    }

    @Override
    public void updateDriverContext(Integer hash) {
        // Only records the value; nothing else in the context changes.
        this.hash = hash;
    }

    @Override
    public Integer hash() {
        return hash;
    }

    @Override
    public String getHomeTerminalTimeZone() {
        // Null until an activity context is set, and null again after a release.
        return driverActivityContext != null ? driverActivityContext.getHomeTerminalTimeZone() : null;
    }

    @Override
    public void setUploadLogs(boolean uploadApkLogs) {
        this.uploadApkLogs = uploadApkLogs;
    }

    @Override
    public boolean isUploadApkLogs() {
        return uploadApkLogs;
    }

    @Override
    public void setLogRotation(long logRotation) {
        this.logRotation = logRotation;
    }

    @Override
    public long getLogRotation() {
        return logRotation;
    }

    @Override
    public void setLogKeepAlive(long logKeepAlive) {
        this.logKeepAlive = logKeepAlive;
    }

    @Override
    public long getLogKeepAlive() {
        return logKeepAlive;
    }

    @Override
    public void setEnableLogs(boolean logsEnabled) {
        this.logsEnabled = logsEnabled;
    }

    @Override
    public boolean isLogsEnabled() {
        return logsEnabled;
    }
}
