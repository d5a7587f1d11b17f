/*
 * Declares the presenter and view halves of the driving screen: the presenter takes two user
 * actions, and the view exposes what the presenter calls to update timers, buttons,
 * hours-of-service counters, violations, duty status, and vehicle and ELD indicators.
 */
package com.selredex.ui.driving;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.Eld;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.mvp.MvpView;
import com.selredex.repositories.TimeEstimation;
import com.selredex.ui.base.BasePresenter;

import org.joda.time.DateTime;

public interface DrivingContract {

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Both presenter actions are package-private, so only code in this package can call them.
         */
        abstract void manualChangeDriverStatus();

        abstract void onCancelCounterByUser();

    }

    interface View extends MvpView<Presenter> {

        /**
         * Receives a count of seconds; the presenter passes 0 when the countdown completes.
         */
        void updateTimer(int seconds);

        void exit();

        void goToSelectStatus();

        /**
         * Receives the time the vehicle last stopped, which is null if no stop has been seen yet.
         */
        void selectDriverStatus(DateTime dateTime);

        void activateTimer();

        void deactivateTimer();

        void toggleCancelBtn(boolean isShow);

        void toggleChangeStatusBtn(boolean isShow);

        /**
         * Gets the same four counters as the separate update calls, plus whether a driving status
         * is present, so all violations can be shown together.
         */
        void updateViolations(boolean hasDrivingStatus, TimeEstimation.Counter breakCounter, TimeEstimation.Counter driveCounter, TimeEstimation.Counter shiftCounter, TimeEstimation.Counter cycleCounter);

        void setDutyStatus(DriveEvent currentStatus);

        void setUpTimers();

        void updateBreakCounter(TimeEstimation.Counter counter);

        void updateDriveCounter(TimeEstimation.Counter counter);

        void updateShiftCounter(TimeEstimation.Counter counter);

        void updateCycleCounter(TimeEstimation.Counter counter);

        void setConnectedVehicle(TinyVehicle vehicle);

        void setDisconnectedVehicle();

        void setConnectedEld(Eld eld);

        void setSyncStateEld();

        void setDisconnectedEld();
    }
}
