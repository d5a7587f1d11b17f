/*
 * Loads one inspection for the repair screen, pushes its fields to the view, and keeps the
 * mechanic's status, name and comment so it can tell the view when saving is allowed.
 * loadInspection stores the local and server ids that updateInspection later needs, so the load
 * must finish before an update is sent. An update first sends the mechanic's data and then flags
 * the local inspection as updated; each view call is wrapped in processCommand.
 */
package com.selredex.ui.dvir.repair;

import android.text.TextUtils;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.ui.dvir.model.InspectionModel;
import com.selredex.ui.dvir.model.InspectionUpdateData;
import com.selredex.utils.DistanceUtil;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

@ContextScope
public class RepairPresenter extends RepairContract.Presenter {

    private final InspectionModel inspectionModel;
    private TimeFormat timeFormat;

    /**
     * Filled from the loaded inspection; updateInspection uses it both for the update data and for
     * the updated flag.
     */
    private long inspectionID;
    private String inspectionServerID;
    /**
     * One of the fragment's status strings, or null when no radio button is chosen.
     */
    private String status;
    private CharSequence mechanicsName;
    private CharSequence mechanicsComment;

    @Inject
    RepairPresenter(InspectionModel inspectionModel, TimeFormat timeFormat) {
        this.inspectionModel = inspectionModel;
        this.timeFormat = timeFormat;
    }

    @Override
    void loadInspection(long inspectionId) {
        addDisposable(inspectionModel
                .getInspection(inspectionId)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(inspection -> {
                    inspectionID = inspection.getId();
                    inspectionServerID = inspection.getServerId();
                    processCommand(() -> getView().setVehicle(inspection.getVehicleName()));
                    processCommand(() -> getView().showTrailers(inspection.getTrailers()));
                    loadOdometerValue(inspection.getVehicleId(), inspection.getOdometer());

                    // Defects are pushed only when present, so an empty list never shows the
                    // view's defects container.
                    if (inspection.getDefects().size() > 0) {
                        processCommand(() -> getView().showVehicleDefects(inspection.getDefects()));
                    }

                    // Name and comment are shown together only when a comment exists; a name with
                    // an empty comment is not shown.
                    if (inspection.getMechanicComment() != null && !inspection.getMechanicComment().isEmpty()) {
                        processCommand(() -> getView().showNameAndComment(inspection.getMechanicComment(), inspection.getMechanicName()));
                    }

                    // Status is restored only when set; the view ignores strings it doesn't know.
                    if (inspection.getCheckedCondition() != null) {
                        processCommand(() -> getView().checkStatus(inspection.getCheckedCondition()));
                    }

                }, Timber::d));
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    void updateInspection(String name, String comment, long signatureID) {
        processCommand(() -> getView().changeLoaderVisibility(true));

        // Stamped with the home terminal's current time and the signature id from the signing
        // screen.
        InspectionUpdateData inspection =
                new InspectionUpdateData(inspectionID, name, comment, status, timeFormat.getHomeTerminalNow(),
                        signatureID);

        addDisposable(inspectionModel.updateInspectionByMechanic(inspection)
                .flatMapCompletable(inspectionUpdate -> inspectionModel.setIsInspectionUpdated(inspectionID,
                        inspectionServerID, true))
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(() -> {
                    processCommand(() -> getView().changeLoaderVisibility(false));
                    Timber.d("Inspection updated in cloud | ID %s", inspectionID);
                    processCommand(() -> getView().inspectionSavesSuccessful());
                }, e -> {
                    // On error the loader is hidden and the view is closed the same way as on
                    // success; the error is only logged.
                    processCommand(() -> getView().changeLoaderVisibility(false));
                    processCommand(() -> getView().inspectionSavesSuccessful());
                    Timber.e(e);
                }));
    }

    @Override
    void loadOdometerValue(long vehicleId, long odometer) {
        addDisposable(inspectionModel.getTinyVehicle(vehicleId)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(tinyVehicle -> {
                    processCommand(() -> getView().setOdometer(convertOdometerForUi(tinyVehicle, odometer)));
                }, Timber::d));
    }

    @Override
    void checkIfCanSaveRepair() {
        // TextUtils.isEmpty treats null and zero length alike. For example, status "Corrected", a
        // name, and an empty comment give false, so save stays disabled.
        boolean canSave = !TextUtils.isEmpty(status) && !TextUtils.isEmpty(mechanicsName) && !TextUtils.isEmpty(mechanicsComment);
        processCommand(() -> getView().showSaveAvailableOrNot(canSave));
    }

    @Override
    void setMechanicsName(CharSequence mechanicsName) {
        this.mechanicsName = mechanicsName;
    }

    @Override
    void setMechanicsComment(CharSequence mechanicsComment) {
        this.mechanicsComment = mechanicsComment;
    }

    private String convertOdometerForUi(TinyVehicle vehicle, long odometer) {
        String odometerForUi;

        // A non-null vehicle set to kilometers gets km; a null vehicle or any other setting gets
        // miles.
        if (vehicle != null && vehicle.isDisplayTypeKilometers()) {
            // A reading of 0 or less becomes an empty string; otherwise the value has two decimals
            // with a dot, so 12.5 becomes "12.50" under any device locale.
            odometerForUi = odometer > 0 ?
                    String.format(Locale.US, "%.02f", DistanceUtil.metersToKm(odometer)) : "";
        } else {
            odometerForUi = odometer > 0 ?
                    String.format(Locale.US, "%.02f", DistanceUtil.metersToMiles(odometer)) : "";
        }

        return odometerForUi;
    }

    @Override
    protected void onMvpViewAttach(boolean onStart) {
        // do nothing
    }
}
