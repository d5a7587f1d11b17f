/*
 * Wires EventItemVH's annotated fields and checkbox handler to views found inside a row, and
 * undoes that wiring on unbind. The constructor looks up each required id and casts it, failing at
 * once if the layout lacks one or it has the wrong type. The checkbox listener forwards every
 * change, including ones made by setChecked during bind, to the holder's onCheckedChanged.
 */
package com.selredex.ui.log.daily.adapter.event;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.widget.EventIconView;

public final class EventItemVH_ViewBinding implements Unbinder {
  private EventItemVH target;

  private View cbSelectorView;

  @UiThread
  public EventItemVH_ViewBinding(final EventItemVH target, View source) {
    this.target = target;

    target.eivEventIcon = Utils.findRequiredViewAsType(source, R.id.eivEventIcon, "field 'eivEventIcon'", EventIconView.class);
    target.tvTimeTerminalTimeZone = Utils.findRequiredViewAsType(source, R.id.tvTimeTerminalTimeZone, "field 'tvTimeTerminalTimeZone'", TextView.class);
    target.tvTimeDuration = Utils.findRequiredViewAsType(source, R.id.tvTimeDuration, "field 'tvTimeDuration'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvClickableIc = Utils.findRequiredViewAsType(source, R.id.tvClickableIc, "field 'tvClickableIc'", TextView.class);
    // The checkbox view is kept separately so unbind can still remove its listener after the
    // holder's field is cleared.
    View view = Utils.findRequiredView(source, R.id.cbSelector, "field 'cbSelector' and method 'onCheckedChanged'");
    target.cbSelector = Utils.castView(view, R.id.cbSelector, "field 'cbSelector'", CheckBox.class);
    cbSelectorView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(checked);
      }
    });
  }

  @Override
  public void unbind() {
    EventItemVH target = this.target;
    // A second unbind throws; the target is nulled first so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eivEventIcon = null;
    target.tvTimeTerminalTimeZone = null;
    target.tvTimeDuration = null;
    target.tvLocation = null;
    target.tvComment = null;
    target.tvClickableIc = null;
    target.cbSelector = null;

    ((CompoundButton) cbSelectorView).setOnCheckedChangeListener(null);
    cbSelectorView = null;
  }
}
