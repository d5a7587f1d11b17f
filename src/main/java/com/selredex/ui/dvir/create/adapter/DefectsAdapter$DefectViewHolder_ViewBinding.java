/*
 * Binds DefectsAdapter.DefectViewHolder's checkbox to the view with id cbDefect in the row, and
 * clears it on unbind. The constructor throws if the view is absent or is not a CheckBox. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.selredex.ui.dvir.create.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class DefectsAdapter$DefectViewHolder_ViewBinding implements Unbinder {
  private DefectsAdapter.DefectViewHolder target;

  @UiThread
  public DefectsAdapter$DefectViewHolder_ViewBinding(
      DefectsAdapter.DefectViewHolder target, View source) {
    this.target = target;

    target.cbDefect = Utils.findRequiredViewAsType(source, R.id.cbDefect, "field 'cbDefect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefectsAdapter.DefectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbDefect = null;
  }
}
