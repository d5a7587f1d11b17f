/*
 * Holds the transfer mode picked on the roadside inspection screen for as long as the context
 * scope lives, starting at upload to FMCSA. It answers whether a vehicle is selected by asking the
 * shared driver context model.
 */
package com.selredex.ui.roadside.inspection;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.transfer.Mode;

import javax.inject.Inject;

/**
 * Keeps the transfer mode the officer chose; the driver is connected to a vehicle once one is
 * selected.
 */
@ContextScope
public final class RoadsideInspectionMainPresenter extends RoadsideInspectionContract.Presenter {
    private final DriverContextModel driverContextModel;

    /**
     * The mode is kept only in memory, and setTransferMode stores whatever int it receives.
     */
    @Mode.Transfer
    private int transferMode = Mode.UPLOAD_TO_FMCSA;

    @Inject
    RoadsideInspectionMainPresenter(DriverContextModel driverContextModel) {
        this.driverContextModel = driverContextModel;
    }

    @Override
    boolean isConnectedToVehicle() {
        // The selection is read on each call and not cached, so a vehicle chosen or dropped
        // elsewhere is seen at once.
        return driverContextModel.getSelectedVehicle() != null;
    }

    @Override
    int getTransferMode() {
        return transferMode;
    }

    @Override
    void setTransferMode(@Mode.Transfer int mode) {
        transferMode = mode;
    }
}
