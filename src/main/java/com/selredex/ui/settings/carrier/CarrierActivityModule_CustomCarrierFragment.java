/*
 * Registers a subcomponent builder for CustomCarrierFragment in the map of fragment injector
 * factories, keyed by the fragment's class. A lookup for that class gives a subcomponent that
 * injects the fragment, including its presenter.
 */
package com.selredex.ui.settings.carrier;

import android.support.v4.app.Fragment;

import com.selredex.ui.settings.carrier.custom.CustomCarrierFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CarrierActivityModule_CustomCarrierFragment.CustomCarrierFragmentSubcomponent.class)
public abstract class CarrierActivityModule_CustomCarrierFragment {
  private CarrierActivityModule_CustomCarrierFragment() {}

  /**
   * Binds the builder as the map entry, so no separate factory class is needed for this key.
   */
  @Binds
  @IntoMap
  @FragmentKey(CustomCarrierFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CustomCarrierFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent injects exactly one CustomCarrierFragment per build.
   */
  @Subcomponent
  public interface CustomCarrierFragmentSubcomponent extends AndroidInjector<CustomCarrierFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomCarrierFragment> {}
  }
}
