/*
 * Registers a subcomponent builder for CarrierFragment in the map of fragment injector factories,
 * keyed by the fragment's class. An injector lookup for that class then yields a subcomponent that
 * injects the fragment's members.
 */
package com.selredex.ui.settings.carrier;

import android.support.v4.app.Fragment;

import com.selredex.ui.settings.carrier.main.CarrierFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CarrierActivityModule_CarrierFragment.CarrierFragmentSubcomponent.class)
public abstract class CarrierActivityModule_CarrierFragment {
  private CarrierActivityModule_CarrierFragment() {}

  /**
   * Exposes the subcomponent's builder as the factory stored under the CarrierFragment key.
   */
  @Binds
  @IntoMap
  @FragmentKey(CarrierFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CarrierFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent's only job is to inject one CarrierFragment instance.
   */
  @Subcomponent
  public interface CarrierFragmentSubcomponent extends AndroidInjector<CarrierFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CarrierFragment> {}
  }
}
