/*
 * Finds each view of the driver daily report layout by resource id inside the given root view and
 * stores it in the matching field of a DriverDailyFragment, then clears those same fields in
 * unbind. The constructor fills every field in one pass, and unbind reverses it. A binding can be
 * cleared only once, because the cleared state is kept as a null target and a second unbind
 * throws. A missing view, or one of the wrong class, makes findRequiredViewAsType throw with the
 * quoted field description.
 */
package com.selredex.ui.roadside.inspection;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.widget.grid.GridView;
import com.selredex.ui.widget.report.TwoFieldView;

public final class DriverDailyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private DriverDailyFragment target;

  /**
   * Runs on the UI thread. Every id below must exist in source with the stated class; on the first
   * failure an exception is thrown and the fields after it are not assigned.
   */
  @UiThread
  public DriverDailyFragment_ViewBinding(DriverDailyFragment target, View source) {
    this.target = target;

    // The layout id tvPerDateReport differs from the field name tvReportDate, so renaming either
    // side needs a change here. The quoted text is used only in the error message.
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tvPerDateReport, "field 'tvReportDate'", TextView.class);
    // The report rows are custom TwoFieldView widgets, so the layout must declare them as that
    // class or the type check in findRequiredViewAsType fails.
    target.tfDriver = Utils.findRequiredViewAsType(source, R.id.tfDriver, "field 'tfDriver'", TwoFieldView.class);
    target.tfDriverLicense = Utils.findRequiredViewAsType(source, R.id.tfDriverLicense, "field 'tfDriverLicense'", TwoFieldView.class);
    target.tfCoDriver = Utils.findRequiredViewAsType(source, R.id.tfCoDriver, "field 'tfCoDriver'", TwoFieldView.class);
    target.tfCoDriverLicense = Utils.findRequiredViewAsType(source, R.id.tfCoDriverLicense, "field 'tfCoDriverLicense'", TwoFieldView.class);
    target.tfCarrier = Utils.findRequiredViewAsType(source, R.id.tfCarrier, "field 'tfCarrier'", TwoFieldView.class);
    target.tfCarrierDot = Utils.findRequiredViewAsType(source, R.id.tfCarrierDot, "field 'tfCarrierDot'", TwoFieldView.class);
    target.tfMainOffice = Utils.findRequiredViewAsType(source, R.id.tfMainOffice, "field 'tfMainOffice'", TwoFieldView.class);
    target.tfHomeTerminal = Utils.findRequiredViewAsType(source, R.id.tfHomeTerminal, "field 'tfHomeTerminal'", TwoFieldView.class);
    target.tfDocs = Utils.findRequiredViewAsType(source, R.id.tfDocs, "field 'tfDocs'", TwoFieldView.class);
    target.tfTrailers = Utils.findRequiredViewAsType(source, R.id.tfTrailers, "field 'tfTrailers'", TwoFieldView.class);
    target.tfVehicles = Utils.findRequiredViewAsType(source, R.id.tfVehicles, "field 'tfVehicles'", TwoFieldView.class);
    target.tfVehicleVin = Utils.findRequiredViewAsType(source, R.id.tfVehicleVin, "field 'tfVehicleVin'", TwoFieldView.class);
    target.tfEldId = Utils.findRequiredViewAsType(source, R.id.tfEldId, "field 'tfEldId'", TwoFieldView.class);
    target.tfShiftStartEnd = Utils.findRequiredViewAsType(source, R.id.tfShiftStartEnd, "field 'tfShiftStartEnd'", TwoFieldView.class);
    target.tfMilesToday = Utils.findRequiredViewAsType(source, R.id.tfMilesToday, "field 'tfMilesToday'", TwoFieldView.class);
    target.tfEngineHour = Utils.findRequiredViewAsType(source, R.id.tfEngineHour, "field 'tfEngineHour'", TwoFieldView.class);
    target.tfCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tfCurrentLocation, "field 'tfCurrentLocation'", TwoFieldView.class);
    target.tfUnidentifiedRecords = Utils.findRequiredViewAsType(source, R.id.tfUnidentifiedRecords, "field 'tfUnidentifiedRecords'", TwoFieldView.class);
    target.tfExemptDrivingStatus = Utils.findRequiredViewAsType(source, R.id.tfExemptDrivingStatus, "field 'tfExemptDrivingStatus'", TwoFieldView.class);
    target.tfMalfunctionIndicator = Utils.findRequiredViewAsType(source, R.id.tfMalfunctionIndicator, "field 'tfMalfunctionIndicator'", TwoFieldView.class);
    target.tfDiagnosticStatus = Utils.findRequiredViewAsType(source, R.id.tfDiagnosticStatus, "field 'tfDiagnosticStatus'", TwoFieldView.class);
    target.tfTimeZone = Utils.findRequiredViewAsType(source, R.id.tfTimeZone, "field 'tfTimeZone'", TwoFieldView.class);
    target.tfCurrentDate = Utils.findRequiredViewAsType(source, R.id.tfCurrentDate, "field 'tfCurrentDate'", TwoFieldView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", TextView.class);
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalTitle, "field 'tvTotalTitle'", TextView.class);
    target.tvWorkedTodayValue = Utils.findRequiredViewAsType(source, R.id.tvWorkedTodayValue, "field 'tvWorkedTodayValue'", TextView.class);
    target.tvAvailableTodayValue = Utils.findRequiredViewAsType(source, R.id.tvAvailableTodayValue, "field 'tvAvailableTodayValue'", TextView.class);
    target.rvRecaps = Utils.findRequiredViewAsType(source, R.id.rvRecaps, "field 'rvRecaps'", RecyclerView.class);
    target.rvDailyLog = Utils.findRequiredViewAsType(source, R.id.rvDailyLog, "field 'rvDailyLog'", RecyclerView.class);
    target.llInspectionCont = Utils.findRequiredViewAsType(source, R.id.llInspectionCont, "field 'llInspectionCont'", LinearLayout.class);
    // The field names here do not follow the ids: driverSignature reads ivDriverSignature, and
    // mGridView (below) reads gvLog.
    target.driverSignature = Utils.findRequiredViewAsType(source, R.id.ivDriverSignature, "field 'driverSignature'", ImageView.class);
    // GridView is the com.selredex widget named in the imports, not android.widget.GridView.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gvLog, "field 'mGridView'", GridView.class);
  }

  /**
   * Copies target into a local before clearing the field, so the views can still be nulled after
   * the binding is marked as cleared.
   */
  @Override
  public void unbind() {
    DriverDailyFragment target = this.target;
    // A second call lands here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment keeps no references into the view
    // hierarchy passed as source.
    target.tvReportDate = null;
    target.tfDriver = null;
    target.tfDriverLicense = null;
    target.tfCoDriver = null;
    target.tfCoDriverLicense = null;
    target.tfCarrier = null;
    target.tfCarrierDot = null;
    target.tfMainOffice = null;
    target.tfHomeTerminal = null;
    target.tfDocs = null;
    target.tfTrailers = null;
    target.tfVehicles = null;
    target.tfVehicleVin = null;
    target.tfEldId = null;
    target.tfShiftStartEnd = null;
    target.tfMilesToday = null;
    target.tfEngineHour = null;
    target.tfCurrentLocation = null;
    target.tfUnidentifiedRecords = null;
    target.tfExemptDrivingStatus = null;
    target.tfMalfunctionIndicator = null;
    target.tfDiagnosticStatus = null;
    target.tfTimeZone = null;
    target.tfCurrentDate = null;
    target.tvTotalValue = null;
    target.tvTotalTitle = null;
    target.tvWorkedTodayValue = null;
    target.tvAvailableTodayValue = null;
    target.rvRecaps = null;
    target.rvDailyLog = null;
    target.llInspectionCont = null;
    target.driverSignature = null;
    target.mGridView = null;
  }
}
