/*
 * Fills a BaseEventFragment's presenter and TimeFormat from the two providers, calling get on each
 * once per injectMembers call. Both values must be in place before onCreate, which uses presenter
 * and may use timeFormat.
 */
package com.selredex.ui.event.base;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEventFragment_MembersInjector<P extends BaseEventContract.Presenter>
    implements MembersInjector<BaseEventFragment<P>> {
  private final Provider<P> presenterProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public BaseEventFragment_MembersInjector(
      Provider<P> presenterProvider, Provider<TimeFormat> timeFormatProvider) {
    this.presenterProvider = presenterProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  public static <P extends BaseEventContract.Presenter>
      MembersInjector<BaseEventFragment<P>> create(
          Provider<P> presenterProvider, Provider<TimeFormat> timeFormatProvider) {
    return new BaseEventFragment_MembersInjector<>(presenterProvider, timeFormatProvider);
  }

  @Override
  public void injectMembers(BaseEventFragment<P> instance) {
    // The presenter field belongs to BaseFragment, so its own injector sets it.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTimeFormat(instance, timeFormatProvider.get());
  }

  public static <P extends BaseEventContract.Presenter> void injectTimeFormat(
      BaseEventFragment<P> instance, TimeFormat timeFormat) {
    // Writes the field directly, which relies on this class sharing the fragment's package.
    instance.timeFormat = timeFormat;
  }
}
