/*
 * Stores one inspection record as an ObjectBox entity. It holds vehicle, odometer, location and
 * signature data, owns a list of defects, and reaches its trailers through a relation that each
 * trailer defines. The two date fields go to the database as longs through a converter. Geo
 * validity is decided by hasValidGeo. getAllInspectionDefectsCount walks both relations to total
 * the inspection's own defects plus every trailer's defects.
 */
package com.selredex.models.inspection;

import com.selredex.di.modules.network.Exclude;
import com.selredex.utils.converters.DateTimeLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;

import org.joda.time.DateTime;

@Entity
public class Inspection {
    /**
     * ObjectBox fills this store reference when the entity is put into or read from a box. The
     * ToMany fields use it to load and save their targets.
     */
    transient BoxStore __boxStore;
    @Id(assignable = true)
    private long id;
    /**
     * Stored as a Long column through DateTimeLongConverter, and read back into a DateTime the
     * same way.
     */
    @Convert(converter = DateTimeLongConverter.class, dbType = Long.class)
    private DateTime dateTime;
    @Convert(converter = DateTimeLongConverter.class, dbType = Long.class)
    private DateTime timeStamp;
    private String location;
    private Float latitude;
    private Float longitude;
    private String vehicleName;
    private long vehicleId;
    private long odometer;
    private boolean condition;
    public long driverSignatureId;
    private String mechanicComment;
    private String mechanicName;
    public long mechanicSignatureId;
    private String checkedCondition;
    private String timeZone;
    @Exclude
    private boolean isUploaded;
    @Exclude
    private boolean isUpdated;
    @Exclude
    private boolean isDeleted;
    @Exclude
    private String serverId;


/**
 * Transient keeps this string out of the database, so it is null on any inspection reloaded from a
 * box.
 */
@Transient
    private String mechanicBase64;

    /**
     * Leaves id at 0 and the mechanic, time zone, checked condition and sync fields at their
     * defaults. The caller sets them afterwards if needed.
     */
    public Inspection(DateTime dateTime, DateTime timeStamp, boolean condition, String location, Float latitude, Float longitude, String vehicleName, long vehicleId, long odometer, long driverSignatureId) {
        this.dateTime = dateTime;
        this.timeStamp = timeStamp;
        this.condition = condition;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.vehicleName = vehicleName;
        this.vehicleId = vehicleId;
        this.odometer = odometer;
        this.driverSignatureId = driverSignatureId;
    }

    /**
     * Backlink makes this the reverse side of a relation defined on Trailer. Trailers are linked
     * by their own pointer to an inspection, not by a list stored here.
     */
    @Backlink
    public ToMany<Trailer> trailers = new ToMany<>(this, Inspection_.trailers);

    /**
     * Without Backlink this is a standalone relation owned by the inspection. Added or removed
     * defects are saved with this entity's box.
     */
    public ToMany<Defect> defects = new ToMany<>(this, Inspection_.defects);


    public static final String DEFECT_NEED_NOT = "NeedNotBeCorrected";
    public static final String DEFECT_CANT = "NotCorrected";
    public static final String DEFECT_CORRECTED = "Corrected";

    public Inspection() {

    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isCondition() {
        return condition;
    }

    public void setCondition(boolean condition) {
        this.condition = condition;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public long getOdometer() {
        return odometer;
    }

    public void setOdometer(long odometer) {
        this.odometer = odometer;
    }

    public ToMany<Defect> getDefects() {
        return defects;
    }

    /**
     * Replacing the ToMany object swaps out the relation instance built in the field initialiser.
     * Callers then depend on the new one being bound to this entity.
     */
    public void setDefects(ToMany<Defect> defects) {
        this.defects = defects;
    }

    public ToMany<Trailer> getTrailers() {
        return trailers;
    }

    public void setTrailers(ToMany<Trailer> trailers) {
        this.trailers = trailers;
    }


    public String getMechanicComment() {
        return mechanicComment;
    }

    public void setMechanicComment(String mechanicComment) {
        this.mechanicComment = mechanicComment;
    }

    public String getMechanicName() {
        return mechanicName;
    }

    public void setMechanicName(String mechanicName) {
        this.mechanicName = mechanicName;
    }

    public String getCheckedCondition() {
        return checkedCondition;
    }

    public void setCheckedCondition(String checkedCondition) {
        this.checkedCondition = checkedCondition;
    }

    public DateTime getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(DateTime timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getDriverSignatureId() {
        return driverSignatureId;
    }

    public void setDriverSignatureId(long driverSignatureId) {
        this.driverSignatureId = driverSignatureId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getMechanicBase64() {
        return mechanicBase64;
    }

    public void setMechanicBase64(String mechanicBase64) {
        this.mechanicBase64 = mechanicBase64;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public long getMechanicSignatureId() {
        return mechanicSignatureId;
    }

    public void setMechanicSignatureId(long mechanicSignatureId) {
        this.mechanicSignatureId = mechanicSignatureId;
    }


    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }


    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    /**
     * Both coordinates must be present, not NaN and non-zero; zero on either axis counts as
     * invalid, while negative values are accepted, so a point at 10.5, -20.3 passes.
     */
    public boolean hasValidGeo() {
        // The null check on each axis must come before its comparison with 0. That comparison
        // unboxes the Float and would throw NullPointerException on null. NaN is tested separately
        // because NaN != 0 is true.
        return longitude != null
               &&
               longitude != 0
               &&
               !longitude.isNaN()
               &&
               latitude != null
               &&
               !latitude.isNaN()
               &&
               latitude != 0;
    }


    /**
     * Adds the inspection's own defects to each trailer's defects, skipping any null list. For
     * example, 2 own defects and two trailers holding 1 and 3 give 2 + 1 + 3 = 6. With no defects
     * and no trailers the result is 0. Iterating the ToMany lists loads them from the store if
     * they are not loaded yet.
     */
    public final int getAllInspectionDefectsCount() {
        int count = 0;
        if (defects != null) {
            count = count + defects.size();
        }
        if (trailers != null) {
            // A trailer with a null defects list adds nothing to the total instead of failing.
            for (Trailer trailer : trailers) {
                if (trailer.defects != null) {
                    count = count + trailer.defects.size();
                }
            }
        }
        return count;

    }
}
