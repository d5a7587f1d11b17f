/*
 * Connects a reject row's day text view and reject button to its holder: the constructor fills
 * both fields from the row layout by id, failing if a view is missing, and unbind empties them
 * once.
 */
package com.selredex.ui.recap.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class RecapAdapter$RejectHolder_ViewBinding implements Unbinder {
  private RecapAdapter.RejectHolder target;

  @UiThread
  public RecapAdapter$RejectHolder_ViewBinding(RecapAdapter.RejectHolder target, View source) {
    this.target = target;

    target.tvCycleDay = Utils.findRequiredViewAsType(source, R.id.tvCycleDay, "field 'tvCycleDay'", TextView.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btnReject, "field 'btnReject'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecapAdapter.RejectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.tvCycleDay = null;
    target.btnReject = null;
  }
}
