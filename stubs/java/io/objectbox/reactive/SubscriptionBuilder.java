// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox.reactive;

import io.objectbox.Box;

import java.util.function.Supplier;

/** Subscribes an observer to a box's data: it gets the data at once and after each change of the box. */
public class SubscriptionBuilder<T> {
    private final Box<?> box;
    private final Supplier<T> data;

    public SubscriptionBuilder(Box<?> box, Supplier<T> data) {
        this.box = box;
        this.data = data;
    }

    /** Delivers synchronously: now, and on the thread of each later write. */
    public DataSubscription observer(DataObserver<T> observer) {
        // ObjectBox delivers on a background thread by default; this calls the observer directly.
        Subscription subscription = new Subscription(observer);
        box.internalAddObserver(subscription);
        subscription.run();
        return subscription;
    }

    private class Subscription implements DataSubscription, Runnable {
        private final DataObserver<T> observer;
        private volatile boolean canceled;

        Subscription(DataObserver<T> observer) {
            this.observer = observer;
        }

        @Override
        public void run() {
            if (!canceled) {
                observer.onData(data.get());
            }
        }

        @Override
        public void cancel() {
            canceled = true;
            box.internalRemoveObserver(this);
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}
