/*
 * Dagger members injector for LogFormFragment. On each injectMembers call it sets the presenter
 * through the base fragment's injector, then the TimeFormat field, taking each value from its
 * provider.
 */
package com.selredex.ui.log.form;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogFormFragment_MembersInjector implements MembersInjector<LogFormFragment> {
  private final Provider<LogFormContract.Presenter> presenterProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public LogFormFragment_MembersInjector(Provider<LogFormContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.presenterProvider = presenterProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  public static MembersInjector<LogFormFragment> create(
      Provider<LogFormContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new LogFormFragment_MembersInjector(presenterProvider, timeFormatProvider);
  }

  @Override
  public void injectMembers(LogFormFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTimeFormat(instance, timeFormatProvider.get());
  }

  /**
   * Assigns the field directly, so timeFormat in the fragment must stay non-private and stay in
   * this package.
   */
  public static void injectTimeFormat(LogFormFragment instance, TimeFormat timeFormat) {
    instance.timeFormat = timeFormat;
  }
}
