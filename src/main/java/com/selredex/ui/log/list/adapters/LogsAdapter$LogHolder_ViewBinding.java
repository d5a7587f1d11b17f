/*
 * Butter Knife binding for one list row holder: the constructor looks up the day label and the
 * three notification buttons in the row view and stores them on the holder, and unbind clears
 * them. Each lookup throws if its id is missing or the view has a different type.
 */
package com.selredex.ui.log.list.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

public class LogsAdapter$LogHolder_ViewBinding implements Unbinder {
  private LogsAdapter.LogHolder target;

  @UiThread
  public LogsAdapter$LogHolder_ViewBinding(LogsAdapter.LogHolder target, View source) {
    this.target = target;

    target.notifyError = Utils.findRequiredViewAsType(source, R.id.btnErrorNotification, "field 'notifyError'", ImageButton.class);
    target.notifyUnidentified = Utils.findRequiredViewAsType(source, R.id.btnUnidentifiedNotification, "field 'notifyUnidentified'", Button.class);
    target.notifySuggestion = Utils.findRequiredViewAsType(source, R.id.btnSuggestionNotification, "field 'notifySuggestion'", Button.class);
    target.tvLogDay = Utils.findRequiredViewAsType(source, R.id.tvLogDay, "field 'tvLogDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogsAdapter.LogHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyError = null;
    target.notifyUnidentified = null;
    target.notifySuggestion = null;
    target.tvLogDay = null;
  }
}
