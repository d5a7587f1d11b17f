/*
 * Deprecated, package-private record of a device log event holding timing, driver, vehicle,
 * location and diagnostic fields. Identity rests on sequenceId plus timestamp: equals compares
 * both while hashCode uses only sequenceId, so equal events always share a hash.
 * determineEventType turns the stored type and code into an EventType.
 */
package com.selredex.models.device;

import android.support.annotation.Nullable;

import com.selredex.models.AcceptanceStatus;
import com.selredex.models.driver.Driver;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.vehicle.TinyVehicle;

import org.joda.time.DateTime;

@Deprecated
class DeviceEvent {
    long id;

    private DateTime timestamp;
    private DateTime day;
    private long origin;
    private long sequenceId;
    private long eventCode;
    private long eventType;
    private DateTime dateOfCertifiedRecord;
    private DateTime eventDateTime;
    private String locationDescription;
    private String login;
    private long eventRecordStatus;
    private long eventRecordOrigin;
    private String commentAnnotation;
    private String cmvPowerUnit;
    private String usdotNumberl;
    private String cmvVin;
    private String carrierName;
    private float totalEngineHours;
    private String deviceSN;
    private float longitude;
    private String firstName;
    private String lastName;
    private String licence;
    private String state;
    private float accumulatedVehicleMiles;
    private float elapsedEngineHours;
    private float latitude;
    private float distanceSinceLastValidCoordinates;
    private String trailerNumber;
    private String coDriverLogin;
    private String coDriverFirstName;
    private String coDriverLastName;
    private String malfunctionIndicatorStatus;
    private String dataDiagnosticEventIndicatorStatus;
    private String malfunctionDiagnosticCode;
    private float totalVehicleMiles;
    private String vehicleName;

    @Nullable
    private String connectedVehicleSerialNum;

    private Driver driver;
    private TinyVehicle vehicle;
    /**
     * New events start active and with AcceptanceStatus.UNKNOWN, and isCloudUploaded starts false.
     */
    private boolean isActive = true;
    private boolean isCloudUploaded;
    private AcceptanceStatus acceptanceStatus = AcceptanceStatus.UNKNOWN;

    public DeviceEvent() {
    }

    public DeviceEvent(DateTime timestamp, DateTime day, long origin, long sequenceId) {
        this.timestamp = timestamp;
        this.day = day;
        this.origin = origin;
        this.sequenceId = sequenceId;
    }

    public final EventType determineEventType() throws Exception {
        // Both longs are narrowed to int before parsing, so values outside the int range keep only
        // their low 32 bits; any exception EventType.parse throws passes to the caller.
        return EventType.parse((int) this.eventType, (int) this.eventCode);
    }

    @Override
    public int hashCode() {
        final int PRIME = 37;
        int result = 17;
        // Example: sequenceId 5 has no high bits, so 5 - 0 = 5 and the result is 37 * 17 + 5 =
        // 634.
        result = PRIME * result + (int) (sequenceId - (sequenceId >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DeviceEvent) {
            DeviceEvent other = (DeviceEvent) obj;
            // Needs a non-null timestamp on this event when the sequence ids match, otherwise a
            // NullPointerException is thrown; any non-DeviceEvent, including null, gives false.
            return this.sequenceId == other.sequenceId && this.timestamp.equals(other.timestamp);
        }
        return false;
    }
}
