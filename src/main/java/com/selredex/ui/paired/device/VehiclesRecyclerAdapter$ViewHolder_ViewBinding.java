/*
 * Connects the tvVehicle field of a VehiclesRecyclerAdapter.ViewHolder to its view in a row, and
 * clears that field again on unbind.
 */
package com.selredex.ui.paired.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class VehiclesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VehiclesRecyclerAdapter.ViewHolder target;

  @UiThread
  public VehiclesRecyclerAdapter$ViewHolder_ViewBinding(VehiclesRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or if it is not a TextView; the quoted text names
    // the field in the error message.
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehiclesRecyclerAdapter.ViewHolder target = this.target;
    // Because target is cleared on the next line, a second unbind call fails here rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVehicle = null;
  }
}
