/*
 * Dagger factory that builds DailyLogAdapter by resolving a TimeFormat from its provider and
 * handing it to the module's static provides method. get, provideInstance and
 * proxyProvideDailyLogAdapter form a chain in which each step works with more fully resolved
 * values than the one before.
 */
package com.selredex.ui.log.daily.di;

import com.selredex.ui.log.daily.adapter.DailyLogAdapter;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DailyLogModule_ProvideDailyLogAdapterFactory implements Factory<DailyLogAdapter> {
  private final Provider<TimeFormat> _timeFormatProvider;

  public DailyLogModule_ProvideDailyLogAdapterFactory(Provider<TimeFormat> timeFormatProvider) {
    this._timeFormatProvider = timeFormatProvider;
  }

  @Override
  public DailyLogAdapter get() {
    return provideInstance(_timeFormatProvider);
  }

  /**
   * Resolves TimeFormat on every call, so each adapter gets whatever the provider returns at that
   * moment.
   */
  public static DailyLogAdapter provideInstance(Provider<TimeFormat> timeFormatProvider) {
    return proxyProvideDailyLogAdapter(timeFormatProvider.get());
  }

  public static DailyLogModule_ProvideDailyLogAdapterFactory create(
      Provider<TimeFormat> timeFormatProvider) {
    return new DailyLogModule_ProvideDailyLogAdapterFactory(timeFormatProvider);
  }

  public static DailyLogAdapter proxyProvideDailyLogAdapter(TimeFormat timeFormat) {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of handing null on.
    return Preconditions.checkNotNull(
        DailyLogModule.provideDailyLogAdapter(timeFormat),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
