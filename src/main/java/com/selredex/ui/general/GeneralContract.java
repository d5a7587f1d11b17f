package com.selredex.ui.general;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.mvp.MvpView;
import com.selredex.repositories.TimeEstimation;
import com.selredex.ui.base.BasePresenter;

import java.util.List;

/**
 * Contract between the General tab of the dashboard (hours-of-service clocks, duty status, grid,
 * vehicle, ELD, co-driver and carrier) and its presenter.
 */
public interface GeneralContract {

    /**
     * GeneralFragment implements this view, and the presenter drives the tab only through these
     * calls.
     */
    interface View extends MvpView<Presenter> {

        void setDutyStatus(DriveEvent currentStatus);

        /**
         * The previous day's last status, today's statuses and the cycle resets, for the grid.
         */
        void showDriverStatuses(DriveEvent previousDayStatus, List<DriveEvent> statuses, List<DriveEvent> cycleResets);

        /**
         * Each counter update redraws only its own clock; violation text is passed separately
         * through updateViolations.
         */
        void updateBreakCounter(TimeEstimation.Counter counter);

        void updateDriveCounter(TimeEstimation.Counter counter);

        void updateShiftCounter(TimeEstimation.Counter counter);

        void updateCycleCounter(TimeEstimation.Counter counter);

        /**
         * The flag tells whether a driving status is present in the result being shown.
         */
        void updateViolations(boolean hasDrivingStatus, TimeEstimation.Counter breakCounter, TimeEstimation.Counter driveCounter,
                              TimeEstimation.Counter shiftCounter, TimeEstimation.Counter cycleCounter);

        void toggleAdverseDrivingConditions(boolean isOn);

        void toggleSixteenHourException(boolean isOn);

        void setConnectedVehicle(TinyVehicle vehicle);

        void setDisconnectedVehicle();

        void setConnectedEld();

        void setDisconnectedEld();

        void setSyncStateEld();

        void setConnectedCoDriver(TinyDriver coDriver);

        void setDisconnectedCoDriver();

        /**
         * The flag is true when the carrier is the driver's custom carrier.
         */
        void setCarrierAndDot(String carrierName, String dotNumber, boolean isCustomCarrier);

        void hideCarrierAndDot();

        /**
         * Asks to leave the special driving mode of the current status.
         */
        void onDisableClick(DriveEvent currentStatus);

        void disableSpecialDriving();

        void selectCoDriver();

        void showTimeDeviationDialog();

        void addStatusToUploadQueue(DriveEvent driveEvent);
    }

    /**
     * The abstract methods are package-private, so only this package can implement or call them;
     * only showSelectedCoDriver is public.
     */
    abstract class Presenter extends BasePresenter<View> {

        abstract void enableAdverseDriving();

        abstract void enableSixteenDrivingMode();

        abstract void disableDrivingConditionSelected();

        abstract void disableSpecialDriving();

        abstract void removeCoDriver();

        /**
         * Called whenever the vehicle screen returns, whatever its result code.
         */
        abstract void showSelectedVehicle();

        abstract void selectCoDriver();

        /**
         * This and isAdverseDrivingAccessibleFromMenu are read each time the options menu is
         * prepared, to show or hide the matching item.
         */
        abstract boolean isSixteenDrivingAccessibleFromMenu();

        abstract boolean isAdverseDrivingAccessibleFromMenu();

        public abstract void showSelectedCoDriver();
    }
}
