/*
 * Declares blocking storage for recent drivers: save, load by id, and a short list of the most
 * used co-drivers.
 */
package com.selredex.data.db;

import com.selredex.models.driver.RecentDriver;

import java.util.List;

public interface RecentDriverDao {
    Long saveRecentDriver(RecentDriver driver);

    List<RecentDriver> getRecentCoDrivers();

    RecentDriver loadRecentDriver(long driverId);
}
