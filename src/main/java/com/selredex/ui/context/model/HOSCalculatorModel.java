package com.selredex.ui.context.model;

import com.selredex.mvp.MvpModel;
import com.selredex.repositories.TimeEstimation;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.joda.time.DateTime;

/**
 * Computes hours of service counters and keeps the stored violations in step with them.
 */
public interface HOSCalculatorModel extends MvpModel {
    /**
     * First update will be done right away.
     * @param offset - time based on timezone of HomeTerminal. Manage seconds/minutes on your own
     * @return cold observable
     */
    Observable<TimeEstimation.CountersHolder> subscribeForCalculationUpdate(DateTime offset);

    /**
     * Fetch statuses and calculate counters right away.
     * @param offset - time based on timezone of HomeTerminal. Manage seconds/minutes on your own
     * @return single, that on subscription fetch statuses and calculate counters right away.
     */
    Single<TimeEstimation.CountersHolder> updateCalculationImmediately(DateTime offset);

    /**
     * Fetch statuses and calculate counters right away for current date moment
     * @return - prepared fetching single.
     */
    Single<TimeEstimation.CountersHolder> updateCalculationImmediately();
}
