/*
 * Defines the contract between the recap screen's view and its presenter. The presenter pushes a
 * list of daily duration entries, the driver's cycle settings and four durations into the view.
 * The view passes a confirmed reject of a drive event back to the presenter.
 */
package com.selredex.ui.recap;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.DurationDriveEvent;
import com.selredex.models.driver.DriverSettings;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import java.util.List;

import org.joda.time.Duration;

public interface RecapContract {
    interface View extends MvpView<Presenter> {

        void showCycleDailyLogs(List<DurationDriveEvent> recapList);

        void showDriverCycleRules(DriverSettings driverSettings);

        void showTotal(Duration duration);

        void showToday(Duration duration);

        void showAvailableToday(Duration duration);

        void showAvailableTomorrow(Duration duration);

    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void onRejectClicked(DriveEvent driveEvent);

    }
}
