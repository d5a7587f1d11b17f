/*
 * RxJava Function that passes its input, cast to a List, to CommonApiService.upsertIdentified and
 * returns that result. The service is captured once, when the instance is created.
 */
package com.selredex.repositories.event;

import com.selredex.api.CommonApiService;

import io.reactivex.functions.Function;

import java.util.List;

final /* synthetic */ class EventRepositoryImpl$$Lambda$21 implements Function {
    private final CommonApiService arg$1;

    private EventRepositoryImpl$$Lambda$21(CommonApiService commonApiService) {
        this.arg$1 = commonApiService;
    }

    static Function get$Lambda(CommonApiService commonApiService) {
        return new EventRepositoryImpl$$Lambda$21(commonApiService);
    }

    @Override
    public Object apply(Object obj) {
        // A non-List input throws ClassCastException before the service is called.
        return arg$1.upsertIdentified((List) obj);
    }

}
