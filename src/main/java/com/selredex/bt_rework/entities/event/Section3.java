/*
 * Holds the status, timing, odometer, engine-hour, position and diagnostic values of an event as
 * an immutable object. The constructor takes every value as a primitive or a string. It passes the
 * four odometer and engine-hour values and the two coordinates through Utils.validValueOrNull and
 * stores each result in a boxed, nullable field. Every other value is stored unchanged. Getters
 * return the stored fields directly, and toString lists all nineteen values, printing the
 * filtered-out ones as null.
 */
package com.selredex.bt_rework.entities.event;

import com.selredex.bt_rework.protocol.utils.Utils;

import javax.annotation.Nullable;

public final class Section3 {
    private final long mDateOfTheCertifiedRecord;
    private final int mEventRecordStatus;
    private final int mEventRecordOrigin;
    private final int mEventType;
    private final int mEventCode;
    private final long mEventDateTime;
    @Nullable
    private final Long mTotalVehicleMiles;
    @Nullable
    private final Long mAccumulatedVehicleMiles;
    @Nullable
    private final Long mTotalEngineHours;
    @Nullable
    private final Long mElapsedEngineHours;
    @Nullable
    private final Float mLatitude;
    @Nullable
    private final Float mLongitude;
    /**
     * Not passed through the filter, so the caller's value is kept even when both coordinates were
     * stored as null.
     */
    private final long mDistanceSinceLastValidCoordinates;
    private final int mMalfunctionIndicatorStatus;
    private final int mMalfunctionDiagnosticCode;
    private final int mDataDiagnosticEventIndicatorStatus;
    /**
     * The three trailing strings are stored as given; null is not replaced, and toString prints it
     * inside quotes as 'null'.
     */
    private final String mCommentAnnotation;
    private final String mLocationDescription;
    private final String mDeviceSN;

    /**
     * Odometer, engine hour and coordinate values are stored as null when
     * {@link Utils#validValueOrNull} does not accept them.
     *
     * @param dateOfTheCertifiedRecord              Date of the certified record
     * @param eventRecordStatus                     Status of the record
     * @param eventRecordOrigin                     Origin of the record
     * @param eventType                             Type of the event
     * @param eventCode                             Code of the event
     * @param eventDateTime                         Date/time of the event
     * @param totalVehicleMiles                     Total vehicle miles
     * @param accumulatedVehicleMiles               Accumulated vehicle miles
     * @param totalEngineHours                      Total engine hours
     * @param elapsedEngineHours                    Elapsed engine hours
     * @param latitude                              Latitude data
     * @param longitude                             Longitude data
     * @param distanceSinceLastValidCoordinates     Distance since last valid coordinates
     * @param malfunctionIndicatorStatus            Malfunction indicator status
     * @param malfunctionDiagnosticCode             Malfunction diagnostic code
     * @param dataDiagnosticEventIndicatorStatus    Data diagnostic event indicator status
     * @param commentAnnotation                     Comment annotation
     * @param locationDescription                   Location description
     * @param deviceSN                              Device serial number
     */
    public Section3(long dateOfTheCertifiedRecord, int eventRecordStatus, int eventRecordOrigin, int eventType, int eventCode, long eventDateTime, long totalVehicleMiles, long accumulatedVehicleMiles, long totalEngineHours, long elapsedEngineHours, float latitude, float longitude, long distanceSinceLastValidCoordinates, int malfunctionIndicatorStatus, int malfunctionDiagnosticCode, int dataDiagnosticEventIndicatorStatus, String commentAnnotation, String locationDescription, String deviceSN) {
        // Each field is set only from its own parameter, and none depends on another, so the order
        // of these assignments does not matter.
        this.mDateOfTheCertifiedRecord = dateOfTheCertifiedRecord;
        this.mEventRecordStatus = eventRecordStatus;
        this.mEventRecordOrigin = eventRecordOrigin;
        this.mEventType = eventType;
        this.mEventCode = eventCode;
        this.mEventDateTime = eventDateTime;
        // Each result goes straight into a final Long field, so a rejected input leaves that field
        // null for the object's whole life.
        this.mTotalVehicleMiles = Utils.validValueOrNull(totalVehicleMiles);
        this.mAccumulatedVehicleMiles = Utils.validValueOrNull(accumulatedVehicleMiles);
        this.mTotalEngineHours = Utils.validValueOrNull(totalEngineHours);
        this.mElapsedEngineHours = Utils.validValueOrNull(elapsedEngineHours);
        // Latitude and longitude are filtered separately, so one can be kept while the other is
        // null; callers should check both.
        this.mLatitude = Utils.validValueOrNull(latitude);
        this.mLongitude = Utils.validValueOrNull(longitude);
        this.mDistanceSinceLastValidCoordinates = distanceSinceLastValidCoordinates;
        this.mMalfunctionIndicatorStatus = malfunctionIndicatorStatus;
        this.mMalfunctionDiagnosticCode = malfunctionDiagnosticCode;
        this.mDataDiagnosticEventIndicatorStatus = dataDiagnosticEventIndicatorStatus;
        this.mCommentAnnotation = commentAnnotation;
        this.mLocationDescription = locationDescription;
        this.mDeviceSN = deviceSN;
    }

    public final long getDateOfTheCertifiedRecord() {
        return this.mDateOfTheCertifiedRecord;
    }

    /**
     * Status, origin, type and code are plain ints passed through unchanged; this class gives them
     * no meaning and does no range checking.
     */
    public final int getEventRecordStatus() {
        return this.mEventRecordStatus;
    }

    public final int getEventRecordOrigin() {
        return this.mEventRecordOrigin;
    }

    public final int getEventType() {
        return this.mEventType;
    }

    public final int getEventCode() {
        return this.mEventCode;
    }

    public final long getEventDateTime() {
        return this.mEventDateTime;
    }

    /**
     * Returns null when the reading was rejected at construction; assigning the result straight to
     * a long unboxes it and throws NullPointerException in that case.
     */
    @Nullable
    public final Long getTotalVehicleMiles() {
        return this.mTotalVehicleMiles;
    }

    @Nullable
    public final Long getAccumulatedVehicleMiles() {
        return this.mAccumulatedVehicleMiles;
    }

    @Nullable
    public final Long getTotalEngineHours() {
        return this.mTotalEngineHours;
    }

    @Nullable
    public final Long getElapsedEngineHours() {
        return this.mElapsedEngineHours;
    }

    /**
     * May be null independently of getLongitude, so both must be checked before a position is
     * built from them.
     */
    @Nullable
    public final Float getLatitude() {
        return this.mLatitude;
    }

    @Nullable
    public final Float getLongitude() {
        return this.mLongitude;
    }

    /**
     * Never null, because the field is a primitive; it holds exactly the value passed in.
     */
    public final long getDistanceSinceLastValidCoordinates() {
        return this.mDistanceSinceLastValidCoordinates;
    }

    public final int getMalfunctionIndicatorStatus() {
        return this.mMalfunctionIndicatorStatus;
    }

    public final int getMalfunctionDiagnosticCode() {
        return this.mMalfunctionDiagnosticCode;
    }

    public final int getDataDiagnosticEventIndicatorStatus() {
        return this.mDataDiagnosticEventIndicatorStatus;
    }

    public final String getCommentAnnotation() {
        return this.mCommentAnnotation;
    }

    public final String getLocationDescription() {
        return this.mLocationDescription;
    }

    public final String getDeviceSN() {
        return this.mDeviceSN;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Section3{");
        sb.append("DateOfTheCertifiedRecord=").append(mDateOfTheCertifiedRecord);
        sb.append(", EventRecordStatus=").append(mEventRecordStatus);
        sb.append(", EventRecordOrigin=").append(mEventRecordOrigin);
        sb.append(", EventType=").append(mEventType);
        sb.append(", EventCode=").append(mEventCode);
        sb.append(", EventDateTime=").append(mEventDateTime);
        // Appending a null Long or Float writes the text null, so a filtered reading shows as
        // TotalVehicleMiles=null.
        sb.append(", TotalVehicleMiles=").append(mTotalVehicleMiles);
        sb.append(", AccumulatedVehicleMiles=").append(mAccumulatedVehicleMiles);
        sb.append(", TotalEngineHours=").append(mTotalEngineHours);
        sb.append(", ElapsedEngineHours=").append(mElapsedEngineHours);
        // Float values print through Float.toString, so a coordinate with a very small magnitude
        // can appear in exponent form, such as 1.0E-4.
        sb.append(", Latitude=").append(mLatitude);
        sb.append(", Longitude=").append(mLongitude);
        sb.append(", DistanceSinceLastValidCoordinates=").append(mDistanceSinceLastValidCoordinates);
        sb.append(", MalfunctionIndicatorStatus=").append(mMalfunctionIndicatorStatus);
        sb.append(", MalfunctionDiagnosticCode=").append(mMalfunctionDiagnosticCode);
        sb.append(", DataDiagnosticEventIndicatorStatus=").append(mDataDiagnosticEventIndicatorStatus);
        sb.append(", CommentAnnotation='").append(mCommentAnnotation).append('\'');
        sb.append(", LocationDescription='").append(mLocationDescription).append('\'');
        sb.append(", DeviceSN='").append(mDeviceSN).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
