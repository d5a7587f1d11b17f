/*
 * Binds RecapFragment's view fields to views looked up by id in the inflated layout and wires the
 * cycle rules text view's click to onCycleRulesClicked. The findRequired helpers throw if an id is
 * missing or has the wrong type, and the field name in the message identifies which one. unbind
 * clears every field and the click listener, and may run only once per binding.
 */
package com.selredex.ui.recap;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;

public final class RecapFragment_ViewBinding implements Unbinder {
  private RecapFragment target;

  /**
   * Holds the clicked view separately so unbind can detach its listener after the fragment's
   * fields are cleared.
   */
  private View viewCycleRules;

  @UiThread
  public RecapFragment_ViewBinding(final RecapFragment target, View source) {
    this.target = target;

    View view;
    target.rvRecaps = Utils.findRequiredViewAsType(source, R.id.rvRecaps, "field 'rvRecaps'", RecyclerView.class);
    // Looked up once as a plain View so the same object serves both as the field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tvCycleRules, "field 'tvCycleRules' and method 'onCycleRulesClicked'");
    target.tvCycleRules = Utils.castView(view, R.id.tvCycleRules, "field 'tvCycleRules'", TextView.class);
    viewCycleRules = view;
    // The debouncing listener drops further clicks until the first has been handled, so a quick
    // double tap starts the cycle rules screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCycleRulesClicked();
      }
    });
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalTitle, "field 'tvTotalTitle'", TextView.class);
    target.tvAvailableTomorrowValue = Utils.findRequiredViewAsType(source, R.id.tvAvailableTomorrowValue, "field 'tvAvailableTomorrowValue'", TextView.class);
    target.tvWorkedTodayValue = Utils.findRequiredViewAsType(source, R.id.tvWorkedTodayValue, "field 'tvWorkedTodayValue'", TextView.class);
    target.tvAvailableTodayValue = Utils.findRequiredViewAsType(source, R.id.tvAvailableTodayValue, "field 'tvAvailableTodayValue'", TextView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", TextView.class);
  }

  @Override
  public void unbind() {
    RecapFragment target = this.target;
    // target is set to null straight after the check, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecaps = null;
    target.tvCycleRules = null;
    target.tvTotalTitle = null;
    target.tvAvailableTomorrowValue = null;
    target.tvWorkedTodayValue = null;
    target.tvAvailableTodayValue = null;
    target.tvTotalValue = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    viewCycleRules.setOnClickListener(null);
    viewCycleRules = null;
  }
}
