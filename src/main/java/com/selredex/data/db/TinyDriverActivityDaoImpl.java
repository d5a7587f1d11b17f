/*
 * Keeps TinyDriverActivity records in one ObjectBox box and reads them by driverRelationId or by
 * their own id. The two list methods run the same query, one at once on the calling thread and one
 * deferred into a Single; saveAll writes a whole list in one call.
 */
package com.selredex.data.db;

import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.models.driver.TinyDriverActivity_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class TinyDriverActivityDaoImpl implements TinyDriverActivityDao {
    private final Box<TinyDriverActivity> tinyDriverActivityBoxStore;

    @Inject
    /*package*/ TinyDriverActivityDaoImpl(BoxStore boxStore) {
        tinyDriverActivityBoxStore = boxStore.boxFor(TinyDriverActivity.class);
    }

    @Override
    public List<TinyDriverActivity> getTinyDriverActivityListFor(long driverRelationId) {
        // No ordering is applied, so rows come back in whatever order the store yields them; an
        // unknown driverRelationId gives an empty list.
        return tinyDriverActivityBoxStore.query()
                .equal(TinyDriverActivity_.driverRelationId, driverRelationId)
                .build()
                .find();
    }

    @Override
    public Single<List<TinyDriverActivity>> getTinyDriverActivityList(long driverRelationId) {
        // Same query as getTinyDriverActivityListFor, but it runs only when the Single is
        // subscribed.
        return Single.fromCallable(() -> tinyDriverActivityBoxStore.query()
                .equal(TinyDriverActivity_.driverRelationId, driverRelationId)
                .build()
                .find());
    }

    @Override
    public Single<TinyDriverActivity> getActiveDriverActivity(long id) {
        // Loads by the record's own id, not by driverRelationId; a missing id makes the Single
        // fail because RxJava 2 rejects a null result.
        return Single.fromCallable(() -> tinyDriverActivityBoxStore.get(id));
    }

    @Override
    public void saveAll(List<TinyDriverActivity> tinyDriverActivities) {
        // Puts the whole list in one call; ObjectBox inserts rows with id 0 and overwrites rows
        // whose id already exists.
        tinyDriverActivityBoxStore.put(tinyDriverActivities);
    }
}
