/*
 * Declares how alert preferences are read and changed, how the alert is shown, and how periodic
 * counter checks are started and stopped.
 */
package com.selredex.repositories.alert;

import com.selredex.models.ViolationAlert;

public interface AlertRepository {
    ViolationAlert getViolationAlertPref();
    void onChangeViolationAlertPref(ViolationAlert violationAlert);

    void showAlert();
    void observeCounterChanges();

    void clear();
}
