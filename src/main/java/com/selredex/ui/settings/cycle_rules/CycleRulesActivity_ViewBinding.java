/*
 * Connects the fields and cancel click of CycleRulesActivity to views in its layout. The
 * constructor looks up each required view by id, stores it in the matching activity field and puts
 * a debounced click listener on the cancel view that calls onCancelClicked. unbind() reverses this
 * by clearing the fields and the listener, and it may run only once per binding.
 */
package com.selredex.ui.settings.cycle_rules;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public final class CycleRulesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a second unbind finds null and throws.
   */
  private CycleRulesActivity target;

  /**
   * Keeps the cancel view so unbind can remove its click listener later.
   */
  private View view2131362287;

  @UiThread
  public CycleRulesActivity_ViewBinding(CycleRulesActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CycleRulesActivity_ViewBinding(CycleRulesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView, so
    // the layout and these fields must stay in step.
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'saveButton'", TextView.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'titleToolbar'", TextView.class);
    target.dutyCycle = Utils.findRequiredViewAsType(source, R.id.tvCycleSubtitle, "field 'dutyCycle'", TextView.class);
    target.restBreak = Utils.findRequiredViewAsType(source, R.id.tvRestBreakSubtitle, "field 'restBreak'", TextView.class);
    target.drivingTime = Utils.findRequiredViewAsType(source, R.id.tvDrivingTimeSubtitle, "field 'drivingTime'", TextView.class);
    target.onDutyTime = Utils.findRequiredViewAsType(source, R.id.tvOnDutySubtitle, "field 'onDutyTime'", TextView.class);
    target.shiftResetTime = Utils.findRequiredViewAsType(source, R.id.tvShiftResetSubtitle, "field 'shiftResetTime'", TextView.class);
    target.cycleResetTime = Utils.findRequiredViewAsType(source, R.id.tvCycleResetSubtitle, "field 'cycleResetTime'", TextView.class);
    target.yardMoveEnabled = Utils.findRequiredViewAsType(source, R.id.tvYardMoveSubtitle, "field 'yardMoveEnabled'", TextView.class);
    target.personalConveyanceEnabled = Utils.findRequiredViewAsType(source, R.id.tvPersonalConveyanceSubtitle, "field 'personalConveyanceEnabled'", TextView.class);
    target.drivingWindowEnabled = Utils.findRequiredViewAsType(source, R.id.tvDrivingWindowSubtitle, "field 'drivingWindowEnabled'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClicked'");
    view2131362287 = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap calls onCancelClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CycleRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.saveButton = null;
    target.titleToolbar = null;
    target.dutyCycle = null;
    target.restBreak = null;
    target.drivingTime = null;
    target.onDutyTime = null;
    target.shiftResetTime = null;
    target.cycleResetTime = null;
    target.yardMoveEnabled = null;
    target.personalConveyanceEnabled = null;
    target.drivingWindowEnabled = null;

    view2131362287.setOnClickListener(null);
    view2131362287 = null;

    // This class clears its own bindings first, then the base class releases its part.
    super.unbind();
  }
}
