/*
 * Holds one driver duty-status record: a status code with yard-move and personal-use flags, time,
 * location, comment, documents, device and vehicle links, event codes, position and odometer
 * figures, sync state and indicator statuses. Equality and hashing use only the status and the two
 * flags, so records that differ in time or place compare equal. determineEventType resolves the
 * stored event type and code through EventType.parse. The coordinate getters report NaN as 0.
 */
package com.selredex.models.driver;

import android.support.annotation.Nullable;

import com.selredex.models.Eld;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.vehicle.TinyVehicle;

import org.joda.time.DateTime;

@Deprecated
class DriverStatus {

    private boolean isActive = true;
    private int status;
    private boolean yardMoves;
    private boolean privateUse;
    private DateTime dateTime;
    private String location;
    private String comment;
    @Nullable
    private String trailers;
    @Nullable
    private String shippingDocNum;
    private DateTime insertTime;
    private Long signatureId;
    private long id;
    private Eld eld;
    private Driver driver;
    private Driver coDriver;
    private int eventType;
    private int eventCode;
    private int eventRecordStatus;
    private int eventRecordOrigin;
    private long sequenceId;
    private float latitude;
    private float longitude;
    private float engineHours;
    private float odometer;
    private float vehicleMiles;
    private boolean hasViolation;
    private int eventDataCheckValue;
    private TinyVehicle vehicle;
    private boolean syncedWithCloud;
    private String cloudId;
    private float distanceSinceLastValidCoordinates;
    private int dataDiagnosticEventIndicatorStatus;
    private int malfunctionIndicatorStatus;
    private boolean isCommonDriverStatus;

    public DriverStatus() {
    }

    /**
     * Sets only the given values; every other field keeps its default, such as isActive true and
     * coordinates 0.
     */
    public DriverStatus(int status, String location, String comment,
                 boolean yardMoves, boolean privateUse, DateTime dateTime) {
        this.status = status;
        this.location = location;
        this.comment = comment;
        this.yardMoves = yardMoves;
        this.privateUse = privateUse;
        this.dateTime = dateTime;
    }

    public DriverStatus(int status, boolean yardMoves, boolean privateUse) {
        this.status = status;
        this.yardMoves = yardMoves;
        this.privateUse = privateUse;
    }

    public DriverStatus(int status, boolean yardMoves, boolean privateUse, DateTime dateTime) {
        this.status = status;
        this.yardMoves = yardMoves;
        this.privateUse = privateUse;
        this.dateTime = dateTime;
    }

    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash text, so no field values appear.
        return super.toString();
    }

    public DriverStatus(int status, Long signatureId, String location, String comment, DateTime time,
                 DateTime insertTime, Driver driver, String shippingDocNum, String trailers) {
        // Reuses the six-argument constructor with both flags false, then adds the signature,
        // documents and insert time.
        this(status, location, comment, false, false, time);
        this.signatureId = signatureId;
        this.shippingDocNum = shippingDocNum;
        this.trailers = trailers;
        this.insertTime = insertTime;
    }

    public float getLatitude() {
        // A NaN coordinate is reported as 0 so it cannot spread through later arithmetic; the
        // field itself keeps NaN.
        return Float.isNaN(latitude) ? 0 : latitude;
    }

    public float getLongitude() {
        return Float.isNaN(longitude) ? 0 : longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DriverStatus))
            return false;

        DriverStatus that = (DriverStatus) o;
        // Two records with status 1 and no flags are equal even at different times; an instance of
        // a subclass also passes the instanceof check.
        return this.status == that.status &&
                this.yardMoves == that.yardMoves &&
                this.privateUse == that.privateUse;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal records hash alike: status plus one per
        // true flag. Status 3 with both flags gives 5, and status 4 with no flags gives 4 as well,
        // which equals still tells apart.
        int result = status;
        if (privateUse) result++;
        if (yardMoves) result++;

        return result;
    }

    public final EventType determineEventType() {
        // Passes the raw type and code fields to EventType.parse.
        return EventType.parse(eventType, eventCode);
    }

}
