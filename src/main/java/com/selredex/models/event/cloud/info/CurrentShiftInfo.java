/*
 * Current shift summary: day, seconds worked, time zone, and flags for missing data, missing
 * certification, violations, malfunctions and diagnostics.
 */
package com.selredex.models.event.cloud.info;

public class CurrentShiftInfo {
    public Integer day;
    public Integer secondsWorked;
    public String timeZone;
    public boolean hasMissedData;
    public boolean notCertified;
    public boolean hasHosViolations;
    public boolean hasMalfunctions;
    public boolean hasDiagnostics;
}
