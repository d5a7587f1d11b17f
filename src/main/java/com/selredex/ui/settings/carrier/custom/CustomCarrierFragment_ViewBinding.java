/*
 * Binds the custom-carrier fragment's views from a root view and hooks up its callbacks. A text
 * watcher on each of the two edit fields calls ifEditTextChanged on every text change, and a
 * debouncing click listener on the clear button calls onClearDataClicked. Each hooked view and its
 * listener are kept in fields, so unbind detaches exactly the objects it attached and then clears
 * the fragment's fields. A missing or mistyped view makes the constructor throw.
 */
package com.selredex.ui.settings.carrier.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;

public class CustomCarrierFragment_ViewBinding implements Unbinder {
  private CustomCarrierFragment target;

  private View etDotNumberView;
  private TextWatcher etDotNumberTextWatcher;
  private View etCarrierView;
  private TextWatcher etCarrierTextWatcher;
  private View btnClearDataView;

  @UiThread
  public CustomCarrierFragment_ViewBinding(final CustomCarrierFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup shows which binding
    // needed this view.
    view = Utils.findRequiredView(source, R.id.etDotNumber, "field 'etDotNumber' and method 'ifEditTextChanged'");
    target.etDotNumber = Utils.castView(view, R.id.etDotNumber, "field 'etDotNumber'", EditText.class);
    etDotNumberView = view;
    // Only onTextChanged forwards; the before and after hooks are empty, so the fragment hears
    // about each change once.
    etDotNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ifEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etDotNumberTextWatcher);
    // Both fields call the same method, so the fragment cannot tell which one changed and checks
    // both.
    view = Utils.findRequiredView(source, R.id.etCarrier, "field 'etCarrier' and method 'ifEditTextChanged'");
    target.etCarrier = Utils.castView(view, R.id.etCarrier, "field 'etCarrier'", EditText.class);
    etCarrierView = view;
    etCarrierTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ifEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etCarrierTextWatcher);
    target.tvNoPermissionToChangeCustomCarrier = Utils.findRequiredViewAsType(source, R.id.tvNoPermissionToChangeCustomCarrier, "field 'tvNoPermissionToChangeCustomCarrier'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClearData, "field 'btnClearData' and method 'onClearDataClicked'");
    // Bound as a plain View, so any view type with this id is accepted.
    target.btnClearData = view;
    btnClearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearDataClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCarrierFragment target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDotNumber = null;
    target.etCarrier = null;
    target.tvNoPermissionToChangeCustomCarrier = null;
    target.btnClearData = null;

    ((TextView) etDotNumberView).removeTextChangedListener(etDotNumberTextWatcher);
    // Each watcher is removed from the view it was added to before the references are dropped.
    etDotNumberTextWatcher = null;
    etDotNumberView = null;
    ((TextView) etCarrierView).removeTextChangedListener(etCarrierTextWatcher);
    etCarrierTextWatcher = null;
    etCarrierView = null;
    // Removing the click listener stops the clear button from calling the fragment after unbind.
    btnClearDataView.setOnClickListener(null);
    btnClearDataView = null;
  }
}
