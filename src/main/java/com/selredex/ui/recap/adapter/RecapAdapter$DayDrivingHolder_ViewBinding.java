/*
 * Binds the two text views of a day-driving recap row: the constructor looks each view up by id in
 * the row layout and stores it in the holder's fields, and unbind clears those fields and the
 * stored holder.
 */
package com.selredex.ui.recap.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class RecapAdapter$DayDrivingHolder_ViewBinding implements Unbinder {
  private RecapAdapter.DayDrivingHolder target;

  @UiThread
  public RecapAdapter$DayDrivingHolder_ViewBinding(RecapAdapter.DayDrivingHolder target,
      View source) {
    this.target = target;

    target.tvDayDate = Utils.findRequiredViewAsType(source, R.id.tvCycleDayDate, "field 'tvDayDate'", TextView.class);
    target.tvCycleTime = Utils.findRequiredViewAsType(source, R.id.tvCycleDayTime, "field 'tvCycleTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecapAdapter.DayDrivingHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayDate = null;
    target.tvCycleTime = null;
  }
}
