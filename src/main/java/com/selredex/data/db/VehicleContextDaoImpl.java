/*
 * Persists VehicleContext records in ObjectBox and exposes them three ways: one-shot sorted lists,
 * a BehaviorSubject fed by saveEntity, and a debounced live query stream. The time lookups bracket
 * the timestamp property with exclusive bounds built through TimeFormat, and some also match on
 * vehicleId.
 */
package com.selredex.data.db;

import com.selredex.models.vehicle.VehicleContext;
import com.selredex.models.vehicle.VehicleContext_;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.comparators.VehicleContextComparator;
import com.selredex.utils.rx.RxQuery;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public final class VehicleContextDaoImpl implements VehicleContextDao {

    private final Box<VehicleContext> vehicleContextBox;
    /**
     * Holds the most recently saved context and replays it to each new subscriber. It has no value
     * until the first non-null save through this instance, and it is never completed.
     */
    private final BehaviorSubject<VehicleContext> vehicleContextBehaviorSubject = BehaviorSubject.create();

    @Inject
    VehicleContextDaoImpl(BoxStore boxStore) {
        vehicleContextBox = boxStore.boxFor(VehicleContext.class);
    }

    @Override
    public Long saveEntity(VehicleContext vehicleContext) {
        if(vehicleContext != null) {
            // Subscribers are notified before the put, so they receive the object before it is
            // written to the box.
            vehicleContextBehaviorSubject.onNext(vehicleContext);
        }
        return vehicleContextBox.put(vehicleContext);
    }

    @Override
    public Observable<VehicleContext> observeVehicleContextUpdates() {
        return vehicleContextBehaviorSubject;
    }

    @Override
    public Single<List<VehicleContext>> getVehicleContextList() {
        // Sorted with VehicleContextComparator rather than by the timestamp property, and the
        // query runs only when the Single is subscribed.
        return Single.fromCallable(() -> vehicleContextBox
                .query()
                .sort(new VehicleContextComparator())
                .build()
                .find()
        );
    }

    @Override
    public Observable<List<VehicleContext>> subscribeForVehicleContextChanges() {
        // Emits a list only after 200 ms pass with no newer one, then drops any list equal to the
        // previous emission. Writes less than 200 ms apart therefore yield a single list.
        return RxQuery.observable(vehicleContextBox
                .query()
                .order(VehicleContext_.timestamp)
                .build()
        ).debounce(200, TimeUnit.MILLISECONDS).distinctUntilChanged();
    }

    @Override
    final public List<VehicleContext> getVehicleContextValidForTime(DateTime date) {
        //Receive context that has a timestamp within 20 seconds
        //before or after the date.
        return vehicleContextBox
                .query()
                .greater(VehicleContext_.timestamp, TimeFormat.getUtcTimestamp(date.minusSeconds(20)))
                .less(VehicleContext_.timestamp, TimeFormat.getUtcTimestamp(date.plusSeconds(20)))
                .build()
                .find();
    }

    @Override
    public List<VehicleContext> getVehicleContextValidForTimeAndVehicle(long vehicleId, DateTime date) {
        // Uses the same window as the previous method, with both bounds exclusive. For 12:00:00, a
        // context stamped exactly 11:59:40 or 12:00:20 is left out. The vehicleId match narrows
        // the result to one vehicle.
        return vehicleContextBox
                .query()
                .greater(VehicleContext_.timestamp, TimeFormat.getUtcTimestamp(date.minusSeconds(20)))
                .less(VehicleContext_.timestamp, TimeFormat.getUtcTimestamp(date.plusSeconds(20)))
                .equal(VehicleContext_.vehicleId, vehicleId)
                .build()
                .find();
    }

    @Override
    public List<VehicleContext> getLastForDayVehicleContext(long vehicleId, DateTime date) {
        // Keeps non-null timestamps strictly between the start-of-day and end-of-day values from
        // TimeFormat for that vehicle. It returns every match sorted by VehicleContextComparator,
        // not only the last one.
        return vehicleContextBox
                .query()
                .notNull(VehicleContext_.timestamp)
                .less(VehicleContext_.timestamp, TimeFormat.getEndDayTimestamp(date))
                .greater(VehicleContext_.timestamp, TimeFormat.getStartDayTimestamp(date))
                .equal(VehicleContext_.vehicleId, vehicleId)
                .sort(new VehicleContextComparator())
                .build()
                .find();
    }
}
