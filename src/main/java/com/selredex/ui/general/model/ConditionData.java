/*
 * Immutable holder of three flags that fetchConditionData builds from the status repository's
 * result pair and the driver's status restrictions; it only carries values and does no checks of
 * its own.
 */
package com.selredex.ui.general.model;

public final class ConditionData {
    private final boolean adverseDrivingConditionEnabled;
    private final boolean sixteenDrivingWindowEnabled;
    /**
     * Unlike the other two flags, this one comes from the driver's fleet-level status
     * restrictions, not from the date-based availability check.
     */
    private final boolean isLast16HoursConditionEnabledOnFleet;

    public ConditionData(boolean adverseDrivingConditionEnabled, boolean sixteenDrivingWindowEnabled,
                         boolean last16HoursConditionEnabledOnFleet) {
        this.adverseDrivingConditionEnabled = adverseDrivingConditionEnabled;
        this.sixteenDrivingWindowEnabled = sixteenDrivingWindowEnabled;
        isLast16HoursConditionEnabledOnFleet = last16HoursConditionEnabledOnFleet;
    }

    public boolean isAdverseDrivingConditionEnabled() {
        return adverseDrivingConditionEnabled;
    }

    public boolean isSixteenDrivingWindowEnabled() {
        return sixteenDrivingWindowEnabled;
    }

    public boolean isLast16HoursConditionEnabledOnFleet() {
        return isLast16HoursConditionEnabledOnFleet;
    }
}
