/*
 * Declares per-fragment injectors for the two tab fragments, so each one can be injected through
 * the Android injector map. Including the support injection module supplies the map bindings for
 * support-library fragments.
 */
package com.selredex.ui.settings.carrier;

import com.selredex.ui.settings.carrier.custom.CustomCarrierFragment;
import com.selredex.ui.settings.carrier.main.CarrierFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

@Module(includes = AndroidSupportInjectionModule.class)
public abstract class CarrierActivityModule {

    @ContributesAndroidInjector
    abstract CarrierFragment carrierFragment();

    @ContributesAndroidInjector
    abstract CustomCarrierFragment customCarrierFragment();
}
