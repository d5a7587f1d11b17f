/*
 * Fills the injected fields of a DashboardFragment from two providers. The presenter is set
 * through the base fragment's injector, and the time formatter is written directly to the
 * package-visible field. Each injectMembers call asks both providers for an instance.
 */
package com.selredex.ui.dashboard;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<DashboardContract.Presenter> presenterProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public DashboardFragment_MembersInjector(
      Provider<DashboardContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.presenterProvider = presenterProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<DashboardContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new DashboardFragment_MembersInjector(presenterProvider, timeFormatProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // The presenter is set before the time formatter.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTimeFormat(instance, timeFormatProvider.get());
  }

  /**
   * Static, so it can set the field without an injector instance; this works because the field is
   * package-private in the same package.
   */
  public static void injectTimeFormat(DashboardFragment instance, TimeFormat timeFormat) {
    instance.timeFormat = timeFormat;
  }
}
