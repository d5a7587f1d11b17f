/*
 * Connects InspectionVehicleReportView's @BindView fields to the views of its inflated layout. The
 * constructor looks up each view by id under a source view and assigns it into the target's
 * package-visible fields, and unbind nulls all of them. findRequiredViewAsType throws when an id
 * is missing or the view has another type, so the layout must contain every listed id with a
 * matching class.
 */
package com.selredex.ui.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.widget.report.TwoFieldView;

public final class InspectionVehicleReportView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null afterwards marks the bindings as cleared.
   */
  private InspectionVehicleReportView target;

  @UiThread
  public InspectionVehicleReportView_ViewBinding(InspectionVehicleReportView target) {
    // Uses the view itself as the search root, matching ButterKnife.bind(this) after the layout is
    // inflated into the view.
    this(target, target);
  }

  @UiThread
  public InspectionVehicleReportView_ViewBinding(InspectionVehicleReportView target, View source) {
    this.target = target;

    // The quoted field description appears in the exception message if the lookup fails.
    target.tvPerDateReportDVIR = Utils.findRequiredViewAsType(source, R.id.tvPerDateReportDVIR, "field 'tvPerDateReportDVIR'", TextView.class);
    target.tvDriverNameDVIR = Utils.findRequiredViewAsType(source, R.id.tfDriverNameDVIR, "field 'tvDriverNameDVIR'", TwoFieldView.class);
    target.tvCarrierDVIR = Utils.findRequiredViewAsType(source, R.id.tfCarrierDVIR, "field 'tvCarrierDVIR'", TwoFieldView.class);
    target.tvOdometer = Utils.findRequiredViewAsType(source, R.id.tfOdometer, "field 'tvOdometer'", TwoFieldView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tfLocation, "field 'tvLocation'", TwoFieldView.class);
    target.driverSignatureDVIR = Utils.findRequiredViewAsType(source, R.id.ivDriverSignatureDVIR, "field 'driverSignatureDVIR'", ImageView.class);
    target.mechanicSignatureDVIR = Utils.findRequiredViewAsType(source, R.id.ivMechanicSignatureDVIR, "field 'mechanicSignatureDVIR'", ImageView.class);
    target.cbDefCorrected = Utils.findRequiredViewAsType(source, R.id.cbDefCorrected, "field 'cbDefCorrected'", CheckBox.class);
    target.cbDefNotCorrected = Utils.findRequiredViewAsType(source, R.id.cbDefNotCorrected, "field 'cbDefNotCorrected'", CheckBox.class);
    target.cbVehicleSatisfactory = Utils.findRequiredViewAsType(source, R.id.cbVehicleSatisfactory, "field 'cbVehicleSatisfactory'", CheckBox.class);
    target.cbVehicleUnsatisfactory = Utils.findRequiredViewAsType(source, R.id.cbVehicleUnsatisfactory, "field 'cbVehicleUnsatisfactory'", CheckBox.class);
    target.rvDefectsVehicleList = Utils.findRequiredViewAsType(source, R.id.rvDefectsListVehicle, "field 'rvDefectsVehicleList'", RecyclerView.class);
    target.rvDefectsTrailerList = Utils.findRequiredViewAsType(source, R.id.rvDefectsListTrailer, "field 'rvDefectsTrailerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InspectionVehicleReportView target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared.
    this.target = null;

    // After unbind, the report view's fields are null, which the odometer callback in
    // InspectionVehicleReportView checks before writing.
    target.tvPerDateReportDVIR = null;
    target.tvDriverNameDVIR = null;
    target.tvCarrierDVIR = null;
    target.tvOdometer = null;
    target.tvLocation = null;
    target.driverSignatureDVIR = null;
    target.mechanicSignatureDVIR = null;
    target.cbDefCorrected = null;
    target.cbDefNotCorrected = null;
    target.cbVehicleSatisfactory = null;
    target.cbVehicleUnsatisfactory = null;
    target.rvDefectsVehicleList = null;
    target.rvDefectsTrailerList = null;
  }
}
