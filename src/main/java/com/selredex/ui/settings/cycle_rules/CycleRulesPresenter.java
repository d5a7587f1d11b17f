/*
 * Presenter for the cycle rules screen that reads its values from the current driver in the shared
 * driver-context model at each call, so every call reflects the driver at that moment. Text
 * getters return the driver settings' preformatted strings, and boolean getters read the settings
 * or the status restrictions. Cancel is forwarded to the view's exit() through processCommand.
 */
package com.selredex.ui.settings.cycle_rules;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.DriverSettings;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.context.model.DriverContextModel;

import javax.inject.Inject;

@ContextScope
public final class CycleRulesPresenter extends BasePresenter<CycleRulesView> {
    private final DriverContextModel driverContextModel;

    @Inject
    CycleRulesPresenter(DriverContextModel driverContextModel) {
        this.driverContextModel = driverContextModel;
    }

    final String getDutyCycle() {
        return driverContextModel.getDriver().getSettings().getDutyCycleFormatted();
    }

    final boolean isRestBreakEnabled() {
        // Any rest-break setting other than NONE counts as enabled.
        return driverContextModel.getDriver().getSettings().getRestBreak() != DriverSettings.RestBreak.NONE;
    }

    final String getDrivingTime() {
        return driverContextModel.getDriver().getSettings().getDrivingViolationText();
    }

    final String getOnDutyTime() {
        return driverContextModel.getDriver().getSettings().getOnDutyViolationText();
    }

    final String getCycleResetTime() {
        // Adds an hours suffix; for example, a restart hour of 34 gives "34h".
        return driverContextModel.getDriver().getSettings().getRestart().getRestartHour() + "h";
    }

    final String getShiftResetTime() {
        // A fixed value that does not depend on the driver's settings.
        return "10h";
    }

    final boolean isYardMoveEnabled() {
        return driverContextModel.getDriver().getStatusRestrictions().isYardMoveEnabled();
    }

    final boolean isPersonalConveyanceEnabled() {
        return driverContextModel.getDriver().getStatusRestrictions().isPersonalConveyanceEnabled();
    }

    final boolean isDrivingScreenEnabled() {
        // The driving-window row shows the last-16-hours condition flag.
        return driverContextModel.getDriver().getStatusRestrictions().isLast16HoursConditionEnabled();
    }

    final void cancelClicked() {
        // getView() runs inside the lambda, so the view is fetched when the command executes.
        this.processCommand(() -> this.getView().exit());
    }
}
