/*
 * Defines the daily log screen's MVP pair: the View renders the event list, driver statuses and
 * sign-log state, opens the event editors and navigates on request, while the Presenter receives
 * user actions such as clicks, date changes and rejections. The Presenter's methods are
 * package-private, so only classes in this package can call them.
 */
package com.selredex.ui.log.daily;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.log.daily.adapter.BaseItemDH;
import com.selredex.ui.log.daily.adapter.event.EventItemDH;

import java.util.List;

import org.joda.time.DateTime;

public interface DailyLogContract {
    interface View extends MvpView<Presenter> {
        void fillLogEventDataList(List<BaseItemDH> eventList);

        void showDriverStatuses(DriveEvent currentStatus, List<DriveEvent> statuses, List<DriveEvent> statusesToday);

        /**
         * signatureId is a boxed Long, so implementations must allow for null.
         */
        void showSignLogScreen(Long signatureId);

        void onRejectSelectedSuccess(List<BaseItemDH> rejectedItems);

        void openIdentifiedEventEditor(EventItemDH eventItemDH);

        void openSuggestedEventEditor(EventItemDH eventItemDH);

        void openUnidentifiedEventEditor(EventItemDH eventItemDH);

        void openInsertEvent(EventItemDH eventItemDH);

        void editOngoingEventFailed();

        void navigateToDvir();

        void navigateToInsertStatus();

        void navigateToLogForm();

        void setLogFormWarning(boolean isWarning);

        void showSignLogWarning(boolean warning);

        void cycleRuleRejected(BaseItemDH selectedItem);
    }

    /**
     * An abstract class rather than an interface so it can extend BasePresenter bound to this View
     * type.
     */
    abstract class Presenter extends BasePresenter<View> {
        abstract List<BaseItemDH> getDailyLogList();

        abstract void emitSignLogEvent(Long signatureId, DateTime logDateTime);

        abstract void onSignLogClicked();

        abstract void onRejectClicked(EventItemDH eventItemDH);

        /**
         * checkDataCache travels with the new date so the presenter can serve the day from its
         * cache.
         */
        abstract void onEventDateSet(DateTime newDateTime, boolean checkDataCache);

        abstract void onDvirClicked();

        abstract void rejectItems(List<BaseItemDH> selectedItems);

        abstract void onInsertStatusClicked();

        abstract void onLogFormClicked();

        abstract void handleEventItemClick(EventItemDH eventItemDH);
    }
}
