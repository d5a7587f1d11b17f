/*
 * Connects a LogFormFragment to its layout: every form field is looked up by id and cast into the
 * fragment, four views get debounced click handlers and two EditTexts get TextWatchers. The
 * watchers forward every text change of the trailers and shipping-document fields to the
 * fragment's change handlers, and the fragment in turn passes the text to the presenter. Each
 * clickable view and each watcher is kept together with its view in this class because unbind must
 * remove exactly those instances. unbind may run only once and, being @CallSuper, must be reached
 * by any subclass override.
 */
package com.selredex.ui.log.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;

/**
 * Binds the log form's fields, its four click handlers and the two text watchers that pass the
 * shipping documents and trailers to the presenter.
 */
@SuppressWarnings("all")
public class LogFormFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses its null state to reject a second call.
   */
  private LogFormFragment target;
  private View view_tvCancel;
  private View view_tvSave;
  private View view_btnSelectCoDriver;
  private View view_btnRemoveCoDriver;
  /**
   * A watcher can only be removed with the same instance that was added, so each watcher is stored
   * alongside the view it was attached to.
   */
  private View view_etShippingDocuments;
  private TextWatcher view_etShippingDocumentsTextWatcher;
  private View view_etTrailers;
  private TextWatcher view_etTrailersTextWatcher;

  @UiThread
  public LogFormFragment_ViewBinding(final LogFormFragment target, View source) {
    this.target = target;

    View view;
    target.etCarrier = Utils.findRequiredViewAsType(source, R.id.etCarrier, "field 'etCarrier'", EditText.class);
    target.etHomeTerminalAddress = Utils.findRequiredViewAsType(source, R.id.etHomeTerminalAddress, "field 'etHomeTerminalAddress'", EditText.class);
    target.etMainOfficeAddress = Utils.findRequiredViewAsType(source, R.id.etMainOfficeAddress, "field 'etMainOfficeAddress'", EditText.class);
    target.etDotNumber = Utils.findRequiredViewAsType(source, R.id.etDotNumber, "field 'etDotNumber'", EditText.class);
    target.etVehicles = Utils.findRequiredViewAsType(source, R.id.etVehicles, "field 'etVehicles'", EditText.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // EditText; the description names both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.etTrailers, "field 'etTrailers' and method 'onTrailersChanged'");
    target.etTrailers = Utils.castView(view, R.id.etTrailers, "field 'etTrailers'", EditText.class);
    view_etTrailers = view;
    // Only onTextChanged forwards, passing the whole current text, not just the change; typing
    // "T1" into an empty field calls onTrailersChanged with "T" and then with "T1". A setText on
    // this field also fires it, as TextView notifies watchers on programmatic changes too.
    view_etTrailersTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTrailersChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_etTrailersTextWatcher);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etCoDriverFirstName = Utils.findRequiredViewAsType(source, R.id.etCoDriverFirstName, "field 'etCoDriverFirstName'", EditText.class);
    target.etCoDriverLastName = Utils.findRequiredViewAsType(source, R.id.etCoDriverLastName, "field 'etCoDriverLastName'", EditText.class);
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.etDistance, "field 'etDistance'", EditText.class);
    target.etOdometers = Utils.findRequiredViewAsType(source, R.id.etOdometers, "field 'etOdometers'", EditText.class);
    // Bound with the same pattern as the trailers field, so the shipping-document text reaches
    // onShippingDocChanged on each change.
    view = Utils.findRequiredView(source, R.id.etShippingDocuments, "field 'etShippingDocuments' and method 'onShippingDocChanged'");
    target.etShippingDocuments = Utils.castView(view, R.id.etShippingDocuments, "field 'etShippingDocuments'", EditText.class);
    view_etShippingDocuments = view;
    view_etShippingDocumentsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onShippingDocChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_etShippingDocumentsTextWatcher);
    target.etOrigin = Utils.findRequiredViewAsType(source, R.id.etOrigin, "field 'etOrigin'", EditText.class);
    target.etDestination = Utils.findRequiredViewAsType(source, R.id.etDestination, "field 'etDestination'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSelectCoDriver, "field 'btnSelectCoDriver' and method 'onSelectCoDriverClicked'");
    target.btnSelectCoDriver = Utils.castView(view, R.id.btnSelectCoDriver, "field 'btnSelectCoDriver'", Button.class);
    view_btnSelectCoDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCoDriverClicked();
      }
    });
    target.llCoDriverCont = Utils.findRequiredViewAsType(source, R.id.llCoDriverCont, "field 'llCoDriverCont'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRemoveCoDriver, "field 'btnRemoveCoDriver' and method 'onRemoveCoDriverClicked'");
    // Here the remove button is cast to ImageButton; a layout that uses another widget type at
    // this id fails at bind time.
    target.btnRemoveCoDriver = Utils.castView(view, R.id.btnRemoveCoDriver, "field 'btnRemoveCoDriver'", ImageButton.class);
    view_btnRemoveCoDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveCoDriverClicked();
      }
    });
    // The save view is both a field, so the fragment can enable or disable it, and a debounced
    // click target.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSaveClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    view_tvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarSubTitle, "field 'subtitle'", TextView.class);
    // Cancel has no field on the fragment; this binding keeps the only reference needed to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClicked'");
    view_tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogFormFragment target = this.target;
    // Reading and nulling target first makes a repeated call throw IllegalStateException before
    // any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the discarded view tree.
    target.etCarrier = null;
    target.etHomeTerminalAddress = null;
    target.etMainOfficeAddress = null;
    target.etDotNumber = null;
    target.etVehicles = null;
    target.etTrailers = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etUsername = null;
    target.etCoDriverFirstName = null;
    target.etCoDriverLastName = null;
    target.etDistance = null;
    target.etOdometers = null;
    target.etShippingDocuments = null;
    target.etOrigin = null;
    target.etDestination = null;
    target.btnSelectCoDriver = null;
    target.llCoDriverCont = null;
    target.btnRemoveCoDriver = null;
    target.tvSave = null;
    target.title = null;
    target.subtitle = null;

    // Click listeners capture target, so each is detached before its view reference is dropped.
    view_tvCancel.setOnClickListener(null);
    view_tvCancel = null;
    view_tvSave.setOnClickListener(null);
    view_tvSave = null;
    view_btnSelectCoDriver.setOnClickListener(null);
    view_btnSelectCoDriver = null;
    view_btnRemoveCoDriver.setOnClickListener(null);
    view_btnRemoveCoDriver = null;
    ((TextView) view_etShippingDocuments).removeTextChangedListener(view_etShippingDocumentsTextWatcher);
    // The watcher is nulled only after removeTextChangedListener has used it; nulling it first
    // would leave it attached to the EditText.
    view_etShippingDocumentsTextWatcher = null;
    view_etShippingDocuments = null;
    ((TextView) view_etTrailers).removeTextChangedListener(view_etTrailersTextWatcher);
    view_etTrailersTextWatcher = null;
    view_etTrailers = null;
  }
}
