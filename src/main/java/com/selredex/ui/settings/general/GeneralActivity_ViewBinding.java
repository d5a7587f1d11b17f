/*
 * Binds GeneralActivity's views and listeners with ButterKnife. The constructor looks up each view
 * by id under the source view, which defaults to the window's decor view, and assigns the
 * activity's fields. It then attaches listeners that forward spinner selections, Cancel taps and
 * Save taps to the activity. The views that carry listeners are kept, so unbind can detach those
 * listeners and null every bound field, after which the binding cannot be used again.
 */
package com.selredex.ui.settings.general;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public final class GeneralActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GeneralActivity target;

  private View spViolationView;
  private View cancelView;
  private View saveView;

  @UiThread
  public GeneralActivity_ViewBinding(GeneralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralActivity_ViewBinding(final GeneralActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type; the quoted text
    // names the affected field or method in that error.
    target.tvHomeTerminalTimeZoneValue = Utils.findRequiredViewAsType(source, R.id.tvHomeTerminalTimeZoneValue, "field 'tvHomeTerminalTimeZoneValue'", TextView.class);
    target.tvOdometerValue = Utils.findRequiredViewAsType(source, R.id.tvOdometerValue, "field 'tvOdometerValue'", TextView.class);
    target.tvCarrier = Utils.findRequiredViewAsType(source, R.id.tvCarrierValue, "field 'tvCarrier'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spViolationAlert, "field 'spViolation' and method 'onViolationSelect'");
    target.spViolation = Utils.castView(view, R.id.spViolationAlert, "field 'spViolation'", Spinner.class);
    spViolationView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(
              AdapterView<?> parent,
              View itemView,
              int position,
              long id
      ) {
        target.onViolationSelect(parent, itemView, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
    cancelView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable step runs on
    // the main thread, so rapid taps on Cancel or Save produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View clicked
      ) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View clicked
      ) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    GeneralActivity target = this.target;
    // A second unbind fails here instead of touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeTerminalTimeZoneValue = null;
    target.tvOdometerValue = null;
    target.tvCarrier = null;
    target.spViolation = null;

    ((AdapterView<?>) spViolationView).setOnItemSelectedListener(null);
    spViolationView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
