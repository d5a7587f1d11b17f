/*
 * Fixed alert choices, each pairing a display title with a duration in minutes that matches the
 * title, e.g. HOUR_1 is 60 and HOUR_2 is 120, while NONE carries 0.
 */
package com.selredex.models;

public enum ViolationAlert {
    NONE("None", 0),
    MIN_15("15 Minutes", 15),
    MIN_30("30 Minutes", 30),
    MIN_45("45 Minutes", 45),
    HOUR_1("1 Hour", 60),
    HOUR_2("2 Hours", 120);

    private final String violationAlertTitle;
    private final int violationAlertDuration;

    ViolationAlert(String violationRuleTitle, int violationRuleDuration) {
        this.violationAlertTitle = violationRuleTitle;
        this.violationAlertDuration = violationRuleDuration;
    }

    public String getViolationAlertTitle() {
        return violationAlertTitle;
    }

    public int getViolationAlertDuration() {
        return violationAlertDuration;
    }

    /**
     * Returns the title, so anything that prints a value shows text like "30 Minutes".
     */
    @Override
    public String toString() {
        return violationAlertTitle;
    }

}
