package com.selredex.ui.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class VehicleListAdapter$VehicleHolder_ViewBinding implements Unbinder {
  private VehicleListAdapter.VehicleHolder target;

  @UiThread
  public VehicleListAdapter$VehicleHolder_ViewBinding(
      VehicleListAdapter.VehicleHolder target, View source) {
    this.target = target;

    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleListAdapter.VehicleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVehicle = null;
  }
}
