/*
 * Looks up the name and license TextViews in a co-driver row view and assigns them to the row
 * holder's fields. unbind then clears those fields.
 */
package com.selredex.ui.codriver.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class CoDriverListAdapter$CoDriverHolder_ViewBinding implements Unbinder {
  private CoDriverListAdapter.CoDriverHolder target;

  @UiThread
  public CoDriverListAdapter$CoDriverHolder_ViewBinding(
      CoDriverListAdapter.CoDriverHolder target, View source) {
    this.target = target;

    // The lookup is required, so a layout without this id makes the constructor throw rather than
    // leave the field null.
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvDriverLicense = Utils.findRequiredViewAsType(source, R.id.tvDriverLicense, "field 'tvDriverLicense'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before its fields, so a second unbind call reaches the null check and
    // throws.
    CoDriverListAdapter.CoDriverHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDriverName = null;
    target.tvDriverLicense = null;
  }
}
