/*
 * Keeps TinyDriver records in one ObjectBox box taken from the injected BoxStore. Loads and saves
 * go straight to that box. The co-driver lookup queries by driverRelationId, and
 * getCurrentCoDriversContext wraps its result in a DriverCoDriversContext inside a deferred
 * Single, so the query runs only when something subscribes.
 */
package com.selredex.data.db;

import android.support.annotation.Nullable;

import com.selredex.models.driver.DriverCoDriversContext;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.driver.TinyDriver_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TinyDriverDaoImpl implements TinyDriverDao {

    private final Box<TinyDriver> tinyDriverBox;

    @Inject
    TinyDriverDaoImpl(BoxStore boxStore) {
        tinyDriverBox = boxStore.boxFor(TinyDriver.class);
    }

    @Nullable
    @Override
    public TinyDriver loadEntity(Long id) {
        return tinyDriverBox.get(id);
    }

    @Override
    public List<TinyDriver> loadEntities(Collection<Long> ids) {
        return tinyDriverBox.get(ids);
    }

    @Override
    public void saveEntities(List<TinyDriver> tinyDriverList) {
        tinyDriverBox.put(tinyDriverList);
    }

    @Override
    public final Single<DriverCoDriversContext> getCurrentCoDriversContext(long driverId) {
        // The callable runs at subscription time, once for each subscription, on whichever thread
        // subscribes.
        return Single.fromCallable(() -> retrieveMyCoDriversFunction().apply(driverId));
    }

    private Function<Long, DriverCoDriversContext> retrieveMyCoDriversFunction() {
        return driverId -> {
            List<TinyDriver> tinyDrivers = getTinyCoDriversFor(driverId);
            // When no drivers match, the function returns null rather than an empty context.
            if(tinyDrivers.isEmpty()) return null;

            DriverCoDriversContext coDriversContext = new DriverCoDriversContext();
            coDriversContext.setCoDrivers(tinyDrivers);
            return coDriversContext;
        };
    }

    /**
     * Matches drivers whose driverRelationId equals driverId and returns an empty list when none
     * do.
     */
    final public List<TinyDriver> getTinyCoDriversFor(long driverId) {
        return tinyDriverBox.query()
                .equal(TinyDriver_.driverRelationId, driverId)
                .build()
                .find();
    }
}
