/*
 * RxJava Function holding a CommonApiService from creation; apply sends its input, cast to List,
 * to upsertIdentified and returns whatever that call yields.
 */
package com.selredex.repositories.event;

import com.selredex.api.CommonApiService;

import io.reactivex.functions.Function;

import java.util.List;

final /* synthetic */ class EventRepositoryImpl$$Lambda$39 implements Function {
    private final CommonApiService arg$1;

    private EventRepositoryImpl$$Lambda$39(CommonApiService commonApiService) {
        this.arg$1 = commonApiService;
    }

    static Function get$Lambda(CommonApiService commonApiService) {
        return new EventRepositoryImpl$$Lambda$39(commonApiService);
    }

    @Override
    public Object apply(Object obj) {
        // Raw cast: anything other than a List fails with ClassCastException here.
        return arg$1.upsertIdentified((List) obj);
    }

}
