package com.selredex.utils.rx;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscription;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

public abstract class RxQuery {
    /**
     * Creates an RxJava Observable for an existing ObjectBox Query.
     */
    public static <T> Observable<List<T>> observable(Query<T> query) {
        // Each subscriber gets its own query subscription.
        return Observable.create(emitter -> {
            DataSubscription subscription = query.subscribe().observer(data -> {
                // Drops results arriving after disposal instead of emitting into a closed stream.
                if (!emitter.isDisposed()) {
                    emitter.onNext(data);
                }
            });
            // Disposing the stream cancels the ObjectBox subscription so the query stops
            // delivering.
            emitter.setCancellable(subscription::cancel);
        });
    }

    /**
     * Creates an RxJava Flowable for an existing ObjectBox Query.
     * Results are buffered when the observer cannot keep up.
     */
    @SuppressWarnings("WeakerAccess")
    public static <T> Flowable<List<T>> flowable(Query<T> query) {
        // BUFFER keeps every result list in memory until the subscriber requests it.
        return Flowable.create(emitter -> {
            DataSubscription subscription = query.subscribe().observer(data -> {
                if (!emitter.isCancelled()) {
                    emitter.onNext(data);
                }
            });
            // Cancelling the Flowable also cancels the query subscription.
            emitter.setCancellable(subscription::cancel);
        }, BackpressureStrategy.BUFFER);
    }
}
