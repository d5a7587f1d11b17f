/*
 * Binds a DefectsAdapter.DefectHolder to its item view. The constructor looks up three TextViews
 * by id and stores them in the holder's fields, and unbind later clears those fields and this
 * object's reference to the holder. ButterKnife's findRequiredViewAsType fails at bind time if a
 * view is missing or is not a TextView.
 */
package com.selredex.ui.roadside.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class DefectsAdapter$DefectHolder_ViewBinding implements Unbinder {
  private DefectsAdapter.DefectHolder target;

  @UiThread
  public DefectsAdapter$DefectHolder_ViewBinding(DefectsAdapter.DefectHolder target, View source) {
    this.target = target;

    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
    target.tvDefect = Utils.findRequiredViewAsType(source, R.id.tvDefect, "field 'tvDefect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefectsAdapter.DefectHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.tvVehicle = null;
    target.tvDefect = null;
  }
}
