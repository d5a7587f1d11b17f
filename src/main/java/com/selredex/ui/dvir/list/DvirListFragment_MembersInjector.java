/*
 * Dagger members injector for the report list fragment. injectMembers takes a presenter and a time
 * formatter from their providers and assigns them: the presenter through the base fragment's
 * injector, the formatter directly into the package-visible field.
 */
package com.selredex.ui.dvir.list;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DvirListFragment_MembersInjector implements MembersInjector<DvirListFragment> {
  private final Provider<DvirListPresenter> presenterProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public DvirListFragment_MembersInjector(Provider<DvirListPresenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.presenterProvider = presenterProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  public static MembersInjector<DvirListFragment> create(
      Provider<DvirListPresenter> presenterProvider, Provider<TimeFormat> timeFormatProvider) {
    return new DvirListFragment_MembersInjector(presenterProvider, timeFormatProvider);
  }

  @Override
  public void injectMembers(DvirListFragment instance) {
    // Each provider is queried on every injection, so each fragment gets whatever instance its
    // provider yields at that moment.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTimeFormat(instance, timeFormatProvider.get());
  }

  public static void injectTimeFormat(DvirListFragment instance, TimeFormat timeFormat) {
    instance.timeFormat = timeFormat;
  }
}
