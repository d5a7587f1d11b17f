/*
 * Draws the dashboard's general tab from what its presenter pushes through the view contract, and
 * sends the user's actions back to the presenter. setDutyStatus also records the status, which the
 * options menu reads. Menu item visibility is recomputed in onPrepareOptionsMenu, so the setters
 * that can affect it invalidate the menu. Vehicle and co-driver choices are made in separate
 * activities, and their results make the presenter reload the choice. Status changes, the
 * special-driving confirmation and the time-deviation warning are shown as dialogs.
 */
package com.selredex.ui.general;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.TimeEstimation;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.codriver.select.SelectCoDriverActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.status.ChangeStatusFragmentDialog;
import com.selredex.ui.vehicle.SelectVehicleActivity;
import com.selredex.ui.widget.ClockCounterView;
import com.selredex.ui.widget.StatusButton;
import com.selredex.ui.widget.grid.GridView;
import com.selredex.utils.Consts;
import com.selredex.utils.TimeFormat;

import java.util.List;

import javax.inject.Inject;

/**
 * General tab of the dashboard: the four hours-of-service counters and violations, today's grid,
 * the duty status, vehicle and ELD state, co-driver, carrier and DOT number, and the
 * special-driving menu (adverse driving, 16-hour exception, disable).
 */
public final class GeneralFragment extends BaseFragment<GeneralContract.Presenter>
        implements GeneralContract.View {

    /**
     * Fragment tags for the dialogs; the time-deviation tag is also used to detect a dialog that
     * is already shown.
     */
    private static final String TAG_TIME_DEVIATION = "time_deviation";
    private static final String TAG_CHANGE_STATUS = "change_status";

    @BindView(R.id.sbDutyStatusBtn)
    StatusButton btnDutyStatus;
    @BindView(R.id.sbVehicleStatusBtn)
    StatusButton btnVehicleStatus;
    @BindView(R.id.ccvBreakCounter)
    ClockCounterView breakCounter;
    @BindView(R.id.ccvDriverCounter)
    ClockCounterView driveCounter;
    @BindView(R.id.ccvShiftCounter)
    ClockCounterView shiftCounter;
    @BindView(R.id.ccvCycleCounter)
    ClockCounterView cycleCounter;
    /**
     * Parent of the four violation labels; it is hidden whenever none of them has violations.
     */
    @BindView(R.id.ll_root_violation)
    LinearLayout violationContainer;
    @BindView(R.id.tvBreakViolation)
    TextView tvBreakViolation;
    @BindView(R.id.tvDriveViolation)
    TextView tvDriveViolation;
    @BindView(R.id.tvShiftViolation)
    TextView tvShiftViolation;
    @BindView(R.id.tvCycleViolation)
    TextView tvCycleViolation;
    @BindView(R.id.gvLog)
    GridView gridView;
    @BindView(R.id.tvAdverseDriving)
    TextView tvAdverseDriving;
    @BindView(R.id.tvSixteenHourException)
    TextView tvSixteenHourException;
    @BindView(R.id.tvCoDriverName)
    TextView tvCoDriverName;
    @BindView(R.id.btnRemoveCoDriver)
    Button btnRemoveCoDriver;
    @BindView(R.id.llCarrierCont)
    LinearLayout carrierContainer;
    @BindView(R.id.tvCarrierName)
    TextView tvCarrierName;
    @BindView(R.id.tvDotNumber)
    TextView tvDotNumber;

    /**
     * Used by the grid to format times and to get the home terminal's current time.
     */
    @Inject
    TimeFormat timeFormat;
    /**
     * Only used to queue statuses for upload.
     */
    @Inject
    IBluetoothCompat bluetoothCompat;

    /**
     * The last status given to setDutyStatus, null until the first call. onPrepareOptionsMenu
     * reads it to decide whether to offer the disable item.
     */
    private DriveEvent currentStatus;

    public static GeneralFragment newInstance() {
        return new GeneralFragment();
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        breakCounter.setTypeOfTime(getString(R.string.breakName), true);
        driveCounter.setTypeOfTime(getString(R.string.driveName), true);
        shiftCounter.setTypeOfTime(getString(R.string.shiftName), true);
        cycleCounter.setTypeOfTime(getString(R.string.cycleName), true);
        // Violations start hidden until an updateViolations call finds at least one.
        violationContainer.setVisibility(View.GONE);
        gridView.setTimeFormat(timeFormat);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_general, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The adverse-driving and 16-hour items follow the presenter's answers; the disable item
        // follows the last duty status seen.
        setMenuItemVisible(menu, R.id.action_adverse_driving, presenter.isAdverseDrivingAccessibleFromMenu());
        setMenuItemVisible(menu, R.id.action_sixteen_hour_exception, presenter.isSixteenDrivingAccessibleFromMenu());
        setMenuItemVisible(menu, R.id.action_disable_special_driving, isSpecialDriving(currentStatus));
    }

    /**
     * A missing item is ignored, so a menu without one of these ids does not fail.
     */
    private static void setMenuItemVisible(Menu menu, int itemId, boolean visible) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_adverse_driving) {
            presenter.enableAdverseDriving();
            return true;
        } else if (id == R.id.action_sixteen_hour_exception) {
            presenter.enableSixteenDrivingMode();
            return true;
        } else if (id == R.id.action_disable_special_driving) {
            presenter.disableDrivingConditionSelected();
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private static boolean isSpecialDriving(DriveEvent status) {
        // True for yard moves, personal use or waiting. A null status means none has arrived yet,
        // so the disable item stays hidden.
        return status != null && (status.isYardMoves() || status.isPrivateUse() || status.isWaiting());
    }

    private void refreshMenu() {
        // A fragment without an activity skips the refresh; the menu is then recomputed the next
        // time it is prepared.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @OnClick(R.id.sbDutyStatusBtn)
    void onDutyStatusClicked() {
        // Showing a dialog after state has been saved would throw, so the click is ignored then,
        // as it is when there is no fragment manager.
        if (getFragmentManager() == null || getFragmentManager().isStateSaved()) {
            return;
        }
        ChangeStatusFragmentDialog.newInstance(null).show(getFragmentManager(), TAG_CHANGE_STATUS);
    }

    @OnClick(R.id.sbVehicleStatusBtn)
    void onVehicleClicked() {
        // The result comes back to onActivityResult under the vehicle request code.
        startActivityForResult(SelectVehicleActivity.getStartIntent(getContext()), Consts.REQUEST_VEHICLE);
    }

    @OnClick(R.id.btnSelectCoDriver)
    void onSelectCoDriverClicked() {
        presenter.selectCoDriver();
    }

    @OnClick(R.id.btnRemoveCoDriver)
    void onRemoveCoDriverClicked() {
        presenter.removeCoDriver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens may change the choice before they are cancelled, so any result refreshes.
        if (requestCode == Consts.REQUEST_VEHICLE) {
            presenter.showSelectedVehicle();
        } else if (requestCode == Consts.REQUEST_DRIVER) {
            presenter.showSelectedCoDriver();
        }
    }

    @Override
    public void setDutyStatus(DriveEvent driveEvent) {
        // Stored before the button is updated, so the menu refresh below sees the new status.
        currentStatus = driveEvent;
        // Any event type without its own case here is shown as off duty.
        switch (driveEvent.determineEventTypeSafe()) {
            default:
                btnDutyStatus.setStatusOffDuty();
                break;
            case StatusSleeperBerth:
                btnDutyStatus.setStatusSleeperBerth();
                break;
            case StatusDriving:
                btnDutyStatus.setStatusDriving();
                break;
            case StatusOnDutyNotDriving:
                btnDutyStatus.setStatusOnDuty();
                break;
            case ExStatusOnYardMoves:
                btnDutyStatus.setStatusOnDutyYardMoves();
                break;
            case ExStatusOffPersonalConveyance:
                btnDutyStatus.setStatusOffDutyPersonalUse();
                break;
            case ExStatusOffWaitingTime:
                btnDutyStatus.setStatusWaiting();
                break;
        }
        // The disable menu item depends on the new status.
        refreshMenu();
    }

    @Override
    public void showDriverStatuses(DriveEvent previousDayStatus, List<DriveEvent> statuses, List<DriveEvent> cycleResets) {
        // The grid gets a waiting row when the previous day's last status or any of today's
        // statuses is waiting; a null previous status counts as not waiting. Example: a null
        // previous status with one waiting event today gives true; a null previous status with an
        // empty list gives false.
        boolean showWaitingStatus = previousDayStatus != null && previousDayStatus.isWaiting();
        for (DriveEvent event : statuses) {
            showWaitingStatus |= event.isWaiting();
        }
        // The grid is always dated to the home terminal's current time, not to the dates of the
        // statuses.
        gridView.setDateTime(timeFormat.getHomeTerminalNow());
        gridView.setWithWaitingStatus(showWaitingStatus);
        gridView.setDataSource(previousDayStatus, statuses, cycleResets);
    }

    @Override
    public void updateBreakCounter(TimeEstimation.Counter counter) {
        breakCounter.update(counter);
    }

    @Override
    public void updateDriveCounter(TimeEstimation.Counter counter) {
        driveCounter.update(counter);
    }

    @Override
    public void updateShiftCounter(TimeEstimation.Counter counter) {
        shiftCounter.update(counter);
    }

    @Override
    public void updateCycleCounter(TimeEstimation.Counter counter) {
        cycleCounter.update(counter);
    }

    /**
     * Each label shows its counter's violation text while that counter has violations; the
     * container is shown while any label is.
     */
    @Override
    public void updateViolations(boolean hasDrivingStatus, TimeEstimation.Counter breakCounter,
                                 TimeEstimation.Counter driveCounter, TimeEstimation.Counter shiftCounter,
                                 TimeEstimation.Counter cycleCounter) {
        // Every counter is processed, even after one has violations, because the compound |=
        // always evaluates its right side; with a short-circuit || the later labels would keep
        // stale text.
        boolean any = updateViolationText(breakCounter, tvBreakViolation);
        any |= updateViolationText(driveCounter, tvDriveViolation);
        any |= updateViolationText(shiftCounter, tvShiftViolation);
        any |= updateViolationText(cycleCounter, tvCycleViolation);
        violationContainer.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    private boolean updateViolationText(TimeEstimation.Counter counter, TextView textView) {
        // The counter and its violations list must be non-null. The text is set even when there
        // are no violations, and the label is then hidden.
        boolean hasViolations = counter.violations.size() > 0;
        textView.setText(counter.violationText);
        textView.setVisibility(hasViolations ? View.VISIBLE : View.GONE);
        return hasViolations;
    }

    @Override
    public void toggleAdverseDrivingConditions(boolean isOn) {
        tvAdverseDriving.setVisibility(isOn ? View.VISIBLE : View.GONE);
        // The menu is invalidated so the presenter's menu rules are asked again.
        refreshMenu();
    }

    @Override
    public void toggleSixteenHourException(boolean isOn) {
        tvSixteenHourException.setVisibility(isOn ? View.VISIBLE : View.GONE);
        refreshMenu();
    }

    @Override
    public void setConnectedVehicle(TinyVehicle vehicle) {
        // The vehicle must be non-null; only its name is shown.
        btnVehicleStatus.setConnectedVehicleStatus(vehicle.getName());
    }

    @Override
    public void setDisconnectedVehicle() {
        btnVehicleStatus.setDisconnectedVehicleStatus();
    }

    @Override
    public void setConnectedEld() {
        btnVehicleStatus.setConnectedEldStatus();
    }

    @Override
    public void setDisconnectedEld() {
        btnVehicleStatus.setDisconnectedEldStatus();
    }

    @Override
    public void setSyncStateEld() {
        btnVehicleStatus.setSyncEldState();
    }

    @Override
    public void setConnectedCoDriver(TinyDriver coDriver) {
        // Joins the first and last name with a space; a null part prints as "null".
        tvCoDriverName.setText(String.format("%s %s", coDriver.getFirstName(), coDriver.getLastName()));
        // The remove button is visible only while a co-driver is set; setDisconnectedCoDriver
        // hides it again.
        btnRemoveCoDriver.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDisconnectedCoDriver() {
        tvCoDriverName.setText(R.string.general_no_co_driver);
        btnRemoveCoDriver.setVisibility(View.GONE);
    }

    @Override
    public void setCarrierAndDot(String carrierName, String dotNumber, boolean isCustomCarrier) {
        carrierContainer.setVisibility(View.VISIBLE);
        // A custom carrier's name is inserted into a formatted string resource; any other
        // carrier's name is shown as given.
        tvCarrierName.setText(isCustomCarrier
                ? getString(R.string.general_custom_carrier, carrierName)
                : carrierName);
        // The DOT number is always shown through its format string.
        tvDotNumber.setText(getString(R.string.general_dot_number, dotNumber));
    }

    @Override
    public void hideCarrierAndDot() {
        carrierContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDisableClick(DriveEvent status) {
        // Confirming asks the presenter to leave special driving; cancelling only closes the
        // dialog.
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setMessage(R.string.general_disable_special_driving_message)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> presenter.disableSpecialDriving())
                .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void disableSpecialDriving() {
        // Only the menu is refreshed, so the disable item is reconsidered; no view changes here.
        refreshMenu();
    }

    @Override
    public void selectCoDriver() {
        // The picker's result arrives in onActivityResult under the driver request code, which
        // reloads the co-driver.
        startActivityForResult(SelectCoDriverActivity.getStartIntent(getContext()), Consts.REQUEST_DRIVER);
    }

    @Override
    public void showTimeDeviationDialog() {
        // Skipped after state is saved, where showing a dialog would throw, and while a fragment
        // with this tag is already found, so repeated calls don't stack copies.
        if (getChildFragmentManager().isStateSaved()
                || getChildFragmentManager().findFragmentByTag(TAG_TIME_DEVIATION) != null) {
            return;
        }
        // Shown in the child manager, the same one the check above searches.
        new TimeDeviationDialogFragment().show(getChildFragmentManager(), TAG_TIME_DEVIATION);
    }

    @Override
    public void addStatusToUploadQueue(DriveEvent driveEvent) {
        // Passes the status unchanged to the Bluetooth layer's upload queue.
        bluetoothCompat.addStatusToUploadQueue(driveEvent);
    }
}
