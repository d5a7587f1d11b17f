/*
 * ObjectBox store for DriverViolation records. Reads and the upsert are wrapped in fromCallable or
 * fromAction, so nothing touches the box until subscription, whereas deleteViolationList runs at
 * once on the calling thread.
 */
package com.selredex.data.db;

import com.selredex.models.driver.DriverViolation;
import com.selredex.models.driver.DriverViolation_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.val;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@Singleton
public final class DriverViolationDaoImpl implements DriverViolationDao {
    private final Box<DriverViolation> driverViolationBox;

    @Inject
    DriverViolationDaoImpl(final BoxStore boxStore) {
        driverViolationBox = boxStore.boxFor(DriverViolation.class);
    }

    @Override
    public Single<List<DriverViolation>> getDriverViolationList() {
        return Single.fromCallable(() -> {
            final Query<DriverViolation> driverViolationQuery =
                    driverViolationBox.query()
                            .order(DriverViolation_.dateTime)
                            .build();
            return driverViolationQuery.find();
        });
    }

    @Override
    public Single<List<DriverViolation>> getDriverViolationListLessThen(final int type, final DateTime dateTime) {
        return Single.fromCallable(() -> {
            // ObjectBox joins these conditions with AND; the notNull checks drop records missing a
            // type or a time.
            val query = driverViolationBox.query()
                    .notNull(DriverViolation_.type)
                    .equal(DriverViolation_.type, type)
                    .notNull(DriverViolation_.dateTime)
                    .order(DriverViolation_.dateTime)
                    .less(DriverViolation_.dateTime, dateTime.withZone(DateTimeZone.UTC).getMillis())
                    .build();
            return query.find();
        });
    }

    @Override
    public Completable upsertViolationList(final List<DriverViolation> driverViolations) {
        // A single put of the list inserts new records and updates those whose id already exists.
        return Completable.fromAction(() -> driverViolationBox.put(driverViolations));
    }

    @Override
    public final void deleteViolationList(final List<DriverViolation> driverViolations) {
        driverViolationBox.remove(driverViolations);
    }
}
