/*
 * Dagger members injector for UnidentifiedEventFragment. It holds providers for the presenter and
 * TimeFormat. injectMembers takes one instance from each provider and passes it to the base
 * fragment injectors, which set the inherited fields.
 */
package com.selredex.ui.event.unidentified_driver;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.ui.event.base.BaseEventFragment_MembersInjector;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnidentifiedEventFragment_MembersInjector implements MembersInjector<UnidentifiedEventFragment> {
  private final Provider<UnidentifiedEventContract.Presenter> presenterProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public UnidentifiedEventFragment_MembersInjector(
      Provider<UnidentifiedEventContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.presenterProvider = presenterProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  public static MembersInjector<UnidentifiedEventFragment> create(
      Provider<UnidentifiedEventContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new UnidentifiedEventFragment_MembersInjector(presenterProvider, timeFormatProvider);
  }

  /**
   * Each call asks the providers again, so whether fragments share objects depends on the
   * bindings' scopes.
   */
  @Override
  public void injectMembers(UnidentifiedEventFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseEventFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
  }
}
