/*
 * Fills the injected fields of EditEventFragment: on each injectMembers call it takes one
 * presenter and one TimeFormat from its providers and hands them to the base-class injectors.
 * create is a static factory that does the same as the constructor.
 */
package com.selredex.ui.event.edit_status;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.ui.event.base.BaseEventFragment_MembersInjector;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditEventFragment_MembersInjector
    implements MembersInjector<EditEventFragment> {
  private final Provider<EditEventContract.Presenter> presenterProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public EditEventFragment_MembersInjector(
      Provider<EditEventContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.presenterProvider = presenterProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  public static MembersInjector<EditEventFragment> create(
      Provider<EditEventContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new EditEventFragment_MembersInjector(presenterProvider, timeFormatProvider);
  }

  /**
   * The providers are queried on every call; whether they return fresh instances depends on how
   * they are bound.
   */
  @Override
  public void injectMembers(EditEventFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseEventFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
  }
}
