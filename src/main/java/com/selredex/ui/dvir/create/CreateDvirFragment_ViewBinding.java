/*
 * Wires the create-DVIR fragment's layout to its fields and handlers: the constructor looks up
 * each required view, stores it on the fragment and attaches text watchers or click listeners that
 * call back into the fragment. Several inputs (location, time, vehicle, odometer) share one
 * watcher callback, onEnableSign, so any edit to them re-runs it. The views that carry listeners
 * are also kept in this object's own fields so that unbind can detach those listeners. The
 * constructor must run on the UI thread before the fragment touches the bound fields, and unbind
 * may run only once afterwards.
 */
package com.selredex.ui.dvir.create;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;

public class CreateDvirFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects that bindings were
   * already cleared.
   */
  private CreateDvirFragment target;

  /**
   * Views with listeners are held here, separate from the fragment's fields, so unbind can still
   * reach and detach them after the fragment's references are nulled.
   */
  private View etLocationValueView;
  private TextWatcher etLocationValueWatcher;
  private View tvTimeDropdownView;
  private TextWatcher tvTimeDropdownWatcher;
  private View etVehicleView;
  private TextWatcher etVehicleWatcher;
  private View etOdometerValueView;
  private TextWatcher etOdometerValueWatcher;
  private View addTrailerView;
  private View ibDvirOptionMenuView;
  private View ibLocationCheckView;

  @UiThread
  public CreateDvirFragment_ViewBinding(final CreateDvirFragment target, View source) {
    this.target = target;

    target.etCarrierValue = Utils.findRequiredViewAsType(source, R.id.etCarrierValue, "field 'etCarrierValue'", EditText.class);
    View view;
    // The description string only feeds the exception ButterKnife throws when the id is absent;
    // one lookup serves the field and both handler methods.
    view = Utils.findRequiredView(source, R.id.etLocationValue, "field 'etLocationValue', method 'onEnableSign', and method 'onLocationChanged'");
    target.etLocationValue = Utils.castView(view, R.id.etLocationValue, "field 'etLocationValue'", EditText.class);
    etLocationValueView = view;
    // Each text change calls onEnableSign and then onLocationChanged, in that order; the before
    // and after callbacks are deliberately empty.
    etLocationValueWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEnableSign();
        target.onLocationChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etLocationValueWatcher);
    // This view carries both a click listener and a text watcher, so unbind has to remove both.
    view = Utils.findRequiredView(source, R.id.tvTimeDropdown, "field 'tvTimeDropdown', method 'onTimePickerClicked', and method 'onEnableSign'");
    target.tvTimeDropdown = Utils.castView(view, R.id.tvTimeDropdown, "field 'tvTimeDropdown'", TextView.class);
    tvTimeDropdownView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onTimePickerClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimePickerClicked();
      }
    });
    tvTimeDropdownWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEnableSign();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(tvTimeDropdownWatcher);
    // Bound as a field only, with no listener, so unbind needs no detach step for it.
    target.tilVehicle = Utils.findRequiredViewAsType(source, R.id.tilVehicle, "field 'tilVehicle'", TextInputLayout.class);
    // Choosing an autocomplete suggestion replaces the text, so it triggers this watcher just as
    // typing does.
    view = Utils.findRequiredView(source, R.id.etVehicle, "field 'etVehicle' and method 'onEnableSign'");
    target.etVehicle = Utils.castView(view, R.id.etVehicle, "field 'etVehicle'", AppCompatAutoCompleteTextView.class);
    etVehicleView = view;
    etVehicleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEnableSign();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etVehicleWatcher);
    view = Utils.findRequiredView(source, R.id.etOdometerValue, "field 'etOdometerValue' and method 'onEnableSign'");
    target.etOdometerValue = Utils.castView(view, R.id.etOdometerValue, "field 'etOdometerValue'", EditText.class);
    etOdometerValueView = view;
    etOdometerValueWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEnableSign();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etOdometerValueWatcher);
    // These three views get no listeners; unbind only nulls the fragment's references to them.
    target.rvDefectsListVehicle = Utils.findRequiredViewAsType(source, R.id.rvDefectsListVehicle, "field 'rvDefectsListVehicle'", RecyclerView.class);
    target.rvTrailersList = Utils.findRequiredViewAsType(source, R.id.rvTrailersList, "field 'rvTrailersList'", RecyclerView.class);
    target.llVehicleDefectsContainer = Utils.findRequiredViewAsType(source, R.id.llVehicleDefectsContainer, "field 'llVehicleDefectsContainer'", LinearLayout.class);
    // No fragment field is set here; the view is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.addTrailer, "method 'addTrailerClicked'");
    addTrailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTrailerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibDvirOptionMenu, "method 'onDefectsMenuVehicleClicked'");
    ibDvirOptionMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The only handler that receives the clicked view, presumably for anchoring a menu to it.
        target.onDefectsMenuVehicleClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibLocationCheck, "method 'setOnCurrentLocationClicked'");
    ibLocationCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnCurrentLocationClicked();
      }
    });

    // getDimensionPixelSize converts the dimension for the current screen density and rounds it to
    // whole pixels, so the fragment gets a ready-to-use pixel offset.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.dropDownOffset = res.getDimensionPixelSize(R.dimen.dropDownOffset);
  }

  /**
   * Nulls the fragment's view fields and detaches every listener attached in the constructor. A
   * second call throws instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateDvirFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later call hits the guard even if something below fails.
    this.target = null;

    target.etCarrierValue = null;
    target.etLocationValue = null;
    target.tvTimeDropdown = null;
    target.tilVehicle = null;
    target.etVehicle = null;
    target.etOdometerValue = null;
    target.rvDefectsListVehicle = null;
    target.rvTrailersList = null;
    target.llVehicleDefectsContainer = null;

    ((TextView) etLocationValueView).removeTextChangedListener(etLocationValueWatcher);
    // The watcher is removed from the view before both references are dropped; otherwise the view
    // would keep calling into a fragment whose fields are now null.
    etLocationValueWatcher = null;
    etLocationValueView = null;
    // Both listeners on this view are cleared, matching the two attached in the constructor.
    tvTimeDropdownView.setOnClickListener(null);
    ((TextView) tvTimeDropdownView).removeTextChangedListener(tvTimeDropdownWatcher);
    tvTimeDropdownWatcher = null;
    tvTimeDropdownView = null;
    ((TextView) etVehicleView).removeTextChangedListener(etVehicleWatcher);
    etVehicleWatcher = null;
    etVehicleView = null;
    ((TextView) etOdometerValueView).removeTextChangedListener(etOdometerValueWatcher);
    etOdometerValueWatcher = null;
    etOdometerValueView = null;
    // Click-only views need just setOnClickListener(null) before their references are released.
    addTrailerView.setOnClickListener(null);
    addTrailerView = null;
    ibDvirOptionMenuView.setOnClickListener(null);
    ibDvirOptionMenuView = null;
    ibLocationCheckView.setOnClickListener(null);
    ibLocationCheckView = null;
  }
}
