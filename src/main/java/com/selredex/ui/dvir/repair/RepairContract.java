/*
 * Defines both sides of the repair screen. The view shows an inspection and turns saving on or
 * off. The presenter loads the inspection, keeps the status, name and comment, and sends the
 * signed update.
 */
package com.selredex.ui.dvir.repair;

import com.selredex.models.inspection.Defect;
import com.selredex.models.inspection.Trailer;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import java.util.List;

public interface RepairContract {

    /**
     * Each callback gets its data from the presenter; showSaveAvailableOrNot is driven only by
     * checkIfCanSaveRepair.
     */
    interface View extends MvpView<Presenter> {

        void showSaveAvailableOrNot(boolean canSave);

        void setVehicle(String vehicleName);

        void setOdometer(String odometer);

        void showVehicleDefects(List<Defect> defectList);

        void showTrailers(List<Trailer> trailerList);

        void inspectionSavesSuccessful();

        void showNameAndComment(String comment, String mechanicName);

        /**
         * checkedCondition is one of the status strings the fragment maps to its radio buttons;
         * any other value selects nothing.
         */
        void checkStatus(String checkedCondition);
    }

    /**
     * Methods are package-private abstract, so only classes in this package can call or implement
     * them.
     */
    abstract class Presenter extends BasePresenter<View> {

        abstract void checkIfCanSaveRepair();

        abstract void loadInspection(long inspectionId);

        abstract void setStatus(String status);

        /**
         * signatureId is the id returned by the signing screen.
         */
        abstract void updateInspection(String mechanicsName, String mechanicsComment, long signatureId);

        abstract void loadOdometerValue(long vehicleId, long odometer);

        abstract void setMechanicsName(CharSequence mechanicsName);

        abstract void setMechanicsComment(CharSequence mechanicsComment);
    }
}
