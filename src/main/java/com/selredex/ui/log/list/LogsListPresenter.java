/*
 * Presenter for the logs list: on the first view attach it starts a background recomputation of
 * cycle resets from the home-terminal current time, and on request it loads the day items and
 * forwards them to the view. Both streams are registered with addDisposable and run on the async
 * schedulers from RxUtils, and view calls are wrapped in processCommand.
 */
package com.selredex.ui.log.list;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.log.list.model.LogListModel;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

@ContextScope
public final class LogsListPresenter extends LogsListContract.Presenter {

    private final LogListModel logListModel;
    private final TimeFormat timeFormat;

    @Inject
    LogsListPresenter(final LogListModel logListModel, final TimeFormat timeFormat) {
        this.logListModel = logListModel;
        this.timeFormat = timeFormat;
    }

    @Override
    protected void onMvpViewAttach(boolean firstAttach) {
        // Only the first attach triggers it, so re-attaching a view to the same presenter does not
        // repeat the computation.
        if (firstAttach) {
            calculateCycleReset();
        }
    }

    private void calculateCycleReset() {
        final DateTime now = timeFormat.getHomeTerminalNow();
        addDisposable(logListModel.computeCycleResets(now)
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(() -> Timber.d("CycleRepository : calcCycleReset OK"),
                        e -> Timber.e(e, "CycleRepository : calcCycleReset FAIL")));
    }

    @Override
    final void fetchLogsForPreviousDays() {
        addDisposable(logListModel.prepareLogListItems()
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(list -> processCommand(() -> getView().setLogs(list)), Timber::e));
    }

    @Override
    final void gotoDayEvents(DateTime dayTime) {
        processCommand(() -> getView().gotoDayEvents(dayTime));
    }

}
