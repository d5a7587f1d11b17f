/*
 * RxJava Consumer that passes each Throwable it receives to onError of the FlowableEmitter
 * captured at creation, ending that Flowable with the error.
 */
package com.selredex.repositories.event;

import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Consumer;

final /* synthetic */ class EventRepositoryImpl$$Lambda$44 implements Consumer {
    private final FlowableEmitter arg$1;

    private EventRepositoryImpl$$Lambda$44(FlowableEmitter flowableEmitter) {
        this.arg$1 = flowableEmitter;
    }

    static Consumer get$Lambda(FlowableEmitter flowableEmitter) {
        return new EventRepositoryImpl$$Lambda$44(flowableEmitter);
    }

    @Override
    public void accept(Object obj) {
        // Input must be a Throwable; any other object throws ClassCastException.
        this.arg$1.onError((Throwable) obj);
    }
}
