/*
 * Fills a RecapFragment's injected fields from two providers: the presenter goes through the base
 * fragment's injector, and the time formatter is assigned directly. Each injectMembers call asks
 * both providers for a value, so whether instances are shared depends on how the providers are
 * scoped.
 */
package com.selredex.ui.recap;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecapFragment_MembersInjector implements MembersInjector<RecapFragment> {
  private final Provider<RecapContract.Presenter> presenterProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public RecapFragment_MembersInjector(
      Provider<RecapContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.presenterProvider = presenterProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  public static MembersInjector<RecapFragment> create(
      Provider<RecapContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new RecapFragment_MembersInjector(presenterProvider, timeFormatProvider);
  }

  @Override
  public void injectMembers(RecapFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTimeFormat(instance, timeFormatProvider.get());
  }

  public static void injectTimeFormat(RecapFragment instance, TimeFormat timeFormat) {
    // Direct assignment is possible because timeFormat is package-private and this class is in the
    // same package.
    instance.timeFormat = timeFormat;
  }
}
