/*
 * Context-scoped presenter that reads the driver's duty cycle day interval from the injected
 * driver context model for the selector screen.
 */
package com.selredex.ui.roadside.selector;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.context.model.DriverContextModel;

import javax.inject.Inject;

@ContextScope
public final class RoadsideInspectionSelectorPresenter extends RoadsideInspectionSelectorContract.Presenter {
    private DriverContextModel driverContextModel;

    @Inject
    RoadsideInspectionSelectorPresenter(DriverContextModel driverContextModel) {
        this.driverContextModel = driverContextModel;
    }

    @Override
    int getCycleCount() {
        // Walks from the driver through its settings to the duty cycle on every call, so the value
        // follows the model's current driver.
        return driverContextModel.getDriver().getSettings().getDutyCycle().getCycleDayInterval();
    }
}
