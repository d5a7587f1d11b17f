/*
 * Plain container of public fields with no methods: two VersionedObject references, an occurrence
 * value, four int counters, three strings, four nullable Long values, a shift day and zone, and
 * five boolean flags.
 */
package com.selredex.models.sync_point;

import com.selredex.models.event.cloud.info.VersionedObject;

public final class TinySyncPoint {
    public VersionedObject carrier, homeTerminal;
    public long occurrence;
    public int cycleCounter, shiftCounter, driveCounter, breakCounter;
    public String apkVersion, deviceFirmwareVersion, deviceMac;
    public Long deviceCharacteristic1, deviceCharacteristic2, deviceCharacteristic3, deviceCharacteristic4;
    public int shiftDay;
    public String shiftTimeZone;
    public boolean notCertifiedLast9Shifts, hasDiagnosticsLast9Shifts, hasMalfunctionsLast9Shifts,
            hasHosViolationsLast9Shifts, hasMissedDataLast9Shifts;
}
