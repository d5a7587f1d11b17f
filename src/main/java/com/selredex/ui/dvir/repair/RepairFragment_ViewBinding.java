/*
 * Connects RepairFragment's annotated fields to views in the inflated layout and routes text
 * changes in the two mechanic fields to the fragment's handlers. The constructor looks up each
 * required id and fails when one is missing or has the wrong type. unbind reverses this by nulling
 * the fields and removing the two text watchers, and it may run only once per binding.
 */
package com.selredex.ui.dvir.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;

@SuppressWarnings("all")
public class RepairFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it marks the binding as released.
   */
  private RepairFragment target;

  /**
   * Each edit view is kept next to its watcher so unbind can remove exactly the listener it added.
   */
  private View etMechanicsNameView;
  private TextWatcher etMechanicsNameWatcher;
  private View etMechanicsCommentView;
  private TextWatcher etMechanicsCommentWatcher;

  @UiThread
  public RepairFragment_ViewBinding(final RepairFragment target, View source) {
    this.target = target;

    target.etVehicleValue = Utils.findRequiredViewAsType(source, R.id.etVehicleValue, "field 'etVehicleValue'", EditText.class);
    target.etOdometerValue = Utils.findRequiredViewAsType(source, R.id.etOdometerValue, "field 'etOdometerValue'", EditText.class);
    View view;
    // The description names both the field and its handler and appears in the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.etMechanicsName, "field 'etMechanicsName' and method 'onMechanicsName'");
    target.etMechanicsName = Utils.castView(view, R.id.etMechanicsName, "field 'etMechanicsName'", EditText.class);
    etMechanicsNameView = view;
    etMechanicsNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onMechanicsName(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etMechanicsNameWatcher);
    view = Utils.findRequiredView(source, R.id.etMechanicsComment, "field 'etMechanicsComment' and method 'onMechanicsComment'");
    target.etMechanicsComment = Utils.castView(view, R.id.etMechanicsComment, "field 'etMechanicsComment'", EditText.class);
    etMechanicsCommentView = view;
    etMechanicsCommentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Same forwarding as the name watcher, sent to onMechanicsComment.
        target.onMechanicsComment(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etMechanicsCommentWatcher);
    target.rvDefectsListVehicle = Utils.findRequiredViewAsType(source, R.id.rvDefectsListVehicle, "field 'rvDefectsListVehicle'", RecyclerView.class);
    target.rvTrailersList = Utils.findRequiredViewAsType(source, R.id.rvTrailersList, "field 'rvTrailersList'", RecyclerView.class);
    target.rgStates = Utils.findRequiredViewAsType(source, R.id.rgStates, "field 'rgStates'", RadioGroup.class);
    target.rbDefectCorrected = Utils.findRequiredViewAsType(source, R.id.rbDefectCorrected, "field 'rbDefectCorrected'", RadioButton.class);
    target.rbDefectNeedNot = Utils.findRequiredViewAsType(source, R.id.rbDefectNeedNot, "field 'rbDefectNeedNot'", RadioButton.class);
    target.rbDefectCant = Utils.findRequiredViewAsType(source, R.id.rbDefectCant, "field 'rbDefectCant'", RadioButton.class);
    target.llVehicleDefectsContainer = Utils.findRequiredViewAsType(source, R.id.llVehicleDefectsContainer, "field 'llVehicleDefectsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment instance lives on.
    target.etVehicleValue = null;
    target.etOdometerValue = null;
    target.etMechanicsName = null;
    target.etMechanicsComment = null;
    target.rvDefectsListVehicle = null;
    target.rvTrailersList = null;
    target.rgStates = null;
    target.rbDefectCorrected = null;
    target.rbDefectNeedNot = null;
    target.rbDefectCant = null;
    target.llVehicleDefectsContainer = null;

    ((TextView) etMechanicsNameView).removeTextChangedListener(etMechanicsNameWatcher);
    // With the watcher already removed from its field, both references are dropped so the field no
    // longer calls the fragment.
    etMechanicsNameWatcher = null;
    etMechanicsNameView = null;
    ((TextView) etMechanicsCommentView).removeTextChangedListener(etMechanicsCommentWatcher);
    etMechanicsCommentWatcher = null;
    etMechanicsCommentView = null;
  }
}
