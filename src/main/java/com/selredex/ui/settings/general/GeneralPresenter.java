/*
 * Holds the general settings state behind GeneralView. On each view attach it sends the home
 * terminal time zone and the formatted carrier type to the view. It also supplies the fixed alert
 * list and the stored alert that the spinner is built from. Selections from the view set a pending
 * alert, and save writes that alert to preferences, passes it to the alert repository, then tells
 * the view to exit.
 */
package com.selredex.ui.settings.general;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.ViolationAlert;
import com.selredex.repositories.alert.AlertRepository;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.ui.base.BasePresenter;
import com.selredex.utils.CommonPreferences;

import javax.inject.Inject;

@ContextScope
public final class GeneralPresenter extends BasePresenter<GeneralView> {

    /**
     * Array order is the spinner's position order, so NONE is position 0 and HOUR_2 is position 5.
     */
    private final ViolationAlert[] violationAlertArray = {
            ViolationAlert.NONE, ViolationAlert.MIN_15, ViolationAlert.MIN_30, ViolationAlert.MIN_45,
            ViolationAlert.HOUR_1,  ViolationAlert.HOUR_2
    };
    private final CommonPreferences commonPreferences;
    private final DriverRepository  driverRepository;
    private final AlertRepository   alertRepository;

    /**
     * Null until the view reports a selection; reading the current alert goes to preferences
     * instead, so this field only feeds save.
     */
    private ViolationAlert selectedViolationAlert;

    @Inject
    GeneralPresenter(final CommonPreferences commonPreferences,
                     final DriverRepository driverRepository,
                     final AlertRepository alertRepository) {

        this.commonPreferences = commonPreferences;
        this.driverRepository  = driverRepository;
        this.alertRepository   = alertRepository;
    }

    @Override
    protected void onMvpViewAttach(final boolean firstTime) {
        loadTimeZone();
        loadCarrier();
    }

    ViolationAlert[] getViolationData() {
        return violationAlertArray;
    }

    void save() {
        commonPreferences.saveViolationAlert(this.selectedViolationAlert);
        alertRepository.onChangeViolationAlertPref(this.selectedViolationAlert);
        processCommand(() -> this.getView().exit());
    }

    final void setSelectedViolationAlert(final ViolationAlert selectedViolationAlert) {
        this.selectedViolationAlert = selectedViolationAlert;
    }

    final ViolationAlert getSelectedViolationAlert() {
        return commonPreferences.getViolationAlert();
    }

    private void loadTimeZone() {
        processCommand(() -> this.getView().setTimeZone(driverRepository.getMyDriverActivityContext().getHomeTerminal().getTimeZone()));
    }

    private void loadCarrier() {
        processCommand(() -> this.getView().setCarrierType(driverRepository.getDriver().getSettings().getCarrierTypeFormatted()));
    }
}
