/*
 * Defines the view and presenter pair for the insert-status screen on top of the base event
 * contract. Presenter is an abstract class, not an interface, so it inherits BaseEventPresenter's
 * constructor and state, and every subclass must pass the five dependencies up to it. Its three
 * abstract methods are package-private, so only classes in this package can override or call them.
 */
package com.selredex.ui.event.insert_status;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.event.base.BaseEventContract;
import com.selredex.ui.event.base.BaseEventPresenter;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.utils.TimeFormat;

import java.util.List;

public interface InsertEventContract {

  interface View extends BaseEventContract.View<Presenter> {

  }

  abstract class Presenter extends BaseEventPresenter<View> {

    public Presenter(VehicleRepository mVehicleRepository, ActionHandler controller,
        DriverRepository driverRepository, GridDataModel gridDataModel, TimeFormat timeFormat) {
      super(mVehicleRepository, controller, driverRepository, gridDataModel, timeFormat);
    }

    abstract void insertNewStatuses(List<DriveEvent> statusEventList);

    abstract void changeDriverStatusDuration(int startStatusSec, int endStatusSec);

    abstract String getVehicleNameForInsertStatus();
  }
}
