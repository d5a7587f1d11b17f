/*
 * Holds one row's current-day violations from four counters (break, drive, shift and cycle), plus
 * the index of the highlighted one. For each counter, a has-method reports whether its list is
 * non-empty and a get-method returns the name of its first entry. The view holder calls a getter
 * only after the matching has-method returned true.
 */
package com.selredex.ui.log.daily.adapter.violation;

import com.selredex.R;
import com.selredex.repositories.TimeEstimation;
import com.selredex.ui.log.daily.adapter.BaseItemDH;

public class ViolationItemDH extends BaseItemDH {

    private final TimeEstimation.CountersHolder countersHolder;
    /**
     * Index 0 to 3 in break, drive, shift, cycle order; -1 means nothing is highlighted yet.
     */
    private int selectedItemPos = -1;

    public ViolationItemDH(TimeEstimation.CountersHolder countersHolder) {
        this.countersHolder = countersHolder;
    }

    @Override
    public int getViewTypeRes() {
        return R.layout.item_daily_log_violation;
    }

    @Override
    public String getSectionType() {
        return "Violations";
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    void setSelectedItemPos(int selectedItemPos) {
        this.selectedItemPos = selectedItemPos;
    }

    int getSelectedItemPos() {
        return selectedItemPos;
    }

    boolean hasBreakCounterCurDayViolation() {
        return countersHolder.breakCounter.currentDayViolations.size() > 0;
    }

    boolean hasDriveCounterCurDayViolation() {
        return countersHolder.driveCounter.currentDayViolations.size() > 0;
    }

    boolean hasShiftCounterCurDayViolation() {
        return countersHolder.shiftCounter.currentDayViolations.size() > 0;
    }

    boolean hasCycleCounterCurDayViolation() {
        return countersHolder.cycleCounter.currentDayViolations.size() > 0;
    }

    String getBreakCounterCurDayViolation() {
        // Fails on an empty list, so check hasBreakCounterCurDayViolation first; the same holds
        // for the three getters below.
        return countersHolder.breakCounter.currentDayViolations.get(0).getName();
    }

    String getDriveCounterCurDayViolation() {
        return countersHolder.driveCounter.currentDayViolations.get(0).getName();
    }

    String getShiftCounterCurDayViolation() {
        return countersHolder.shiftCounter.currentDayViolations.get(0).getName();
    }

    String getCycleCounterCurDayViolation() {
        return countersHolder.cycleCounter.currentDayViolations.get(0).getName();
    }
}
