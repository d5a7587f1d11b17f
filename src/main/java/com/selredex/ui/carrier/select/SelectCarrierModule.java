/*
 * Tells Dagger which classes supply the carrier-selection contract types.
 */
package com.selredex.ui.carrier.select;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.ui.carrier.select.adapter.CarrierItemDH;

import dagger.Binds;
import dagger.Module;

import io.reactivex.SingleTransformer;

import java.util.List;

@Module
public abstract class SelectCarrierModule {

    /**
     * Scoped binding, so within one context scope the same presenter is handed out instead of a
     * new one.
     */
    @Binds
    @ContextScope
    abstract SelectCarrierContract.Presenter provideSelectCarrierPresenter(SelectCarrierPresenter presenter);

    @Binds
    abstract SelectCarrierContract.Model provideSelectCarrierModel(SelectCarrierModel model);

    /**
     * Lets the presenter ask for the generic transformer type and receive
     * DriverActivityListTransformer.
     */
    @Binds
    abstract SingleTransformer<List<TinyDriverActivity>, List<CarrierItemDH>> provideTransformer(DriverActivityListTransformer transformer);
}
