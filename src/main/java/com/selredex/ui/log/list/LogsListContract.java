/*
 * Pairs the log-list screen's view and presenter roles: the presenter loads day items and handles
 * navigation requests, and the view renders the items and opens a chosen day.
 */
package com.selredex.ui.log.list;

import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.log.list.adapters.ItemLogDataHolder;

import java.util.List;

import org.joda.time.DateTime;

public interface LogsListContract {

    interface View extends MvpView<Presenter> {

        void setLogs(List<ItemLogDataHolder> items);

        void gotoDayEvents(DateTime dayTime);
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void fetchLogsForPreviousDays();

        abstract void gotoDayEvents(DateTime dayTime);

    }
}
