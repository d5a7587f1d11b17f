/*
 * Fills an InsertEventFragment's injected members from two providers. It does this by calling the
 * static inject helpers of BaseFragment and BaseEventFragment, which hold the presenter and
 * time-format fields.
 */
package com.selredex.ui.event.insert_status;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.ui.event.base.BaseEventFragment_MembersInjector;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsertEventFragment_MembersInjector implements MembersInjector<InsertEventFragment> {
  private final Provider<InsertEventContract.Presenter> presenterProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  public InsertEventFragment_MembersInjector(
      Provider<InsertEventContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    this.presenterProvider = presenterProvider;
    this.timeFormatProvider = timeFormatProvider;
  }

  public static MembersInjector<InsertEventFragment> create(
      Provider<InsertEventContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider) {
    return new InsertEventFragment_MembersInjector(presenterProvider, timeFormatProvider);
  }

  @Override
  public void injectMembers(InsertEventFragment instance) {
    // Each provider is asked for a value at injection time. Whether the instance is shared depends
    // on how the provider is scoped.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseEventFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
  }
}
