/*
 * Shows the driving screen. It has four hours-of-service counters (break, shift, drive, cycle),
 * per-counter violation labels, duty and vehicle status buttons, and a countdown panel for an
 * automatic status change. The presenter drives it by calling the view methods; user actions are
 * sent back to the presenter through manualChangeDriverStatus and onCancelCounterByUser. The
 * countdown panel and the main counters replace each other through activateTimer and
 * deactivateTimer. Back presses are swallowed, and leaving goes through exit(), which returns to
 * the drawer activity on its dashboard item.
 */
package com.selredex.ui.driving;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.Eld;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.TimeEstimation;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.status.ChangeStatusFragmentDialog;
import com.selredex.ui.widget.CircleProgressBar;
import com.selredex.ui.widget.ClockCounterView;
import com.selredex.ui.widget.StatusButton;
import com.selredex.utils.Consts;

import org.joda.time.DateTime;

public final class DrivingActivity extends DriverContextActivity<DrivingContract.Presenter> implements DrivingContract.View {
	/**
	 * ButterKnife binds these fields by resource id, so they are package-private and must stay
	 * non-final.
	 */
	@BindView(R.id.sbDutyStatusBtn)
	StatusButton btnDutyStatus;
	@BindView(R.id.sbVehicleStatusBtn)
	StatusButton btnVehicleStatus;
	@BindView(R.id.ccvBreakCounter)
	ClockCounterView breakCounter;
	@BindView(R.id.ccvShiftCounter)
	ClockCounterView shiftCounter;
	@BindView(R.id.ccvDriverCounter)
	ClockCounterView driveCounter;
	@BindView(R.id.ccvCycleCounter)
	ClockCounterView cycleCounter;
	@BindView(R.id.ll_root_violation)
	LinearLayout violationContainer;
	@BindView(R.id.tvDriveViolation)
	TextView tvViolation11Hour;
	@BindView(R.id.tvCycleViolation)
	TextView tvViolation60Hour;
	@BindView(R.id.tvShiftViolation)
	TextView tvViolation14Hour;
	@BindView(R.id.tvBreakViolation)
	TextView tvViolation30Mins;
	@BindView(R.id.spaceShift)
	Space spaceShift;
	@BindView(R.id.spaceDrive)
	Space spaceDrive;
	@BindView(R.id.spaceBreak)
	Space spaceBreak;
	@BindView(R.id.spaceCycle)
	Space spaceCycle;
	@BindView(R.id.btnChangeStatus)
	Button btnChangeStatus;
	@BindView(R.id.llMainCounterCont)
	LinearLayout contMainCounters;
	@BindView(R.id.tvWarningInfo)
	TextView tvWarningInfo;
	@BindView(R.id.pbTimeProgress)
	CircleProgressBar pbTimeProgress;
	@BindView(R.id.tvTextTimeProgress)
	TextView tvTextTimeProgress;
	@BindView(R.id.btnCancelAutoChangeStatus)
	Button btnCancelAutoChangeStatus;
	@BindView(R.id.llAutoChangeWarningCont)
	LinearLayout contAutoChangeWarning;

	/**
	 * Left empty, so this screen sets up no toolbar of its own.
	 */
	@Override
	protected void setupToolbar() {

	}

	/**
	 * The override does nothing and does not call super, so the back button cannot close this
	 * screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * setUpTimers uses the bound view fields, so they must be set by the time it runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpTimers();
	}

	@Override
	protected void injectSelf(DriverContextComponent driverContextComponent) {
		driverContextComponent.inject(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_driving;
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP brings an existing DrawerActivity to the front, finishing the
	 * activities above it, and passes it the dashboard menu item.
	 */
	@Override
	public void exit() {
		Intent i = new Intent(this, DrawerActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra(Consts.EXTRA_OPEN_MENU_ITEM, Consts.DASHBOARD);
		startActivity(i);

	}

	@Override
	public void goToSelectStatus() {
		presenter.manualChangeDriverStatus();
	}

	@Override
	public void setUpTimers() {
		breakCounter.scaleToBig();
		breakCounter.setTypeOfTime(getString(R.string.breakName), false);
		shiftCounter.setTypeOfTime(getString(R.string.shiftName), false);
		cycleCounter.setTypeOfTime(getString(R.string.cycleName), false);
		driveCounter.setTypeOfTime(getString(R.string.driveName), false);

		violationContainer.setVisibility(View.GONE);
		btnDutyStatus.setHasTitle(false);
		btnDutyStatus.setStatusDriving();
		btnVehicleStatus.setHasTitle(false);
	}

	@Override
	public void setDutyStatus(DriveEvent driveEvent) {
		// The default branch sits first but Java still matches the named cases first; any other
		// event type shows Off Duty.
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
		}
	}

	/**
	 * The dialog is shown under the fragment tag "dialog".
	 */
	@Override
	public void selectDriverStatus(DateTime fromDate) {
		ChangeStatusFragmentDialog changeStatusFragmentDialog = ChangeStatusFragmentDialog.newInstance(fromDate);
		changeStatusFragmentDialog.show(getSupportFragmentManager(), "dialog");
	}


	@Override
	public void setConnectedVehicle(TinyVehicle tinyVehicle) {
		// Only the vehicle's name is displayed.
		btnVehicleStatus.setConnectedVehicleStatus(tinyVehicle.getName());
	}

	@Override
	public void setDisconnectedVehicle() {
		btnVehicleStatus.setDisconnectedVehicleStatus();
	}

	@Override
	public void setConnectedEld(Eld eld) {
		btnVehicleStatus.setConnectedEldStatus();
	}

	@Override
	public void setSyncStateEld() {
		btnVehicleStatus.setSyncEldState();
	}

	@Override
	public void setDisconnectedEld() {
		btnVehicleStatus.setDisconnectedEldStatus();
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
	 * hasDrivingStatus is ignored. Each label's visibility comes only from that counter's own
	 * violations list.
	 */
	@Override
	public void updateViolations(boolean hasDrivingStatus, TimeEstimation.Counter breakCounter,
	                             TimeEstimation.Counter driveCounter, TimeEstimation.Counter shiftCounter,
	                             TimeEstimation.Counter cycleCounter) {
		// Each counter is paired with its own label and spacer, e.g. the drive counter controls
		// tvViolation11Hour and spaceDrive.
		updateViolationText(breakCounter, tvViolation30Mins, spaceBreak);
		updateViolationText(driveCounter, tvViolation11Hour, spaceDrive);
		updateViolationText(shiftCounter, tvViolation14Hour, spaceShift);
		updateViolationText(cycleCounter, tvViolation60Hour, spaceCycle);
	}

	/**
	 * The parameter named breakCounter takes any of the four counters. The text is set in both
	 * branches, and the spacer is shown or hidden together with its label.
	 */
	private void updateViolationText(TimeEstimation.Counter breakCounter, TextView textView, Space space) {
		// With 2 violations the label and spacer become VISIBLE; with 0 both become GONE.
		if (breakCounter.violations.size() > 0) {
			textView.setText(breakCounter.violationText);
			textView.setVisibility(View.VISIBLE);
			space.setVisibility(View.VISIBLE);
		} else {
			textView.setText(breakCounter.violationText);
			textView.setVisibility(View.GONE);
			space.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.btnChangeStatus)
	void changeStatusClicked() {
		goToSelectStatus();
	}

	/**
	 * true shows the change-status button; false removes it from layout with GONE.
	 */
	@Override
	public void toggleChangeStatusBtn(boolean fGoToChange) {
		btnChangeStatus.setVisibility(fGoToChange ? View.VISIBLE : View.GONE);
	}

	@Override
	public void toggleCancelBtn(boolean fCancel) {
		btnCancelAutoChangeStatus.setVisibility(fCancel ? View.VISIBLE : View.GONE);
	}

	/**
	 * Swaps the main counters for the auto-change warning panel; deactivateTimer reverses this
	 * exactly.
	 */
	@Override
	public void activateTimer() {
		contAutoChangeWarning.setVisibility(View.VISIBLE);
		contMainCounters.setVisibility(View.GONE);
	}

	@Override
	public void deactivateTimer() {
		contMainCounters.setVisibility(View.VISIBLE);
		contAutoChangeWarning.setVisibility(View.GONE);
	}

	@Override
	public void updateTimer(int progress) {
		pbTimeProgress.setProgress(progress);
		tvTextTimeProgress.setText(String.valueOf(progress));
	}

	/**
	 * Cancelling the countdown is left to the presenter; the view changes only when the presenter
	 * calls back.
	 */
	@OnClick(R.id.btnCancelAutoChangeStatus)
	void cancelAutoChangeStatusClicked() {
		presenter.onCancelCounterByUser();
	}
}
