/*
 * Converts the fetched driver activities into spinner rows. The rows keep the activities' order,
 * and a "Choose carrier" prompt row goes first.
 */
package com.selredex.ui.carrier.select;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.ui.carrier.select.adapter.CarrierItemDH;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import java.util.List;

import javax.inject.Inject;

@ContextScope
public final class DriverActivityListTransformer implements SingleTransformer<List<TinyDriverActivity>, List<CarrierItemDH>> {

    @Inject
    DriverActivityListTransformer() {
    }

    @Override
    public SingleSource<List<CarrierItemDH>> apply(Single<List<TinyDriverActivity>> upstream) {
        // Example: [A, B] becomes [prompt, A, B]. An empty list still yields the single prompt
        // row, so the spinner is never empty.
        return upstream.flatMap(driverActivities ->
                Observable.fromIterable(driverActivities)
                        .map(CarrierItemDH::new)
                        .toList()
                        .map(carrierItemDHS -> {
                            // toList collects into a mutable ArrayList, which is why inserting at
                            // index 0 works.
                            carrierItemDHS.add(0, new CarrierItemDH("Choose carrier"));

                            return carrierItemDHS;
                        }));
    }
}
