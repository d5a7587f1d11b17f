/*
 * Declares the in-memory driver session: driver, user, activity, co-driver and vehicle contexts,
 * the current selections, a context hash, and log settings. Callers fill it piece by piece through
 * setters. They check completeness with isContextReleased() and hasAllNecessaryData(), and clear
 * it with releaseDriverContext().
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

import java.util.List;

public interface DriverContextModel {

    long getDriverId();

    Driver getDriver();

    void setDriver(Driver driver);

    DriverActivityContext getDriverActivityContext();

    void setDriverActivityContext(DriverActivityContext driverActivityContext);

    List<TinyDriverActivity> getTinyDriverActivityList();

    void setActiveDriverActivity(TinyDriverActivity tinyDriverActivity);

    TinyDriverActivity getActiveDriverActivity();

    void setTinyDriverActivityList(List<TinyDriverActivity> tinyDriverActivityList);

    DriverCoDriversContext getDriverCoDriversContext();

    void setDriverCoDriversContext(DriverCoDriversContext driverCoDriversContext);

    DriverVehiclesContext getDriverVehiclesContext();

    void setDriverVehiclesContext(DriverVehiclesContext driverVehiclesContext);

    User getUser();

    void setUser(User user);

    @Nullable
    TinyVehicle getSelectedVehicle();

    /**
     * Derived from the selected vehicle rather than set on its own, so it is null whenever no
     * vehicle is selected.
     */
    @Nullable
    Eld getSelectedEld();

    void setSelectedVehicle(@Nullable TinyVehicle driverVehicle);

    @Nullable
    TinyDriver getSelectedCoDriver();

    void setSelectedCoDriver(@Nullable TinyDriver coDriver);

    /**
     * Completeness as recorded outside this object, unlike isContextReleased(), which checks only
     * the fields held in memory.
     */
    boolean hasAllNecessaryData();

    boolean hasTokens();

    void releaseDriverContext();

    boolean isContextReleased();

    /**
     * Records a hash that hash() reads back; the implementation's releaseDriverContext() resets it
     * to null.
     */
    void updateDriverContext(Integer hash);

    @Nullable
    Integer hash();

    @Nullable
    String getHomeTerminalTimeZone();

    void setUploadLogs(boolean uploadApkLogs);
    boolean isUploadApkLogs();

    void setLogRotation(long logRotation);
    long getLogRotation();

    void setLogKeepAlive(long logKeepAlive);
    long getLogKeepAlive();

    void setEnableLogs(boolean enableLogs);
    boolean isLogsEnabled();
}
