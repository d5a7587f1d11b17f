/*
 * Carries the results of one recap fetch: the per-day short list, the merged full list and the
 * computed time totals, with the fields filled by RecapModelImpl in the same package.
 */
package com.selredex.ui.recap.model;

import com.selredex.models.DurationDriveEvent;

import java.util.ArrayList;
import java.util.List;

public class RecapDataHolder {

    List<DurationDriveEvent> shortRecapList;
    List<DurationDriveEvent> fullRecapList;
    TimeCalculationHolder timeCalculationHolder = new TimeCalculationHolder();

    /**
     * Returns a copy without the list's last element; an empty list makes subList(0, -1) throw.
     */
    public List<DurationDriveEvent> getShortRecapList() {
        return new ArrayList<>(shortRecapList.subList(0, shortRecapList.size()-1));
    }

    public List<DurationDriveEvent> getFullRecapList() {
        return new ArrayList<>(fullRecapList.subList(0, fullRecapList.size()-1));
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up here.
     */
    public List<DurationDriveEvent> getShortRecapWithIncludeLastDayList() {
        return shortRecapList;
    }

    public List<DurationDriveEvent> getFullRecapWithIncludeLastDayList() {
        return fullRecapList;
    }

    public TimeCalculationHolder getTimeCalculationHolder() {
        return timeCalculationHolder;
    }
}
