/*
 * Pairs a view with a presenter for reviewing a device driving event. The view is the shared event
 * view type bound to this presenter. The presenter extends the shared event presenter, passing
 * every constructor dependency straight up, and adds operations on the driving event, its paired
 * stop event and a duration.
 */
package com.selredex.ui.event.unidentified_driver;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.event.base.BaseEventContract;
import com.selredex.ui.event.base.BaseEventPresenter;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.TimeFormat;

import org.joda.time.Duration;

public interface UnidentifiedEventContract {

    interface View extends BaseEventContract.View<Presenter> {

    }

    abstract class Presenter extends BaseEventPresenter<View> {

        public Presenter(VehicleRepository vehicleRepository, ActionHandler actionHandler, DriverRepository driverRepository, GridDataModel gridDataModel, TimeFormat timeFormat) {
            super(vehicleRepository, actionHandler, driverRepository, gridDataModel, timeFormat);
        }

        /**
         * These abstract methods are package-private, so only presenter subclasses in this package
         * can implement them.
         */
        abstract void setStopEvent(DriveEvent stopEvent);

        abstract void unidentifiedStatusChanged(DriveEvent drivingDeviceEvent, Duration eventDuration);

        abstract void acceptEvent(DriveEvent drivingDeviceEvent, DriveEvent stopEvent);

        abstract void declineEvent(DriveEvent drivingDeviceEvent, DriveEvent stopEvent);
    }
}
