/*
 * Finds the fragment's RecyclerView by its id and assigns it to the fragment field; unbind clears
 * it.
 */
package com.selredex.ui.codriver.list;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public final class CoDriverListFragment_ViewBinding implements Unbinder {
  private CoDriverListFragment target;

  @UiThread
  public CoDriverListFragment_ViewBinding(CoDriverListFragment target, View source) {
    this.target = target;

    // A required lookup, so a layout missing this id throws here.
    target.rvCoDrivers = Utils.findRequiredViewAsType(source, R.id.rvRoot, "field 'rvCoDrivers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoDriverListFragment target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoDrivers = null;
  }
}
