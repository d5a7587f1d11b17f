/*
 * Stores a sync point as a flat ObjectBox entity and converts it to and from TinySyncPoint.
 * createFrom copies a TinySyncPoint field by field and splits its carrier and home terminal
 * objects into separate id and version columns. convert rebuilds a TinySyncPoint from those
 * columns. Every instance starts with the same assignable id, so a put of a freshly built entity
 * writes to the same row as the previous one instead of adding a new row.
 */
package com.selredex.models.sync_point;

import com.selredex.models.event.cloud.info.VersionedObject;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public final class TinySyncPointEntity {

    /**
     * Default id for every instance, so entities built here all map to the same stored row.
     */
    public static final int ID = 1;

    /**
     * With assignable = true, ObjectBox keeps the id set here on put instead of assigning a new
     * one. Because it starts at ID, a put overwrites the row with id 1.
     */
    @Id(assignable = true)
    long id = ID;

    public String apkVersion;

    public String deviceFirmwareVersion;

    public String deviceMac;

    public int breakCounter;

    public int driveCounter;

    public int shiftCounter;

    public int cycleCounter;

    public int shiftDay;

    public String shiftTimeZone;

    /**
     * Boxed so that a missing carrier can stay null. The cursor leaves null columns out of the
     * stored row.
     */
    public Integer carrierId;

    public Integer carrierVersion;

    public Integer homeTerminalId;

    public Integer homeTerminalVersion;

    public long occurrence;

    public boolean hasHosViolationsLast9Shifts;

    public boolean hasMissedDataLast9Shifts;

    public boolean notCertifiedLast9Shifts;

    public boolean hasMalfunctionsLast9Shifts;

    public boolean hasDiagnosticsLast9Shifts;

    /**
     * Nullable. The cursor writes this column only when a value is present.
     */
    public Long deviceCharacteristic1;

    public Long deviceCharacteristic2;

    public Long deviceCharacteristic3;

    public Long deviceCharacteristic4;

    /**
     * Always creates the carrier and homeTerminal objects, even when both of their columns are
     * null. The result therefore never holds null for those two fields, only objects whose id and
     * version may be null.
     */
    public final TinySyncPoint convert() {
        TinySyncPoint result = new TinySyncPoint();

        result.apkVersion = apkVersion;
        result.deviceFirmwareVersion = deviceFirmwareVersion;
        result.deviceMac = deviceMac;
        result.breakCounter = breakCounter;
        result.driveCounter = driveCounter;
        result.shiftCounter = shiftCounter;
        result.cycleCounter = cycleCounter;
        result.shiftDay = shiftDay;
        result.shiftTimeZone = shiftTimeZone;
        result.carrier = new VersionedObject(carrierId, carrierVersion);
        result.homeTerminal = new VersionedObject(homeTerminalId, homeTerminalVersion);
        result.occurrence = occurrence;
        result.hasHosViolationsLast9Shifts = hasHosViolationsLast9Shifts;
        result.hasMissedDataLast9Shifts = hasMissedDataLast9Shifts;
        result.notCertifiedLast9Shifts = notCertifiedLast9Shifts;
        result.hasMalfunctionsLast9Shifts = hasMalfunctionsLast9Shifts;
        result.hasDiagnosticsLast9Shifts = hasDiagnosticsLast9Shifts;
        result.deviceCharacteristic1 = deviceCharacteristic1;
        result.deviceCharacteristic2 = deviceCharacteristic2;
        result.deviceCharacteristic3 = deviceCharacteristic3;
        result.deviceCharacteristic4 = deviceCharacteristic4;

        return result;
    }

    /**
     * The id is not copied, so the result keeps ID. Storing what this returns always targets the
     * same row.
     */
    public static TinySyncPointEntity createFrom(TinySyncPoint syncPoint) {
        TinySyncPointEntity result = new TinySyncPointEntity();

        result.apkVersion = syncPoint.apkVersion;
        result.deviceFirmwareVersion = syncPoint.deviceFirmwareVersion;
        result.deviceMac = syncPoint.deviceMac;
        result.breakCounter = syncPoint.breakCounter;
        result.driveCounter = syncPoint.driveCounter;
        result.shiftCounter = syncPoint.shiftCounter;
        result.cycleCounter = syncPoint.cycleCounter;
        result.shiftDay = syncPoint.shiftDay;
        result.shiftTimeZone = syncPoint.shiftTimeZone;

        // The nested object is read only when it is present. A null carrier leaves both columns
        // null instead of throwing.
        if (syncPoint.carrier != null) {
            result.carrierId = syncPoint.carrier.id;
            result.carrierVersion = syncPoint.carrier.version;
        }

        // The same rule applies to the home terminal: null in gives two null columns.
        if (syncPoint.homeTerminal != null) {
            result.homeTerminalId = syncPoint.homeTerminal.id;
            result.homeTerminalVersion = syncPoint.homeTerminal.version;
        }

        result.occurrence = syncPoint.occurrence;
        result.hasHosViolationsLast9Shifts = syncPoint.hasHosViolationsLast9Shifts;
        result.hasMissedDataLast9Shifts = syncPoint.hasMissedDataLast9Shifts;
        result.notCertifiedLast9Shifts = syncPoint.notCertifiedLast9Shifts;
        result.hasMalfunctionsLast9Shifts = syncPoint.hasMalfunctionsLast9Shifts;
        result.hasDiagnosticsLast9Shifts = syncPoint.hasDiagnosticsLast9Shifts;
        result.deviceCharacteristic1 = syncPoint.deviceCharacteristic1;
        result.deviceCharacteristic2 = syncPoint.deviceCharacteristic2;
        result.deviceCharacteristic3 = syncPoint.deviceCharacteristic3;
        result.deviceCharacteristic4 = syncPoint.deviceCharacteristic4;

        return result;
    }
}
