/*
 * Binds a RecapAdapter.DailyRecapHolder to its item view. The constructor stores two TextViews in
 * the holder, and unbind clears them along with its own target reference.
 */
package com.selredex.ui.roadside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class RecapAdapter$DailyRecapHolder_ViewBinding implements Unbinder {
  private RecapAdapter.DailyRecapHolder target;

  @UiThread
  public RecapAdapter$DailyRecapHolder_ViewBinding(RecapAdapter.DailyRecapHolder target,
      View source) {
    this.target = target;

    // The field names differ from the view ids: tvDayDate comes from tvCycleDayDate and
    // tvCycleTime from tvCycleDayTime.
    target.tvDayDate = Utils.findRequiredViewAsType(source, R.id.tvCycleDayDate, "field 'tvDayDate'", TextView.class);
    target.tvCycleTime = Utils.findRequiredViewAsType(source, R.id.tvCycleDayTime, "field 'tvCycleTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecapAdapter.DailyRecapHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayDate = null;
    target.tvCycleTime = null;
  }
}
