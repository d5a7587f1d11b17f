/*
 * Fills a DailyLogFragment's injected fields from two providers: the presenter through the base
 * fragment's injector, and timeFormat by direct assignment.
 */
package com.selredex.ui.log.daily;

import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyLogFragment_MembersInjector implements MembersInjector<DailyLogFragment> {
    private final Provider<DailyLogContract.Presenter> presenterProvider;
    private final Provider<TimeFormat> timeFormatProvider;

    public DailyLogFragment_MembersInjector(Provider<DailyLogContract.Presenter> presenterProvider, Provider<TimeFormat> timeFormatProvider) {
        this.presenterProvider = presenterProvider;
        this.timeFormatProvider = timeFormatProvider;
    }

    public static MembersInjector<DailyLogFragment> create(Provider<DailyLogContract.Presenter> presenterProvider, Provider<TimeFormat> timeFormatProvider) {
        return new DailyLogFragment_MembersInjector(presenterProvider, timeFormatProvider);
    }

    @Override
    public void injectMembers(DailyLogFragment instance) {
        // Each call takes one value from each provider, setting the presenter before timeFormat.
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        injectTimeFormat(instance, timeFormatProvider.get());
    }

    public static void injectTimeFormat(DailyLogFragment instance, TimeFormat timeFormat) {
        // Possible because timeFormat is package-private and this class is in the same package.
        instance.timeFormat = timeFormat;
    }
}
