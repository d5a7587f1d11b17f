/*
 * Declares storage for driver activities grouped by a driver relation id, with blocking and Single
 * forms of the same list query, a lookup by id and a bulk save.
 */
package com.selredex.data.db;

import com.selredex.models.driver.TinyDriverActivity;

import io.reactivex.Single;

import java.util.List;

public interface TinyDriverActivityDao {
    List<TinyDriverActivity> getTinyDriverActivityListFor(long driverRelationId);

    Single<List<TinyDriverActivity>> getTinyDriverActivityList(long driverRelationId);

    Single<TinyDriverActivity> getActiveDriverActivity(long id);

    void saveAll(List<TinyDriverActivity> tinyDriverActivities);
}
