/*
 * Wires the daily log screen's dependencies for Dagger: an adapter built from TimeFormat on
 * request, and the presenter and model interfaces bound to their concrete classes.
 */
package com.selredex.ui.log.daily.di;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.log.daily.DailyLogContract;
import com.selredex.ui.log.daily.DailyLogPresenter;
import com.selredex.ui.log.daily.adapter.DailyLogAdapter;
import com.selredex.ui.log.daily.model.DailyLogModel;
import com.selredex.ui.log.daily.model.DailyLogModelImpl;
import com.selredex.utils.TimeFormat;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class DailyLogModule {

    /**
     * Unscoped and static, so Dagger needs no module instance and builds a new adapter for each
     * request.
     */
    @Provides
    static DailyLogAdapter provideDailyLogAdapter(TimeFormat timeFormat) {
        return new DailyLogAdapter(timeFormat);
    }

    /**
     * ContextScope gives one presenter and one model per component of that scope.
     */
    @Binds
    @ContextScope
    abstract DailyLogContract.Presenter providePresenter(DailyLogPresenter presenter);

    @Binds
    @ContextScope
    abstract DailyLogModel provideModel(DailyLogModelImpl model);
}
