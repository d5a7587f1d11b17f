/*
 * Connects a PairedDeviceFragment to its layout. The constructor casts the vehicle list and the
 * toolbar into the fragment's fields. unbind clears them and rejects a second call.
 */
package com.selredex.ui.paired.device;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

/**
 * Binds the vehicle list and the toolbar of PairedDeviceFragment; unbind may run only once.
 */
public final class PairedDeviceFragment_ViewBinding implements Unbinder {
  private PairedDeviceFragment target;

  @UiThread
  public PairedDeviceFragment_ViewBinding(PairedDeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is of another type; the
    // field is named rvVehicle while the layout id is rvVehicles.
    target.rvVehicle = Utils.findRequiredViewAsType(source, R.id.rvVehicles, "field 'rvVehicle'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PairedDeviceFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVehicle = null;
    target.toolbar = null;
  }
}
