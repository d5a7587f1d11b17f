/*
 * Implements the contract's view to show a one-day roadside review of a driver's log. Each show
 * method writes the data the presenter supplies into bound widgets, recycler lists or the log
 * grid. onCreate picks the report date from the arguments, from saved state after recreation, or
 * from the home terminal's current time, then hands it to the presenter. The presenter later
 * supplies it back for the grid and the is-today check. onSaveInstanceState writes the same date
 * under the same key so it survives recreation.
 */
package com.selredex.ui.roadside.inspection;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.Carrier;
import com.selredex.models.DurationDriveEvent;
import com.selredex.models.InspectionReportHolder;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.terminal.FullHomeTerminal;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.dvir.model.InspectionModel;
import com.selredex.ui.roadside.adapter.EventsAdapter;
import com.selredex.ui.roadside.adapter.RecapAdapter;
import com.selredex.ui.widget.DividerItemDecoration;
import com.selredex.ui.widget.InspectionVehicleReportView;
import com.selredex.ui.widget.grid.GridView;
import com.selredex.ui.widget.report.TwoFieldView;
import com.selredex.utils.TimeFormat;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class DriverDailyFragment extends BaseFragment<DriverDailyContract.Presenter>
        implements DriverDailyContract.View {
    /**
     * Bundle key used both for the arguments set in newInstance and for onSaveInstanceState, so
     * onCreate reads the date from either place with one key.
     */
    private static final String DRIVER_REPORT_DATE_TIME = "driver_report_date_time";

    /**
     * Set through injectSelf. The fallback branch in onCreate, the grid and all duration
     * formatting depend on it already being set.
     */
    @Inject
    TimeFormat timeFormat;

    @BindView(R.id.tvPerDateReport)
    TextView tvReportDate;

    @BindView(R.id.tfCarrier)
    TwoFieldView tfCarrier;
    @BindView(R.id.tfCarrierDot)
    TwoFieldView tfCarrierDot;
    @BindView(R.id.tfMainOffice)
    TwoFieldView tfMainOffice;

    @BindView(R.id.tfTimeZone)
    TwoFieldView tfTimeZone;
    @BindView(R.id.tfHomeTerminal)
    TwoFieldView tfHomeTerminal;

    @BindView(R.id.tfDriver)
    TwoFieldView tfDriver;
    @BindView(R.id.tfDriverLicense)
    TwoFieldView tfDriverLicense;

    @BindView(R.id.tfCoDriver)
    TwoFieldView tfCoDriver;
    @BindView(R.id.tfCoDriverLicense)
    TwoFieldView tfCoDriverLicense;

    @BindView(R.id.tfVehicles)
    TwoFieldView tfVehicles;
    @BindView(R.id.tfVehicleVin)
    TwoFieldView tfVehicleVin;

    @BindView(R.id.tfEldId)
    TwoFieldView tfEldId;
    @BindView(R.id.tfDocs)
    TwoFieldView tfDocs;
    @BindView(R.id.tfTrailers)
    TwoFieldView tfTrailers;

    @BindView(R.id.gvLog)
    GridView mGridView;

    @BindView(R.id.tvTotalTitle)
    TextView tvTotalTitle;
    @BindView(R.id.tvTotalValue)
    TextView tvTotalValue;
    @BindView(R.id.tvWorkedTodayValue)
    TextView tvWorkedTodayValue;
    @BindView(R.id.tvAvailableTodayValue)
    TextView tvAvailableTodayValue;

    @BindView(R.id.rvRecaps)
    RecyclerView rvRecaps;

    @BindView(R.id.rvDailyLog)
    RecyclerView rvDailyLog;

    @BindView(R.id.tfShiftStartEnd)
    TwoFieldView tfShiftStartEnd;
    @BindView(R.id.tfEngineHour)
    TwoFieldView tfEngineHour;
    @BindView(R.id.tfMilesToday)
    TwoFieldView tfMilesToday;
    @BindView(R.id.tfCurrentDate)
    TwoFieldView tfCurrentDate;
    @BindView(R.id.ivDriverSignature)
    ImageView driverSignature;
    @BindView(R.id.tfCurrentLocation)
    TwoFieldView tfCurrentLocation;
    @BindView(R.id.tfUnidentifiedRecords)
    TwoFieldView tfUnidentifiedRecords;
    @BindView(R.id.tfExemptDrivingStatus)
    TwoFieldView tfExemptDrivingStatus;
    @BindView(R.id.tfDiagnosticStatus)
    TwoFieldView tfDiagnosticStatus;
    @BindView(R.id.tfMalfunctionIndicator)
    TwoFieldView tfMalfunctionIndicator;

    @BindView(R.id.llInspectionCont)
    LinearLayout llInspectionCont;
    /**
     * Date of the day shown. It is kept here so onSaveInstanceState can save it, while drawing
     * code reads the value given to the presenter.
     */
    private DateTime reportDateTime;

    /**
     * Stores the date as a Serializable argument. Joda DateTime is serializable, so the date
     * survives when the fragment is recreated from its arguments.
     */
    public static DriverDailyFragment newInstance(DateTime reportDateTime) {
        DriverDailyFragment fragment = new DriverDailyFragment();
        Bundle args = new Bundle();
        args.putSerializable(DRIVER_REPORT_DATE_TIME, reportDateTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void injectSelf(DriverContextComponent driverSignComponent) {
        driverSignComponent.inject(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are used only on a fresh start. Once saved state exists it takes over, so the
        // date saved by onSaveInstanceState is restored even when arguments are present.
        if (getArguments() != null && savedInstanceState == null) {
            reportDateTime = (DateTime) getArguments().getSerializable(DRIVER_REPORT_DATE_TIME);
        } else if (savedInstanceState != null) {
            reportDateTime = (DateTime) savedInstanceState.getSerializable(DRIVER_REPORT_DATE_TIME);
        } else {
            // Reached only when there are neither arguments nor saved state. It calls the injected
            // timeFormat, so injection must already have happened by this point.
            reportDateTime = timeFormat.getHomeTerminalNow();
        }
        // Handing the date to the presenter here lets showDriverStatuses and isTodaySelected read
        // it back through getReportDateTime.
        presenter.setReportDateTime(reportDateTime);
    }

    @Override
    public void showReportDate(DateTime currentDateTime) {
        // The same formatted date goes to both the header text and the current-date field.
        tvReportDate.setText(TimeFormat.getDisplayDateForReport(currentDateTime));
        tfCurrentDate.setDescription(TimeFormat.getDisplayDateForReport(currentDateTime));
    }

    @Override
    public void showDriverStatuses(DriveEvent driveEvent, List<DriveEvent> prev, List<DriveEvent> next) {
        // The grid is told to allow a waiting status when the current event or any earlier event
        // is waiting. Next events are not checked. For example, a non-waiting current event with
        // prev holding one waiting event gives true.
        boolean isWaitingStatus = false;
        if (driveEvent != null && driveEvent.isWaiting()) isWaitingStatus = true;
        // prev is iterated only when the current event is not waiting, and in that case it must be
        // non-null or the loop throws.
        if (!isWaitingStatus)
        for (DriveEvent event : prev) {
            if (event.isWaiting()) {
                isWaitingStatus = true;
                break;
            }
        }
        mGridView.setTimeFormat(timeFormat);
        mGridView.setDateTime(presenter.getReportDateTime());
        mGridView.showViolations(false);
        mGridView.setWithWaitingStatus(isWaitingStatus);
        // The last argument is true for any day other than today, as judged by timeFormat.isToday
        // on the presenter's date.
        mGridView.setDataSource(driveEvent, prev, next, !isTodaySelected());
    }

    private boolean isTodaySelected() {
        return timeFormat.isToday(presenter.getReportDateTime());
    }

    @Override
    public void showCarrier(Carrier carrier) {
        tfCarrier.setDescription(carrier.getCompanyName());
        tfCarrierDot.setDescription(carrier.getUsDotNumber());
        // Address parts are joined with single spaces in the order state, city, street, postal
        // code. A null part appears as the text null, because String.format prints null that way.
        tfMainOffice.setDescription(String.format("%s %s %s %s", carrier.getState(), carrier.getCity(), carrier.getStreet(), carrier.getPostalCode()));
    }

    @Override
    public void showHomeTerminal(FullHomeTerminal fullHomeTerminal) {
        tfTimeZone.setDescription(fullHomeTerminal.getTimeZone());
        // Uses the same state, city, street, postal code layout as the carrier address.
        tfHomeTerminal.setDescription(String.format("%s %s %s %s", fullHomeTerminal.getState(), fullHomeTerminal.getCity(), fullHomeTerminal.getStreet(), fullHomeTerminal.getPostalCode()));
    }

    @Override
    public void showDriver(Driver driver, String userName) {
        // First and last name are followed by the user name, all separated by spaces.
        tfDriver.setDescription(String.format("%s %s %s", driver.getFirstName(), driver.getLastName(), userName));
        tfDriverLicense.setDescription(String.format("%s %s", driver.getLicenseState(), driver.getLicenseNumber()));
    }

    @Override
    public void showCoDriver(TinyDriver tinyDriver) {
        tfCoDriver.setDescription(String.format("%s %s", tinyDriver.getFirstName(), tinyDriver.getLastName()));
        tfCoDriverLicense.setDescription(String.format("%s %s", tinyDriver.getLicenseState(), tinyDriver.getLicenseNumber()));
    }

    @Override
    public void showVehicles(List<TinyVehicle> vehicles) {
        // Names and VINs are built in parallel, each joined with ", " and no separator after the
        // last item. For vehicles A and B with VINs 1 and 2 this gives "A, B" and "1, 2". An empty
        // list leaves both fields empty.
        StringBuilder description = new StringBuilder();
        StringBuilder vins = new StringBuilder();
        for (TinyVehicle vehicle : vehicles) {
            if (vehicles.indexOf(vehicle) != vehicles.size() - 1) {
                description.append(vehicle.getName());
                description.append(", ");
                vins.append(vehicle.getVin());
                vins.append(", ");
            } else {
                description.append(vehicle.getName());
                vins.append(vehicle.getVin());
            }
        }
        tfVehicles.setDescription(description.toString());
        tfVehicleVin.setDescription(vins.toString());
        // The ELD id comes from a fixed string resource, not from the vehicle data.
        tfEldId.setDescription(getString(R.string.const_eld_id_breaker_log_static));
    }

    @Override
    public void showShippingDocs(String values) {
        tfDocs.setDescription(values);
    }

    @Override
    public void showTrailers(String values) {
        tfTrailers.setDescription(values);
    }

    @Override
    public void showTotal(Duration duration) {
        tvTotalValue.setText(timeFormat.getDurationFormatted(duration));
    }

    @Override
    public void showToday(Duration duration) {
        tvWorkedTodayValue.setText(timeFormat.getDurationFormatted(duration));
    }

    @Override
    public void showAvailableToday(Duration duration) {
        tvAvailableTodayValue.setText(timeFormat.getDurationFormatted(duration));
    }

    @Override
    public void showRecap(List<DurationDriveEvent> data) {
        // Each call creates a new adapter, which replaces any earlier adapter on the list.
        RecapAdapter adapter = new RecapAdapter();
        rvRecaps.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.drawable_grid_list_divider));
        rvRecaps.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecaps.setHasFixedSize(true);
        // Nested scrolling is disabled for this list, the same as for the daily log list.
        rvRecaps.setNestedScrollingEnabled(false);
        adapter.setItems(data);
        rvRecaps.setAdapter(adapter);

        // The title's placeholder is filled with the number of recap entries, so eight entries
        // insert "8".
        tvTotalTitle.setText(String.format(getString(R.string.total_hours_last_days), String.valueOf(data.size())));
    }

    @Override
    public void showDailyEvents(List<DriveEvent> data, LongSparseArray<Duration> durationArray) {
        final EventsAdapter adapter = new EventsAdapter();
        adapter.setTimeFormat(timeFormat);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvDailyLog.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.drawable_grid_list_divider));
        rvDailyLog.setLayoutManager(layoutManager);
        rvDailyLog.setHasFixedSize(true);
        rvDailyLog.setNestedScrollingEnabled(false);
        // The events and their duration array are handed to the adapter together, as the presenter
        // supplied them.
        adapter.setItems(data, durationArray);
        rvDailyLog.setAdapter(adapter);
    }

    @Override
    public void showShiftOdometer(String odometer) {
        tfShiftStartEnd.setDescription(odometer);
    }

    @Override
    public void showShiftEngines(String engines) {
        tfEngineHour.setDescription(engines);
    }

    @Override
    public void showDailyDistance(String dailyDistance) {
        tfMilesToday.setDescription(dailyDistance);
    }

    @Override
    public void showDriverSignature(Bitmap bitmap) {
        driverSignature.setImageBitmap(bitmap);
    }

    @Override
    public void showUnidentifiedEventsStatus(boolean state) {
        // This flag and the three below are shown as fixed "Yes" or "No" strings rather than
        // string resources.
        tfUnidentifiedRecords.setDescription(state ? "Yes" : "No");
    }

    @Override
    public void showExemptDriverStatus(boolean state) {
        tfExemptDrivingStatus.setDescription(state ? "Yes" : "No");
    }

    @Override
    public void showMalfunctionsStatus(boolean state) {
        tfMalfunctionIndicator.setDescription(state ? "Yes" : "No");
    }

    @Override
    public void showDiagnosticStatus(boolean state) {
        tfDiagnosticStatus.setDescription(state ? "Yes" : "No");
    }

    @Override
    public void showCurrentLocation(String location) {
        tfCurrentLocation.setDescription(location);
    }

    @Override
    public void showInspections(List<InspectionReportHolder> reportHolders, InspectionModel data) {
        // Clearing first makes repeated calls replace the inspection views rather than add to
        // them. An empty list leaves the container empty.
        llInspectionCont.removeAllViews();
        for (InspectionReportHolder row : reportHolders) {
            InspectionVehicleReportView view = new InspectionVehicleReportView(getContext());
            // Every report view receives the same InspectionModel together with its own holder.
            view.setDataHolder(row, data);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            llInspectionCont.addView(view);
        }
        // Both containers are invalidated so they redraw after their views change.
        llInspectionCont.invalidate();
        rvDailyLog.invalidate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_road_day_review;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the resolved date under the shared key, which onCreate prefers over the arguments
        // after recreation.
        outState.putSerializable(DRIVER_REPORT_DATE_TIME, reportDateTime);
    }
}
