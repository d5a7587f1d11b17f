/*
 * Connects a ChangeStatusFragmentDialog to the views of its layout and later releases them. The
 * constructor looks up each required view by id in source, casts it into the dialog's fields, and
 * routes clicks and location text changes to the dialog's handler methods. The binding keeps its
 * own reference to each view that got a listener, so unbind can detach exactly those listeners
 * after the dialog's fields are cleared. unbind may be called only once, and only after the
 * constructor has run.
 */
package com.selredex.ui.status;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.widget.StatusButton;
import com.selredex.ui.widget.StatusIconView;

public final class ChangeStatusFragmentDialog_ViewBinding implements Unbinder {
  /**
   * Dialog that receives the views and callbacks. It becomes null after unbind, which is how a
   * second unbind call is detected.
   */
  private ChangeStatusFragmentDialog target;

  /**
   * Views that were given a click listener or text watcher, kept so unbind can detach them. The
   * dialog holds no field for the cancel view, so this is the only reference to it.
   */
  private View saveView;

  /**
   * Kept so the same watcher instance can be removed from the location field in unbind, since
   * removeTextChangedListener needs the identical object.
   */
  private TextWatcher locationTextWatcher;

  private View locationView;

  private View yardMovesView;

  private View personalUseView;

  private View waitingView;

  private View checkLocationView;

  private View cancelView;

  @UiThread
  public ChangeStatusFragmentDialog_ViewBinding(ChangeStatusFragmentDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source, with the quoted description
    // in its message. A layout lacking any of these views therefore fails here at bind time rather
    // than later.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // tvSave is both a field and a click target, so it is looked up once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSaveClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    saveView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the main thread
    // re-enables it after the previous click, so a fast double tap calls onSaveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.dutyStatusBtn = Utils.findRequiredViewAsType(source, R.id.sbDutyStatusBtn, "field 'dutyStatusBtn'", StatusButton.class);
    target.vehicleStatusBtn = Utils.findRequiredViewAsType(source, R.id.sbVehicleStatusBtn, "field 'vehicleStatusBtn'", StatusButton.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etLocation, "field 'etLocation', method 'locationChanged', and method 'onLocationTextChanged'");
    target.etLocation = Utils.castView(view, R.id.etLocation, "field 'etLocation'", EditText.class);
    locationView = view;
    // Every change to the location text calls locationChanged first and then onLocationTextChanged
    // with the new text. The before and after callbacks do nothing.
    locationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.locationChanged(p0);
        target.onLocationTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(locationTextWatcher);
    target.tilLocation = Utils.findRequiredViewAsType(source, R.id.tilLocation, "field 'tilLocation'", TextInputLayout.class);
    target.tilComment = Utils.findRequiredViewAsType(source, R.id.tilComment, "field 'tilComment'", TextInputLayout.class);
    target.yardMovesCont = Utils.findRequiredViewAsType(source, R.id.llYardMovesCont, "field 'yardMovesCont'", LinearLayout.class);
    target.personalUseCont = Utils.findRequiredViewAsType(source, R.id.llPersonalUseCont, "field 'personalUseCont'", LinearLayout.class);
    target.waitingCont = Utils.findRequiredViewAsType(source, R.id.llWaitingCont, "field 'waitingCont'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cbYardMoves, "field 'cbYardMoves' and method 'onYardMovesClicked'");
    target.cbYardMoves = Utils.castView(view, R.id.cbYardMoves, "field 'cbYardMoves'", CheckBox.class);
    yardMovesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYardMovesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbPersonalUse, "field 'cbPersonalUse' and method 'onPersonalUseClicked'");
    target.cbPersonalUse = Utils.castView(view, R.id.cbPersonalUse, "field 'cbPersonalUse'", CheckBox.class);
    personalUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalUseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbWaiting, "field 'cbWaiting' and method 'onWaitingClicked'");
    target.cbWaiting = Utils.castView(view, R.id.cbWaiting, "field 'cbWaiting'", CheckBox.class);
    waitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibCheckLocation, "field 'checkLocationButton' and method 'onLocationClicked'");
    target.checkLocationButton = Utils.castView(view, R.id.ibCheckLocation, "field 'checkLocationButton'", ImageButton.class);
    checkLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
    // Cancel needs only a click handler, so no dialog field is set for it.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    // The four status icons are stored in a fixed order: off duty, sleeper berth, driving, on
    // duty. Index 0 is off duty and index 3 is on duty.
    target.eventIconViewsList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.eivOffDuty, "field 'eventIconViewsList'", StatusIconView.class), 
        Utils.findRequiredViewAsType(source, R.id.eivSleeperBerth, "field 'eventIconViewsList'", StatusIconView.class), 
        Utils.findRequiredViewAsType(source, R.id.eivDriving, "field 'eventIconViewsList'", StatusIconView.class), 
        Utils.findRequiredViewAsType(source, R.id.eivOnDuty, "field 'eventIconViewsList'", StatusIconView.class));
    // Labels follow the same order as eventIconViewsList, so the icon and label at the same index
    // belong to the same status.
    target.eventIconLabelsList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvOffDuty, "field 'eventIconLabelsList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvSleeperBerth, "field 'eventIconLabelsList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvDriving, "field 'eventIconLabelsList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvOnDuty, "field 'eventIconLabelsList'", TextView.class));
  }

  @Override
  public void unbind() {
    ChangeStatusFragmentDialog target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the dialog's fields, so the guard above holds even if a later step throws.
    this.target = null;

    // Drops the dialog's view references so the dialog no longer points at views from this layout.
    target.tvToolbarTitle = null;
    target.tvSave = null;
    target.dutyStatusBtn = null;
    target.vehicleStatusBtn = null;
    target.etComment = null;
    target.etLocation = null;
    target.tilLocation = null;
    target.tilComment = null;
    target.yardMovesCont = null;
    target.personalUseCont = null;
    target.waitingCont = null;
    target.cbYardMoves = null;
    target.cbPersonalUse = null;
    target.cbWaiting = null;
    target.checkLocationButton = null;
    target.eventIconViewsList = null;
    target.eventIconLabelsList = null;

    // Listeners are detached through the binding's own view references, because the dialog fields
    // were nulled above and the cancel view never had a field.
    saveView.setOnClickListener(null);
    saveView = null;
    ((TextView) locationView).removeTextChangedListener(locationTextWatcher);
    locationTextWatcher = null;
    locationView = null;
    yardMovesView.setOnClickListener(null);
    yardMovesView = null;
    personalUseView.setOnClickListener(null);
    personalUseView = null;
    waitingView.setOnClickListener(null);
    waitingView = null;
    checkLocationView.setOnClickListener(null);
    checkLocationView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
