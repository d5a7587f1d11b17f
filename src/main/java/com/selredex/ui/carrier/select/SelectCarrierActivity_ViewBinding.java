/*
 * Binds the spinner and the Continue button of SelectCarrierActivity to its fields and wires the
 * button's click to onClickContinue. unbind undoes both, then lets the base binding clear its own
 * views.
 */
package com.selredex.ui.carrier.select;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public final class SelectCarrierActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectCarrierActivity target;

  private View bntContinueView;

  @UiThread
  public SelectCarrierActivity_ViewBinding(SelectCarrierActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarrierActivity_ViewBinding(SelectCarrierActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: a missing or wrongly typed view throws at once, naming the quoted field.
    target.spinnerCarrier = Utils.findRequiredViewAsType(source, R.id.spinnerCarrier, "field 'spinnerCarrier'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bntContinue, "field 'bntContinue' and method 'onClickContinue'");
    target.bntContinue = Utils.castView(view, R.id.bntContinue, "field 'bntContinue'", Button.class);
    // Kept so that unbind can remove the click listener later.
    bntContinueView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // processed, so a quick double tap triggers activation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCarrierActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerCarrier = null;
    target.bntContinue = null;

    bntContinueView.setOnClickListener(null);
    bntContinueView = null;

    super.unbind();
  }
}
