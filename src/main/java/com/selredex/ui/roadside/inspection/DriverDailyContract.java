/*
 * Defines the view and presenter pair for reviewing one day of a driver's log. The view has a show
 * method for each section of the day: header data (carrier, home terminal, driver, co-driver,
 * vehicles), the duty-status grid and event list, hour totals and recap, odometer and engine data,
 * status flags, signature, location and inspection reports. The presenter keeps the report date.
 * The view sets it through setReportDateTime and reads it back through getReportDateTime.
 */
package com.selredex.ui.roadside.inspection;

import android.graphics.Bitmap;
import android.support.v4.util.LongSparseArray;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.Carrier;
import com.selredex.models.DurationDriveEvent;
import com.selredex.models.InspectionReportHolder;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.terminal.FullHomeTerminal;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.dvir.model.InspectionModel;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public interface DriverDailyContract {
    interface View extends MvpView<Presenter> {
        void showReportDate(DateTime currentDateTime);

        /**
         * driveEvent, prev and next are passed to the grid unchanged. The fragment checks
         * driveEvent and prev for a waiting status, but not next.
         */
        void showDriverStatuses(DriveEvent driveEvent, List<DriveEvent> prev, List<DriveEvent> next);

        void showCarrier(Carrier carrier);

        void showHomeTerminal(FullHomeTerminal fullHomeTerminal);

        void showDriver(Driver driver, String userName);

        void showCoDriver(TinyDriver tinyDriver);

        void showVehicles(List<TinyVehicle> vehicles);

        void showShippingDocs(String values);

        void showTrailers(String trailers);

        void showTotal(Duration duration);

        void showToday(Duration duration);

        void showAvailableToday(Duration duration);

        void showRecap(List<DurationDriveEvent> data);

        /**
         * durationArray holds durations keyed by long and is handed to the events adapter together
         * with data.
         */
        void showDailyEvents(List<DriveEvent> data, LongSparseArray<Duration> durationArray);

        void showShiftOdometer(String odometer);

        void showShiftEngines(String engines);

        void showDailyDistance(String dailyDistance);

        void showDriverSignature(Bitmap driverSignature);

        void showUnidentifiedEventsStatus(boolean status);

        void showExemptDriverStatus(boolean status);

        void showMalfunctionsStatus(boolean status);

        void showDiagnosticStatus(boolean status);

        void showCurrentLocation(String location);

        void showInspections(List<InspectionReportHolder> reportHolders, InspectionModel data);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Returns the date given to setReportDateTime. The fragment reads it to draw the grid and
         * to decide whether the shown day is today.
         */
        abstract DateTime getReportDateTime();

        /**
         * The fragment calls this from onCreate with a date taken from the arguments, from saved
         * state or from the home terminal's current time.
         */
        abstract void setReportDateTime(DateTime dateTime);
    }
}
