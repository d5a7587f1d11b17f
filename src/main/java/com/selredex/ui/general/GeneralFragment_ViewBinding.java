/*
 * Connects a GeneralFragment to its inflated layout. The constructor looks up every view by id,
 * casts it into the fragment's fields and attaches click listeners that forward to the fragment's
 * handler methods. The four clickable views are also kept here so that unbind can detach their
 * listeners later. unbind nulls the target first, then clears every field and listener, so a
 * binding serves exactly one bind/unbind cycle.
 */
package com.selredex.ui.general;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.widget.ClockCounterView;
import com.selredex.ui.widget.StatusButton;
import com.selredex.ui.widget.grid.GridView;

/**
 * Binds the views of GeneralFragment and wires its four click handlers; unbind reverses both and
 * may run only once.
 */
public final class GeneralFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state marks a binding that has
   * been cleared.
   */
  private GeneralFragment target;

  /**
   * The four views with click handlers are held so unbind can remove their listeners, including
   * the co-driver select button, which has no field on the fragment.
   */
  private View dutyStatusView;

  private View vehicleStatusView;

  private View selectCoDriverView;

  private View removeCoDriverView;

  @UiThread
  public GeneralFragment_ViewBinding(final GeneralFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string becomes part
    // of that error, so a missing view fails here at bind time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.sbDutyStatusBtn, "field 'btnDutyStatus' and method 'onDutyStatusClicked'");
    // castView throws if the view at this id is not a StatusButton, so a layout change of type is
    // caught at bind time.
    target.btnDutyStatus = Utils.castView(view, R.id.sbDutyStatusBtn, "field 'btnDutyStatus'", StatusButton.class);
    dutyStatusView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-loop post, so a fast double tap calls onDutyStatusClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDutyStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sbVehicleStatusBtn, "field 'btnVehicleStatus' and method 'onVehicleClicked'");
    target.btnVehicleStatus = Utils.castView(view, R.id.sbVehicleStatusBtn, "field 'btnVehicleStatus'", StatusButton.class);
    vehicleStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVehicleClicked();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; it fails the same way as the
    // two-step form above when the id is missing or of another type.
    target.breakCounter = Utils.findRequiredViewAsType(source, R.id.ccvBreakCounter, "field 'breakCounter'", ClockCounterView.class);
    target.driveCounter = Utils.findRequiredViewAsType(source, R.id.ccvDriverCounter, "field 'driveCounter'", ClockCounterView.class);
    target.shiftCounter = Utils.findRequiredViewAsType(source, R.id.ccvShiftCounter, "field 'shiftCounter'", ClockCounterView.class);
    target.cycleCounter = Utils.findRequiredViewAsType(source, R.id.ccvCycleCounter, "field 'cycleCounter'", ClockCounterView.class);
    target.violationContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_violation, "field 'violationContainer'", LinearLayout.class);
    target.tvBreakViolation = Utils.findRequiredViewAsType(source, R.id.tvBreakViolation, "field 'tvBreakViolation'", TextView.class);
    target.tvDriveViolation = Utils.findRequiredViewAsType(source, R.id.tvDriveViolation, "field 'tvDriveViolation'", TextView.class);
    target.tvShiftViolation = Utils.findRequiredViewAsType(source, R.id.tvShiftViolation, "field 'tvShiftViolation'", TextView.class);
    target.tvCycleViolation = Utils.findRequiredViewAsType(source, R.id.tvCycleViolation, "field 'tvCycleViolation'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gvLog, "field 'gridView'", GridView.class);
    target.tvAdverseDriving = Utils.findRequiredViewAsType(source, R.id.tvAdverseDriving, "field 'tvAdverseDriving'", TextView.class);
    target.tvSixteenHourException = Utils.findRequiredViewAsType(source, R.id.tvSixteenHourException, "field 'tvSixteenHourException'", TextView.class);
    target.tvCoDriverName = Utils.findRequiredViewAsType(source, R.id.tvCoDriverName, "field 'tvCoDriverName'", TextView.class);
    // This view is looked up only to attach the handler; the fragment gets no field for it, so
    // this binding holds the one reference needed to detach the listener.
    view = Utils.findRequiredView(source, R.id.btnSelectCoDriver, "method 'onSelectCoDriverClicked'");
    selectCoDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectCoDriverClicked();
      }
    });
    // The remove-co-driver button is both a field and a click target, so it takes the two-step
    // form like the status buttons.
    view = Utils.findRequiredView(source, R.id.btnRemoveCoDriver, "field 'btnRemoveCoDriver' and method 'onRemoveCoDriverClicked'");
    target.btnRemoveCoDriver = Utils.castView(view, R.id.btnRemoveCoDriver, "field 'btnRemoveCoDriver'", Button.class);
    removeCoDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRemoveCoDriverClicked();
      }
    });
    target.carrierContainer = Utils.findRequiredViewAsType(source, R.id.llCarrierCont, "field 'carrierContainer'", LinearLayout.class);
    target.tvCarrierName = Utils.findRequiredViewAsType(source, R.id.tvCarrierName, "field 'tvCarrierName'", TextView.class);
    target.tvDotNumber = Utils.findRequiredViewAsType(source, R.id.tvDotNumber, "field 'tvDotNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled before anything else, so a second
    // unbind throws IllegalStateException instead of clearing the views twice.
    GeneralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding the old view tree after that tree
    // is discarded; later access to any of them will be null.
    target.btnDutyStatus = null;
    target.btnVehicleStatus = null;
    target.breakCounter = null;
    target.driveCounter = null;
    target.shiftCounter = null;
    target.cycleCounter = null;
    target.violationContainer = null;
    target.tvBreakViolation = null;
    target.tvDriveViolation = null;
    target.tvShiftViolation = null;
    target.tvCycleViolation = null;
    target.gridView = null;
    target.tvAdverseDriving = null;
    target.tvSixteenHourException = null;
    target.tvCoDriverName = null;
    target.btnRemoveCoDriver = null;
    target.carrierContainer = null;
    target.tvCarrierName = null;
    target.tvDotNumber = null;

    // Each listener is an anonymous class that captures target, so detaching it breaks the link
    // from the view back to the fragment before the stored view reference is dropped.
    dutyStatusView.setOnClickListener(null);
    dutyStatusView = null;
    vehicleStatusView.setOnClickListener(null);
    vehicleStatusView = null;
    selectCoDriverView.setOnClickListener(null);
    selectCoDriverView = null;
    removeCoDriverView.setOnClickListener(null);
    removeCoDriverView = null;
  }
}
