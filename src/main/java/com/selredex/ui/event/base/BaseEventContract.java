/*
 * Declares the contract between an event editing screen and its presenter. The View receives time
 * values, formatted text, odometer readings, vehicle lists, status choices and save outcomes to
 * display. The abstract Presenter holds the event's time range, locations, comment, odometer input
 * and vehicle selection. Each side is generic over the other's type.
 */
package com.selredex.ui.event.base;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public interface BaseEventContract {
    interface View<P extends Presenter> extends MvpView<P> {

        /**
         * The update methods take LocalTime values, while showStartTime and showEndTime take text
         * that has already been formatted.
         */
        void updateEndTime(LocalTime currentTime);

        void updateStartTime(LocalTime currentTime);

        void setRangeBarEnabled(boolean enabled);

        void setSaveEnabled(boolean enabled);

        void setVehicles(List<TinyVehicle> allVehicles);

        void updateDuration(String durationText);

        void showStartLocation(String startLocation);

        void showEndLocation(String endLocation);

        void showComment(String comment);

        void onSaveSuccess();

        void onSaveFailed();

        void showToastMessage(String message);

        void showStartTime(String startTime);

        void showEndTime(String endTime);

        /**
         * Odometer readings reach the view as raw floats; formatOdometer on the presenter gives
         * the string form.
         */
        void showStartOdometer(float mOdometerStart);

        void showEndOdometer(float mOdometerEnd);

        void showOdometerDurationDistanceTraveled(String odometerDurationDistanceTraveled);

        void showInvalidStartEndTimeError();

        void showVehicleName(String vehicleName);

        void showAcceptDecline(boolean show);

        void showAllStatuses();

        void showDriverStatuses(DriveEvent driveEvent, List<DriveEvent> mEvents, List<DriveEvent> mRemovalEvents);

        void hideStatusById(int statusId);

        void showErrorOnRequiredField(boolean show);

        void selectNoneAcceptNoneDecline();
    }

    abstract class Presenter<V extends View> extends BasePresenter<V> {

        /**
         * These package-private abstract methods can only be overridden by classes in this
         * package, so any concrete presenter must live here.
         */
        abstract void clean();
        /**
         * The range is kept as LocalDateTime here, although the view's time updates carry only a
         * LocalTime.
         */
        protected abstract LocalDateTime getRangeStart();

        protected abstract LocalDateTime getRangeEnd();
        protected abstract void setRangeStart(LocalDateTime start);
        protected abstract void setRangeEnd(LocalDateTime end);

        /**
         * Sets both ends of the range in one call, next to the separate single-end setters.
         */
        protected abstract void setRange(LocalDateTime start, LocalDateTime end);

        protected abstract void updateDuration();

        protected abstract void setStartLocation(String s);

        protected abstract void setEndLocation(String s);

        protected abstract void setComment(CharSequence s);

        abstract void setDriveEvent(DriveEvent driveEvent);

        protected abstract TinyVehicle getCurrentlyConnectedVehicle();

        protected abstract TinyVehicle getSelectedVehicle();

        protected abstract String formatOdometer(float odometerStart);

        protected abstract void setDateTime(DateTime dateTime);

        /**
         * Odometer values arrive as strings, so turning typed text into numbers is left to the
         * implementation.
         */
        protected abstract void setOdometerStart(String s);

        protected abstract void setOdometerEnd(String s);

        /**
         * Connection state is queried separately from the connected vehicle and the user's
         * selected vehicle.
         */
        protected abstract boolean isConnectedToVehicle();

        protected abstract void setSelectedVehicle(TinyVehicle vehicle);

        protected abstract void setVehicleId(String vehicleId);
    }
}
