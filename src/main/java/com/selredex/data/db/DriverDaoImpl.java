/*
 * ObjectBox store for Driver records. Loading copies the settings, default signature and status
 * restrictions relation targets into plain fields, and getDriver defers that load inside a Single.
 */
package com.selredex.data.db;

import android.support.annotation.Nullable;

import com.selredex.models.driver.Driver;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.val;

@Singleton
public class DriverDaoImpl implements DriverDao {
    private final Box<Driver> driverBox;

    @Inject
    DriverDaoImpl(final BoxStore boxStore) {

        driverBox = boxStore.boxFor(Driver.class);
    }

    @Nullable
    @Override
    public final Driver loadDriver(long driverId) {
        // get returns null for an unknown id, and that null is passed on to the caller.
        val driver = driverBox.get(driverId);

        if (driver != null) {
            driver.setSettings(driver.settingsRelation.getTarget());
            driver.setDefaultSignature(driver.defaultSignatureRelation.getTarget());
            driver.setStatusRestrictions(driver.statusRestrictionsRelation.getTarget());
        }

        return driver;
    }

    @Override
    public Long saveDriver(Driver driver) {
        // Only settings and status restrictions are written back into relations before put; the
        // default signature relation is not updated here.
        driver.settingsRelation.setTarget(driver.getSettings());
        driver.statusRestrictionsRelation.setTarget(driver.getStatusRestrictions());
        return driverBox.put(driver);
    }

    @Override
    public final Single<Driver> getDriver(long id) {
        // In RxJava 2 a null returned from the callable becomes an error, so an unknown id fails
        // the Single.
        return Single.fromCallable(() -> retrieveDriverFunction().apply(id));
    }

    @Override
    public final Function<Long, Driver> retrieveDriverFunction() {
        return this::loadDriver;
    }
}
