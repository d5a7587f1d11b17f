/*
 * Binds the driving screen's views into an activity and wires its two buttons. The constructor
 * looks up each view by resource id in a root view, casts it to the field's widget type and stores
 * it on the activity. The two buttons also get click listeners that call methods on the activity.
 * unbind() reverses this: it nulls every field, detaches both listeners, then lets the base
 * binding clear its own part. It must run at most once after construction, because a second call
 * throws.
 */
package com.selredex.ui.driving;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;
import com.selredex.ui.widget.CircleProgressBar;
import com.selredex.ui.widget.ClockCounterView;
import com.selredex.ui.widget.StatusButton;

public final class DrivingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind() can clear the activity's fields; set to null by unbind(), which is how a
   * second unbind is detected.
   */
  private DrivingActivity target;

  /**
   * Kept apart from the activity's button field so the listener can still be detached after that
   * field has been nulled.
   */
  private View cancelAutoChangeStatusView;

  private View changeStatusView;

  @UiThread
  public DrivingActivity_ViewBinding(DrivingActivity target) {
    // Searches the whole window, so the layout must already be inflated into it, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivingActivity_ViewBinding(final DrivingActivity target, View source) {
    // The base binding fills its own fields first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.contAutoChangeWarning = Utils.findRequiredViewAsType(source, R.id.llAutoChangeWarningCont, "field 'contAutoChangeWarning'", LinearLayout.class);
    target.contMainCounters = Utils.findRequiredViewAsType(source, R.id.llMainCounterCont, "field 'contMainCounters'", LinearLayout.class);
    target.violationContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_violation, "field 'violationContainer'", LinearLayout.class);
    target.breakCounter = Utils.findRequiredViewAsType(source, R.id.ccvBreakCounter, "field 'breakCounter'", ClockCounterView.class);
    target.driveCounter = Utils.findRequiredViewAsType(source, R.id.ccvDriverCounter, "field 'driveCounter'", ClockCounterView.class);
    target.shiftCounter = Utils.findRequiredViewAsType(source, R.id.ccvShiftCounter, "field 'shiftCounter'", ClockCounterView.class);
    target.cycleCounter = Utils.findRequiredViewAsType(source, R.id.ccvCycleCounter, "field 'cycleCounter'", ClockCounterView.class);
    target.btnDutyStatus = Utils.findRequiredViewAsType(source, R.id.sbDutyStatusBtn, "field 'btnDutyStatus'", StatusButton.class);
    target.btnVehicleStatus = Utils.findRequiredViewAsType(source, R.id.sbVehicleStatusBtn, "field 'btnVehicleStatus'", StatusButton.class);
    // The raw View is fetched separately from the cast because the listener and the unbind step
    // need it as a plain View.
    view = Utils.findRequiredView(source, R.id.btnCancelAutoChangeStatus, "field 'btnCancelAutoChangeStatus' and method 'cancelAutoChangeStatusClicked'");
    target.btnCancelAutoChangeStatus = Utils.castView(view, R.id.btnCancelAutoChangeStatus, "field 'btnCancelAutoChangeStatus'", Button.class);
    cancelAutoChangeStatusView = view;
    // A debouncing listener drops further clicks until the main thread has run a posted re-enable,
    // so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAutoChangeStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeStatus, "field 'btnChangeStatus' and method 'changeStatusClicked'");
    target.btnChangeStatus = Utils.castView(view, R.id.btnChangeStatus, "field 'btnChangeStatus'", Button.class);
    changeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStatusClicked();
      }
    });
    target.tvWarningInfo = Utils.findRequiredViewAsType(source, R.id.tvWarningInfo, "field 'tvWarningInfo'", TextView.class);
    target.pbTimeProgress = Utils.findRequiredViewAsType(source, R.id.pbTimeProgress, "field 'pbTimeProgress'", CircleProgressBar.class);
    target.tvTextTimeProgress = Utils.findRequiredViewAsType(source, R.id.tvTextTimeProgress, "field 'tvTextTimeProgress'", TextView.class);
    // The violation texts are paired with their ids in break, drive, shift, cycle order, matching
    // the four counters above.
    target.tvViolation30Mins = Utils.findRequiredViewAsType(source, R.id.tvBreakViolation, "field 'tvViolation30Mins'", TextView.class);
    target.tvViolation11Hour = Utils.findRequiredViewAsType(source, R.id.tvDriveViolation, "field 'tvViolation11Hour'", TextView.class);
    target.tvViolation14Hour = Utils.findRequiredViewAsType(source, R.id.tvShiftViolation, "field 'tvViolation14Hour'", TextView.class);
    target.tvViolation60Hour = Utils.findRequiredViewAsType(source, R.id.tvCycleViolation, "field 'tvViolation60Hour'", TextView.class);
    target.spaceBreak = Utils.findRequiredViewAsType(source, R.id.spaceBreak, "field 'spaceBreak'", Space.class);
    target.spaceDrive = Utils.findRequiredViewAsType(source, R.id.spaceDrive, "field 'spaceDrive'", Space.class);
    target.spaceShift = Utils.findRequiredViewAsType(source, R.id.spaceShift, "field 'spaceShift'", Space.class);
    target.spaceCycle = Utils.findRequiredViewAsType(source, R.id.spaceCycle, "field 'spaceCycle'", Space.class);
  }

  @Override
  public void unbind() {
    DrivingActivity target = this.target;
    // A second unbind lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contAutoChangeWarning = null;
    target.contMainCounters = null;
    target.violationContainer = null;
    target.breakCounter = null;
    target.driveCounter = null;
    target.shiftCounter = null;
    target.cycleCounter = null;
    target.btnDutyStatus = null;
    target.btnVehicleStatus = null;
    target.btnCancelAutoChangeStatus = null;
    target.btnChangeStatus = null;
    target.tvWarningInfo = null;
    target.pbTimeProgress = null;
    target.tvTextTimeProgress = null;
    target.tvViolation30Mins = null;
    target.tvViolation11Hour = null;
    target.tvViolation14Hour = null;
    target.tvViolation60Hour = null;
    target.spaceBreak = null;
    target.spaceDrive = null;
    target.spaceShift = null;
    target.spaceCycle = null;

    // Both anonymous listeners capture the activity, so clearing them drops the views' last
    // reference to it.
    cancelAutoChangeStatusView.setOnClickListener(null);
    cancelAutoChangeStatusView = null;
    changeStatusView.setOnClickListener(null);
    changeStatusView = null;

    // The base fields are cleared last, after this class has finished with its own.
    super.unbind();
  }
}
