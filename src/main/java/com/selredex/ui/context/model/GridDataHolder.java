/*
 * Holds one result of a grid fetch: a single status from before the requested time and two lists
 * of events. The references are stored as given, so the lists are not copied and later changes to
 * them show through the getters.
 */
package com.selredex.ui.context.model;

import com.selredex.beta.entity.DriveEvent;

import java.util.List;

public final class GridDataHolder {

    private final DriveEvent lastStatusOfPreviousDay;
    private final List<DriveEvent> driverStatusList;
    private final List<DriveEvent> cycleResetList;

    /**
     * The parameter order matches the Single.zip call in GridDataModelImpl.fetchGridData, which
     * uses this constructor as its combiner.
     */
    public GridDataHolder(DriveEvent lastStatusOfPreviousDay, List<DriveEvent> driverStatusList, List<DriveEvent> cycleResetList) {
        this.lastStatusOfPreviousDay = lastStatusOfPreviousDay;
        this.driverStatusList = driverStatusList;
        this.cycleResetList = cycleResetList;
    }

    public DriveEvent getLastStatusOfPreviousDay() {
        return lastStatusOfPreviousDay;
    }

    public List<DriveEvent> getDriverStatusList() {
        return driverStatusList;
    }

    public List<DriveEvent> getCycleResetList() {
        return cycleResetList;
    }
}
