/*
 * Fills the view holder's two view lists by looking up four chips and four spacers by id, and
 * clears both lists on unbind; unbinding twice throws.
 */
package com.selredex.ui.log.daily.adapter.violation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class ViolationItemVH_ViewBinding implements Unbinder {
  private ViolationItemVH target;

  @UiThread
  public ViolationItemVH_ViewBinding(ViolationItemVH target, View source) {
    this.target = target;

    // The order of ids here sets the list indices the holder relies on (0 break, 1 drive, 2 shift,
    // 3 cycle); reordering them would make a chip show another counter's violation.
    target.violationItems = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvBreakViolation, "field 'violationItems'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvDriveViolation, "field 'violationItems'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvShiftViolation, "field 'violationItems'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvCycleViolation, "field 'violationItems'", TextView.class));
    // Spacers follow the same order, so spaceItems.get(i) is shown together with
    // violationItems.get(i).
    target.spaceItems = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.spaceBreak, "field 'spaceItems'", Space.class), 
        Utils.findRequiredViewAsType(source, R.id.spaceDrive, "field 'spaceItems'", Space.class), 
        Utils.findRequiredViewAsType(source, R.id.spaceShift, "field 'spaceItems'", Space.class), 
        Utils.findRequiredViewAsType(source, R.id.spaceCycle, "field 'spaceItems'", Space.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.violationItems = null;
    target.spaceItems = null;
  }
}
