/*
 * Load, save and Rx access for Driver records; loadDriver may return null, and
 * retrieveDriverFunction exposes loading as an RxJava Function.
 */
package com.selredex.data.db;

import android.support.annotation.Nullable;

import com.selredex.models.driver.Driver;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public interface DriverDao {

    @Nullable
    Driver loadDriver(long driverId);

    Long saveDriver(Driver driver);

    Function<Long, Driver> retrieveDriverFunction();

    Single<Driver> getDriver(long id);
}
