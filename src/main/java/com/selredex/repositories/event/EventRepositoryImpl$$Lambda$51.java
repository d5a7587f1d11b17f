/*
 * RxJava Consumer that hands any received Throwable to its captured FlowableEmitter's onError,
 * which terminates the emitter's Flowable with that error.
 */
package com.selredex.repositories.event;

import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Consumer;

final /* synthetic */ class EventRepositoryImpl$$Lambda$51 implements Consumer {
    private final FlowableEmitter arg$1;

    private EventRepositoryImpl$$Lambda$51(FlowableEmitter flowableEmitter) {
        this.arg$1 = flowableEmitter;
    }

    static Consumer get$Lambda(FlowableEmitter flowableEmitter) {
        return new EventRepositoryImpl$$Lambda$51(flowableEmitter);
    }

    @Override
    public void accept(Object obj) {
        // The cast requires a Throwable; other inputs fail with ClassCastException.
        this.arg$1.onError((Throwable) obj);
    }
}
