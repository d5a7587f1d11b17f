/*
 * Defines the presenter and view pair for editing the status of an event that is already saved.
 * The abstract Presenter passes its five dependencies straight to BaseEventPresenter and adds two
 * operations that the view calls: one after each edit and one on save. View adds nothing beyond
 * the base event view typed to this Presenter.
 */
package com.selredex.ui.event.edit_status;

import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.event.base.BaseEventContract;
import com.selredex.ui.event.base.BaseEventPresenter;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.TimeFormat;

/**
 * As part of MVP Contract defines blueprint of EditStatus feature presentation layer
 */
public interface EditEventContract {

    abstract class Presenter extends BaseEventPresenter<View> {

        public Presenter(VehicleRepository vehicleRepository,
                         ActionHandler eventHandler,
                         DriverRepository driverRepository,
                         GridDataModel gridDataModel,
                         TimeFormat timeFormat) {
            super(vehicleRepository, eventHandler, driverRepository, gridDataModel, timeFormat);
        }

        /**
         * Package-private, so only classes in this package can implement it; the fragment calls it
         * after every status pick and every location, odometer or comment change.
         */
        abstract void editStatusChanged();

        /**
         * The fragment shows its loader just before this call and hides it only in onSaveSuccess
         * or onSaveFailed.
         */
        abstract void prepareAndSaveEditStatus();
    }

    interface View extends BaseEventContract.View<Presenter> {

    }
}
