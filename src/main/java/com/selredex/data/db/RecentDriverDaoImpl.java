/*
 * Keeps RecentDriver records in one ObjectBox box taken from the injected store; every call runs
 * at once on the calling thread, with no Rx wrapping.
 */
package com.selredex.data.db;

import com.selredex.models.driver.RecentDriver;
import com.selredex.models.driver.RecentDriver_;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RecentDriverDaoImpl implements RecentDriverDao {
    private final Box<RecentDriver> recentDriverBox;

    @Inject
    RecentDriverDaoImpl(BoxStore boxStore) {
        recentDriverBox = boxStore.boxFor(RecentDriver.class);
    }

    @Override
    public RecentDriver loadRecentDriver(long driverId) {
        // Returns null when no driver is stored under this id.
        return recentDriverBox.get(driverId);
    }

    @Override
    public Long saveRecentDriver(RecentDriver driver) {
        return recentDriverBox.put(driver);
    }

    @Override
    public List<RecentDriver> getRecentCoDrivers() {
        // Sorts by recentCount, highest first, and keeps at most three rows from offset 0; fewer
        // stored drivers give a shorter list and none gives an empty one. No filter is applied, so
        // every stored driver is a candidate.
        return recentDriverBox.query()
                .orderDesc(RecentDriver_.recentCount)
                .build()
                .find(0, 3);
    }
}
