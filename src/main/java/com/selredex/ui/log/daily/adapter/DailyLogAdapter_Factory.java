/*
 * Dagger factory for the list adapter: get and provideInstance pull a TimeFormat from the provider
 * and build a new adapter on each call, with no caching. create wraps a provider, and
 * newDailyLogAdapter takes a ready formatter.
 */
package com.selredex.ui.log.daily.adapter;

import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyLogAdapter_Factory implements Factory<DailyLogAdapter> {
  private final Provider<TimeFormat> timeFormatProvider;

  public DailyLogAdapter_Factory(Provider<TimeFormat> timeFormatProvider) {
    this.timeFormatProvider = timeFormatProvider;
  }

  @Override
  public DailyLogAdapter get() {
    return provideInstance(timeFormatProvider);
  }

  public static DailyLogAdapter provideInstance(
      Provider<TimeFormat> timeFormatProvider) {
    return new DailyLogAdapter(timeFormatProvider.get());
  }

  public static DailyLogAdapter_Factory create(
      Provider<TimeFormat> timeFormatProvider) {
    return new DailyLogAdapter_Factory(timeFormatProvider);
  }

  public static DailyLogAdapter newDailyLogAdapter(TimeFormat timeFormat) {
    return new DailyLogAdapter(timeFormat);
  }
}
