/*
 * Flat event record that gathers into one class the fields spread across the CommonEldEvent
 * subclasses, and adds id, apkId, occurrence and dataCheckValue strings and numbers. Types that
 * are enums or boxed in those models are plain strings or primitives here.
 */
package com.selredex.models.event.cloud.identified;

import com.selredex.models.driver.DriverSettings;
import com.selredex.models.event.cloud.dictionary.DiagnosticCode;
import com.selredex.models.event.cloud.dictionary.Restart;
import com.selredex.models.event.cloud.info.EldInfo;
import com.selredex.models.event.cloud.info.IdentificationInfo;
import com.selredex.models.event.cloud.info.VehicleInfo;

public final class IdentifiedCloudEvent {
    /**
     * Starts true, unlike StatusEldEvent.active, which as a primitive boolean defaults to false.
     */
    public boolean active = true;
    public String id;
    public String apkId;
    /**
     * Kept as a plain string rather than the EventType enum that CommonEldEvent uses.
     */
    public String type;
    public Long date;
    public Long occurrence;
    public Long signatureId;
    public String comment;
    public String dataCheckValue;
    /**
     * Primitive ints, so an unset status or origin type is 0 rather than null as in
     * IntermediateLogEldEvent.
     */
    public int status;
    public int originType;
    public Long odometer;
    public Long odometerEnd;
    public Integer engineMinutes;
    public Integer engineMinutesEnd;
    public IdentificationInfo identificationInfo;
    public VehicleInfo vehicleInfo;
    public EldInfo eldInfo;
    /**
     * Primitive floats default to 0, where LocatedEldEvent uses nullable Float.
     */
    public float latitude;
    public float longitude;
    public Integer distanceSinceLastValidCoordinates;
    public String locationDescription;
    public DriverSettings.DutyCycle dutyCycle;
    public Boolean rejected;
    public Restart restart;
    public Boolean hasDataDiagnostic;
    public Boolean hasMalfunction;
    public DiagnosticCode code;
    public Integer sequenceId;
    public Integer storageOrigin;
    public Boolean leapYearFixed;
}
