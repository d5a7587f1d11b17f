/*
 * Declares storage for TinyDriver records: loads by one or many ids, bulk saves, and lookups of
 * the drivers whose relation id points at a given driver, either as a plain list or wrapped in a
 * DriverCoDriversContext Single.
 */
package com.selredex.data.db;

import android.support.annotation.Nullable;

import com.selredex.models.driver.DriverCoDriversContext;
import com.selredex.models.driver.TinyDriver;

import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

public interface TinyDriverDao {

    List<TinyDriver> loadEntities(Collection<Long> ids);
    @Nullable TinyDriver loadEntity(Long id);
    void saveEntities(List<TinyDriver> tinyDriverList);
    Single<DriverCoDriversContext> getCurrentCoDriversContext(long driverId);
    List<TinyDriver> getTinyCoDriversFor(long driverId);

}
