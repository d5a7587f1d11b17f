/*
 * Declares a view contract tied to the concrete RepairPresenter, with the same display callbacks
 * as RepairContract.View except the save-enabled switch.
 */
package com.selredex.ui.dvir.repair;

import com.selredex.models.inspection.Defect;
import com.selredex.models.inspection.Trailer;
import com.selredex.mvp.MvpView;

import java.util.List;

public interface RepairView extends MvpView<RepairPresenter> {

    void setVehicle(String vehicleValue);

    void setOdometer(String odometerValue);

    void showVehicleDefects(List<Defect> defectList);

    void showTrailers(List<Trailer> trailerList);

    void inspectionSavesSuccessful();

    /**
     * Takes the comment before the name, the same order as RepairContract.View.
     */
    void showNameAndComment(String mechanicComment, String mechanicName);

    void checkStatus(String checkedCondition);
}
