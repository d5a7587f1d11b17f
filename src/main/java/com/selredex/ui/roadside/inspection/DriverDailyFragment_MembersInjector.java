/*
 * Fills the fragment's injected members from two providers. The presenter is set through the base
 * fragment's injector, then timeFormat is written straight into its field. Each injectMembers call
 * asks both providers again, so the fragment gets whatever they return at that moment. create is a
 * factory that only wraps the two providers.
 */
package com.selredex.ui.roadside.inspection;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverDailyFragment_MembersInjector implements MembersInjector<DriverDailyFragment> {
  private final Provider<DriverDailyContract.Presenter> presenterProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public DriverDailyFragment_MembersInjector(
      Provider<DriverDailyContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
      this.presenterProvider = presenterProvider;
      this.timeFormatProvider = timeFormatProvider;
  }

  public static MembersInjector<DriverDailyFragment> create(
      Provider<DriverDailyContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new DriverDailyFragment_MembersInjector(presenterProvider, timeFormatProvider);
  }

  @Override
  public void injectMembers(DriverDailyFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTimeFormat(instance, timeFormatProvider.get());
  }

  /**
   * Writes the field directly, so timeFormat must stay accessible within the package.
   */
  public static void injectTimeFormat(DriverDailyFragment instance, TimeFormat timeFormat) {
    instance.timeFormat = timeFormat;
  }
}
