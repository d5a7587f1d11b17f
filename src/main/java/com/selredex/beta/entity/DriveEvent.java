/*
 * Defines a stored log event that ObjectBox persists: a duty-status change, certification or other
 * entry identified by an eventType/eventCode pair, with its time, location, odometer and engine
 * readings, driver and carrier details, and four to-one relations (ELD, driver, co-driver,
 * vehicle). Instances are usually made through the nested Builder, whose build copies the staged
 * values into a fresh entity, binds the relations through the relation setters and fills in a
 * random UUID when none was given. The predicates and determineEventType/determineEventTypeSafe
 * all read the same type/code pair. Turning an event inactive also forces recordStatus to 2.
 * Equality and hashing use the type, code, status, origin, sequence, two flags and occurrence
 * time, never the ids.
 */
package com.selredex.beta.entity;

import android.text.TextUtils;

import com.selredex.models.AcceptanceStatus;
import com.selredex.models.Eld;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.event.cloud.dictionary.Restart;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.utils.converters.AcceptanceStatusConverter;
import com.selredex.utils.converters.DateTimeLongConverter;
import com.selredex.utils.converters.RestartConverter;
import com.selredex.utils.converters.UtcLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Persisted by ObjectBox, and also Serializable and Cloneable so whole events can be passed around
 * or copied field by field with clone.
 */
@Entity
public class DriveEvent implements Serializable, Cloneable {

    /**
     * Shared placeholder built once with _id -1; because it goes through build with no uuid, it
     * carries a random UUID chosen when the class loads, and its flags and status take the builder
     * defaults.
     */
    @Transient
    public static final DriveEvent EMPTY = new Builder().setId(-1L).build();

    /**
     * Assignable, so the value copied in by build is the one ObjectBox stores rather than an id
     * the store picks on its own.
     */
    @Id(assignable = true)
    public long _id;

    /**
     * The Cloud Id
     */
    public String cloudId;

    /**
     * Never empty on events made by build, which substitutes UUID.randomUUID() for a null or empty
     * value.
     */
    public String uuid;

    /**
     * Kept in the database as a Long through UtcLongConverter; occurrence uses
     * DateTimeLongConverter instead.
     */
    @Convert(converter = UtcLongConverter.class, dbType = Long.class)
    public DateTime utcUpdated;

    /**
     * Indexed for time queries; equals compares it with isEqual and hashCode folds its millis, so
     * two events at the same instant match even if their DateTime zones differ.
     */
    @Convert(converter = DateTimeLongConverter.class, dbType = Long.class)
    @Index
    public DateTime occurrence;

    /* Type Of Event: 1 - duty status, 4 - certification */
    @Index
    public int eventType;

    /* Code Of Event:
        - 1- OFF
        - 2- SB
        - 3- D
        - 4- ON
     */
    @Index
    public int eventCode;

    /**
     * Starts at 1; both setActive methods set it to 2 when an event is deactivated, and the
     * builder's setRecordStatus(2) clears isActive in turn.
     */
    @Index
    public int recordStatus = 1;

    /**
     * Starts at 2; isAuto treats only 1 and 4 as automatic, so the default counts as not
     * automatic.
     */
    @Index
    public int recordOrigin = 2;

    public String comment;

    public String location;

    /**
     * Boxed so that an unknown position can stay null rather than read as 0.0.
     */
    public Float latitude;

    public Float longitude;

    /**
     * Takes part in equals and hashCode, so two events that differ only in sequenceId are not
     * equal.
     */
    @Index
    public int sequenceId;

    public boolean isSyncedWithCloud;

    /**
     * One of only two boolean flags that equals and hashCode compare, the other being isActive.
     */
    public boolean isRejectedCycleReset;

    public boolean leapYearFixed;

    /**
     * Stored as an int through RestartConverter; the builder defaults it to Restart.H24, while an
     * entity made any other way starts with null here.
     */
    @Convert(converter = RestartConverter.class, dbType = int.class)
    public Restart restartHourCycleReset;

    /**
     * Stored as a nullable Integer through AcceptanceStatusConverter, starting at UNKNOWN both
     * here and in the builder.
     */
    @Convert(converter = AcceptanceStatusConverter.class, dbType = Integer.class)
    public AcceptanceStatus acceptanceStatus = AcceptanceStatus.UNKNOWN;

    @Convert(converter = DateTimeLongConverter.class, dbType = Long.class)
    public DateTime dateOfCertifiedRecord;

    public String malfunctionIndicatorStatus;

    public String malfunctionDiagnosticCode;

    public String dataDiagnosticEventIndicatorStatus;

    public String dutyCycle;

    public String carrierName;

    public String usDotNumber;

    public String cmvPowerUnit;

    public String cmvVin;

    public String firstName;

    public String lastName;

    public String licence;

    public String state;

    public String coDriverLogin;

    public String coDriverFirstName;

    public String coDriverLastName;

    public float odometer;

    public float engineHours;

    public float engineHoursEnd;

    public float odometerEnd;

    public String shippingDocNum;

    public String trailers;

    public int eventDataCheckValue;

    /**
     * Indexed so queries can filter active events; it is compared in equals and hashed, and build
     * copies it after recordStatus without reconciling the two.
     */
    @Index
    public boolean isActive = true;

    /**
     * Not stored, so it reads false again after the event is loaded from the database; build and
     * setHasViolation are the only writers here.
     */
    @Transient
    private boolean hasViolation;

    /**
     * Boxed so that an event without a signature can hold null.
     */
    public Long signatureId;

    public String trailerNumber;

    public String vehicleName;

    public String connectedVehicleSerialNum;

    public float totalVehicleMiles;

    public float accumulatedVehicleMiles;

    public float totalEngineHours;

    public float elapsedEngineHours;

    public float distanceSinceLastValidCoordinates;

    public String login;

    public String deviceSerialNum;

    /**
     * Boxed and null by default; the builder setter takes an int, so it only becomes non-null when
     * that setter is called.
     */
    public Integer storageOrigin;

    /**
     * Holds the BoxStore that ObjectBox attaches to the entity, which the ToOne fields need to
     * load their targets lazily.
     */
    transient BoxStore __boxStore;

    /**
     * Each ToOne is created in the constructor, so the relation setters below can call it without
     * a null check.
     */
    public ToOne<Eld> eld;

    public ToOne<Driver> driver;

    public ToOne<TinyDriver> coDriver;

    public ToOne<TinyVehicle> vehicle;

    /**
     * Binds each relation to this entity via its DriveEvent_ relation info; the fields have no
     * initializers, so every check here finds null and creates the ToOne.
     */
    DriveEvent() {
        if (eld == null) {
            eld = new ToOne<Eld>(this, DriveEvent_.eld);
        }
        if (driver == null) {
            driver = new ToOne<Driver>(this, DriveEvent_.driver);
        }
        if (coDriver == null) {
            coDriver = new ToOne<TinyDriver>(this, DriveEvent_.coDriver);
        }
        if (vehicle == null) {
            vehicle = new ToOne<TinyVehicle>(this, DriveEvent_.vehicle);
        }
    }

    /**
     * Static factory named like the type; it is the same as calling new Builder().
     */
    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Stages values in plain fields and copies them into a new DriveEvent only in build, so one
     * builder can be reused to produce several independent events.
     */
    public static final class Builder {
        private long _id;
        private String cloudId;
        private DateTime utcUpdated;
        private DateTime occurrence;
        private int eventType;
        private int eventCode;
        private int sequenceId;
        private boolean isSyncedWithCloud;
        private Eld eld;
        private Driver driver;
        private TinyDriver coDriver;
        private TinyVehicle vehicle;
        /**
         * Defaults to H24 here, unlike the entity field, so events made by build carry H24 unless
         * another value or null is set.
         */
        private Restart restartHourCycleReset = Restart.H24;
        private String comment;
        private String location;
        private Float latitude;
        private Float longitude;
        private boolean isRejectedCycleReset;
        private boolean hasViolation;
        private AcceptanceStatus acceptanceStatus = AcceptanceStatus.UNKNOWN;
        /**
         * Same defaults as the entity fields; the setters below change them together with
         * isActive.
         */
        private int recordStatus = 1;
        private int recordOrigin = 2;
        private String dutyCycle;
        private boolean leapYearFixed;
        private DateTime dateOfCertifiedRecord;
        private String malfunctionIndicatorStatus;
        private String malfunctionDiagnosticCode;
        private String dataDiagnosticEventIndicatorStatus;
        private Long signatureId;
        private String shippingDocNum;
        private String trailers;
        private String deviceSerialNum;
        private String uuid;
        private String vehicleName;
        private String connectedVehicleSerialNum;
        private float totalVehicleMiles;
        private float accumulatedVehicleMiles;
        private float totalEngineHours;
        private float elapsedEngineHours;
        private float distanceSinceLastValidCoordinates;
        private String login;
        private String firstName;
        private String lastName;
        private String carrierName;
        private String usDotNumber;
        private String cmvPowerUnit;
        private String cmvVin;
        private String trailerNumber;
        private String licence;
        private String state;
        private String coDriverLogin;
        private String coDriverFirstName;
        private String coDriverLastName;
        private float odometer;
        private float engineHours;
        private int eventDataCheckValue;
        /**
         * Starts true; setActive(false) and setRecordStatus(2) are the two calls that turn it off.
         */
        private boolean isActive = true;
        private Integer storageOrigin;

        public Builder() {
        }

        /**
         * The id lands in the entity's assignable _id field; EMPTY uses -1 here.
         */
        public final Builder setId(long id) {
            _id = id;
            return this;
        }

        public final Builder setCloudId(String cloudId) {
            this.cloudId = cloudId;
            return this;
        }

        public final Builder setUtcUpdated(DateTime updated) {
            this.utcUpdated = updated;
            return this;
        }

        public final Builder setOccurrence(DateTime occurrence) {
            this.occurrence = occurrence;
            return this;
        }

        public final Builder setEventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        public final Builder setEventCode(int eventCode) {
            this.eventCode = eventCode;
            return this;
        }

        public final Builder setLeapYearFixed(boolean leapYearFixed) {
            this.leapYearFixed = leapYearFixed;
            return this;
        }

        /**
         * Only the value 2 touches isActive, turning it false; any other value leaves isActive as
         * it is, so setActive(false) followed by setRecordStatus(1) ends with status 1 and
         * inactive.
         */
        public final Builder setRecordStatus(int recordStatus) {
            if (recordStatus == 2) {
                isActive = false;
            }

            this.recordStatus = recordStatus;
            return this;
        }

        public final Builder setRecordOrigin(int recordOrigin) {
            this.recordOrigin = recordOrigin;
            return this;
        }

        public final Builder setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public final Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public final Builder setLatitude(Float latitude) {
            this.latitude = latitude;
            return this;
        }

        public final Builder setLongitude(Float longitude) {
            this.longitude = longitude;
            return this;
        }

        public final Builder setSequenceId(int sequenceId) {
            this.sequenceId = sequenceId;
            return this;
        }

        public final Builder setSyncedWithCloud(boolean syncedWithCloud) {
            isSyncedWithCloud = syncedWithCloud;
            return this;
        }

        /**
         * Only the object is kept here; build attaches it to the entity's ToOne through
         * setEldRelation.
         */
        public final Builder setEld(Eld eld) {
            this.eld = eld;
            return this;
        }

        public final Builder setDriver(Driver driver) {
            this.driver = driver;
            return this;
        }

        public final Builder setCoDriver(TinyDriver coDriver) {
            this.coDriver = coDriver;
            return this;
        }

        public final Builder setVehicle(TinyVehicle vehicle) {
            this.vehicle = vehicle;
            return this;
        }

        public final Builder setDutyCycle(String dutyCycle) {
            this.dutyCycle = dutyCycle;
            return this;
        }

        public final Builder setRejectedCycleReset(boolean rejectedCycleReset) {
            isRejectedCycleReset = rejectedCycleReset;
            return this;
        }

        /**
         * Replaces the H24 default; passing null leaves the built event with no restart value.
         */
        public final Builder setRestartHourCycleReset(Restart restartHourCycleReset) {
            this.restartHourCycleReset = restartHourCycleReset;
            return this;
        }

        public final Builder setAcceptanceStatus(AcceptanceStatus acceptanceStatus) {
            this.acceptanceStatus = acceptanceStatus;
            return this;
        }

        public final Builder setDateOfCertifiedRecord(DateTime dateOfCertifiedRecord) {
            this.dateOfCertifiedRecord = dateOfCertifiedRecord;
            return this;
        }

        public final Builder setMalfunctionIndicatorStatus(String malfunctionIndicatorStatus) {
            this.malfunctionIndicatorStatus = malfunctionIndicatorStatus;
            return this;
        }

        public final Builder setMalfunctionDiagnosticCode(String malfunctionDiagnosticCode) {
            this.malfunctionDiagnosticCode = malfunctionDiagnosticCode;
            return this;
        }

        public final Builder setDataDiagnosticEventIndicatorStatus(String dataDiagnosticEventIndicatorStatus) {
            this.dataDiagnosticEventIndicatorStatus = dataDiagnosticEventIndicatorStatus;
            return this;
        }

        public final Builder setSignatureId(Long signatureId) {
            this.signatureId = signatureId;
            return this;
        }

        public final Builder setShippingDocNum(String shippingDocNum) {
            this.shippingDocNum = shippingDocNum;
            return this;
        }

        public final Builder setTrailers(String trailers) {
            this.trailers = trailers;
            return this;
        }

        public final Builder setDeviceSerialNum(String deviceSerialNum) {
            this.deviceSerialNum = deviceSerialNum;
            return this;
        }

        public final Builder setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
            return this;
        }

        public final Builder setConnectedVehicleSerialNum(String connectedVehicleSerialNum) {
            this.connectedVehicleSerialNum = connectedVehicleSerialNum;
            return this;
        }

        public final Builder setTotalVehicleMiles(float totalVehicleMiles) {
            this.totalVehicleMiles = totalVehicleMiles;
            return this;
        }

        public final Builder setAccumulatedVehicleMiles(float accumulatedVehicleMiles) {
            this.accumulatedVehicleMiles = accumulatedVehicleMiles;
            return this;
        }

        public final Builder setTotalEngineHours(float totalEngineHours) {
            this.totalEngineHours = totalEngineHours;
            return this;
        }

        public final Builder setElapsedEngineHours(float elapsedEngineHours) {
            this.elapsedEngineHours = elapsedEngineHours;
            return this;
        }

        public final Builder setDistanceSinceLastValidCoordinates(float distanceSinceLastValidCoordinates) {
            this.distanceSinceLastValidCoordinates = distanceSinceLastValidCoordinates;
            return this;
        }

        public final Builder setCarrierName(String carrierName) {
            this.carrierName = carrierName;
            return this;
        }

        public final Builder setUsDotNumber(String usDotNumber) {
            this.usDotNumber = usDotNumber;
            return this;
        }

        public final Builder setCmvPowerUnit(String cmvPowerUnit) {
            this.cmvPowerUnit = cmvPowerUnit;
            return this;
        }

        public final Builder setCmvVin(String cmvVin) {
            this.cmvVin = cmvVin;
            return this;
        }

        public final Builder setTrailerNumber(String trailerNumber) {
            this.trailerNumber = trailerNumber;
            return this;
        }

        public final Builder setLogin(String login) {
            this.login = login;
            return this;
        }

        public final Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public final Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public final Builder setLicence(String licence) {
            this.licence = licence;
            return this;
        }

        public final Builder setState(String state) {
            this.state = state;
            return this;
        }

        public final Builder setCoDriverLogin(String coDriverLogin) {
            this.coDriverLogin = coDriverLogin;
            return this;
        }

        public final Builder setCoDriverFirstName(String coDriverFirstName) {
            this.coDriverFirstName = coDriverFirstName;
            return this;
        }

        public final Builder setCoDriverLastName(String coDriverLastName) {
            this.coDriverLastName = coDriverLastName;
            return this;
        }

        public final Builder setOdometer(float odometer) {
            this.odometer = odometer;
            return this;
        }

        public final Builder setEngineHours(float engineHours) {
            this.engineHours = engineHours;
            return this;
        }

        public final Builder setEventDataCheckValue(int eventDataCheckValue) {
            this.eventDataCheckValue = eventDataCheckValue;
            return this;
        }

        /**
         * Deactivating also sets recordStatus to 2, but setActive(true) does not reset the status,
         * so an earlier 2 stays.
         */
        public final Builder setActive(boolean active) {
            if (!active) {
                this.recordStatus = 2;
            }

            isActive = active;
            return this;
        }

        /**
         * The value reaches the entity's non-persisted hasViolation field, so it only lasts for
         * that in-memory instance.
         */
        public final Builder setHasViolation(boolean hasViolation) {
            this.hasViolation = hasViolation;
            return this;
        }

        /**
         * Sets both numbers from one EventType, keeping type and code consistent; a later
         * setEventType or setEventCode call can still override either one.
         */
        public final Builder fromEventType(EventType eventType) {
            this.eventType = eventType.getType();
            this.eventCode = eventType.getCode();
            return this;
        }

        /**
         * A null or empty value here is replaced by a random UUID in build.
         */
        public final Builder setUUID(String uuid) {
            this.uuid = uuid;
            return this;
        }

        /**
         * Boxes the int into the Integer field, so after this call the built event's storageOrigin
         * is no longer null.
         */
        public final Builder setStorageOrigin(int storageOrigin) {
            this.storageOrigin = storageOrigin;
            return this;
        }

        /**
         * Each call creates a new entity, copies the staged values across, binds the four
         * relations and settles the uuid, so later setter calls do not affect events already
         * built.
         */
        public final DriveEvent build() {
            // Uses the package-private constructor so that the ToOne fields exist before the
            // relation setters run below.
            DriveEvent event = new DriveEvent();
            event._id = this._id;
            event.cloudId = this.cloudId;
            event.utcUpdated = this.utcUpdated;
            event.occurrence = this.occurrence;
            event.eventType = this.eventType;
            event.eventCode = this.eventCode;
            event.recordStatus = this.recordStatus;
            event.recordOrigin = this.recordOrigin;
            event.comment = this.comment;
            event.location = this.location;
            event.latitude = this.latitude;
            event.longitude = this.longitude;

            event.sequenceId = this.sequenceId;

            event.isSyncedWithCloud = this.isSyncedWithCloud;

            // The targets go through the ToOne setters rather than plain assignment; a null target
            // here leaves that relation without a target.
            event.setEldRelation(this.eld);
            event.setDriverRelation(this.driver);
            event.setCoDriverRelation(this.coDriver);
            event.setVehicleRelation(this.vehicle);

            event.dutyCycle = this.dutyCycle;
            event.isRejectedCycleReset = this.isRejectedCycleReset;
            event.restartHourCycleReset = this.restartHourCycleReset;
            event.leapYearFixed = this.leapYearFixed;
            event.acceptanceStatus = this.acceptanceStatus;
            event.dateOfCertifiedRecord = this.dateOfCertifiedRecord;
            event.malfunctionIndicatorStatus = this.malfunctionIndicatorStatus;
            event.malfunctionDiagnosticCode = this.malfunctionDiagnosticCode;
            event.dataDiagnosticEventIndicatorStatus = this.dataDiagnosticEventIndicatorStatus;
            event.signatureId = this.signatureId;
            event.shippingDocNum = this.shippingDocNum;
            event.trailers = this.trailers;
            event.deviceSerialNum = this.deviceSerialNum;
            event.vehicleName = this.vehicleName;
            event.connectedVehicleSerialNum = this.connectedVehicleSerialNum;
            event.totalVehicleMiles = this.totalVehicleMiles;
            event.accumulatedVehicleMiles = this.accumulatedVehicleMiles;
            event.totalEngineHours = this.totalEngineHours;
            event.elapsedEngineHours = this.elapsedEngineHours;
            event.distanceSinceLastValidCoordinates = this.distanceSinceLastValidCoordinates;
            event.carrierName = this.carrierName;
            event.usDotNumber = this.usDotNumber;
            event.cmvPowerUnit = this.cmvPowerUnit;
            event.cmvVin = this.cmvVin;
            event.trailerNumber = this.trailerNumber;

            event.login = this.login;
            event.firstName = this.firstName;
            event.lastName = this.lastName;
            event.licence = this.licence;
            event.state = this.state;
            event.coDriverLogin = this.coDriverLogin;
            event.coDriverFirstName = this.coDriverFirstName;
            event.coDriverLastName = this.coDriverLastName;
            event.odometer = this.odometer;
            event.engineHours = this.engineHours;
            event.eventDataCheckValue = this.eventDataCheckValue;
            // Copied as staged, independent of recordStatus; the two only agree if the builder
            // setters kept them in step.
            event.isActive = this.isActive;
            event.hasViolation = this.hasViolation;
            event.storageOrigin = this.storageOrigin;
            // TextUtils.isEmpty treats null and "" alike, so either yields a fresh random UUID
            // while any other string is kept as given.
            event.uuid = TextUtils.isEmpty(this.uuid) ? UUID.randomUUID().toString() : this.uuid;

            return event;
        }
    }

    //region Types
    public final boolean isOffDuty() {
        // The duty-status predicates all require eventType 1 and differ only in the code they
        // match; codes 1 to 4 follow the field comment on eventCode.
        return (this.eventType == 1)
                && (this.eventCode == 1);
    }

    public final boolean isSleeperBerth() {
        return (this.eventType == 1)
                && (this.eventCode == 2);
    }

    public final boolean isDriving() {
        return (this.eventType == 1)
                && (this.eventCode == 3);
    }

    public final boolean isOnDuty() {
        return (this.eventType == 1)
                && (this.eventCode == 4);
    }

    /**
     * Codes 101, 102 and 103 are further duty-status codes beyond the four listed on eventCode;
     * each predicate matches exactly one of them.
     */
    public final boolean isPrivateUse() {
        return (this.eventType == 1)
                && (this.eventCode == 101);
    }

    public final boolean isWaiting() {
        return (this.eventType == 1)
                && (this.eventCode == 102);
    }

    public final boolean isYardMoves() {
        return (this.eventType == 1)
                && (this.eventCode == 103);
    }

    /**
     * Code 51 with type 1 is the one duty-status code that isCommonDriverStatus excludes.
     */
    public final boolean isStop() {
        return (this.eventType == 1)
                && (this.eventCode == 51);
    }

    /**
     * Depends only on recordOrigin, not on type or code; with the default origin of 2 this returns
     * false.
     */
    public final boolean isAuto() {
        return (this.recordOrigin == 1) || (this.recordOrigin == 4);
    }

    /**
     * Any positive code counts, so a type-4 event with code 0 or a negative code is not a
     * certification.
     */
    public final boolean isCertification() {
        return (this.eventType == 4)
                && (this.eventCode > 0);
    }

    /**
     * True for every type-1 code except 51, including 101 to 103 and codes none of the predicates
     * above name.
     */
    public final boolean isCommonDriverStatus() {
        return eventType == 1
                && eventCode != 51;
    }

    //endregion

    //region Setters
    public final void withEventType(EventType eventType) {
        // Instance counterpart of the builder's fromEventType, writing the type and code pair from
        // one EventType.
        this.eventType = eventType.getType();
        this.eventCode = eventType.getCode();
    }

    public final void setVehicleRelation(TinyVehicle relatedVehicle) {
        // Replaces the target object on the existing ToOne; the relation is only saved when the
        // entity itself is put.
        this.vehicle.setTarget(relatedVehicle);
    }

    public final void setDriverRelation(Driver relatedDriver) {
        this.driver.setTarget(relatedDriver);
    }

    public final void setCoDriverRelation(TinyDriver relatedCoDriver) {
        this.coDriver.setTarget(relatedCoDriver);
    }

    public final void setEldRelation(Eld relatedEld) {
        this.eld.setTarget(relatedEld);
    }

    /**
     * Sets just the target id, so the related object is resolved later through the attached
     * BoxStore instead of being held here.
     */
    public final void setVehicleRelationId(long relatedVehicle) {
        this.vehicle.setTargetId(relatedVehicle);
    }

    public final void setDriverRelationId(long relatedDriver) {
        this.driver.setTargetId(relatedDriver);
    }

    public final void setCoDriverRelationId(long relatedCoDriver) {
        this.coDriver.setTargetId(relatedCoDriver);
    }

    public final void setEldRelationId(long relatedEld) {
        this.eld.setTargetId(relatedEld);
    }

    /**
     * Same rule as the builder: deactivating forces recordStatus to 2, while reactivating leaves
     * recordStatus unchanged.
     */
    public final void setActive(boolean active) {
        if (!active) {
            this.recordStatus = 2;
        }

        isActive = active;
    }

    public final void setSyncedWithCloud(boolean isSyncedWithCloud) {
        this.isSyncedWithCloud = isSyncedWithCloud;
    }

    /**
     * Lets any exception from EventType.parse reach the caller; use determineEventTypeSafe where a
     * pair may be unknown.
     */
    public final EventType determineEventType() {
        return EventType.parse(this.eventType, this.eventCode);
    }

    /**
     * Any exception from EventType.parse is swallowed and WrongData is returned, so toString and
     * buildKeyEventType can never fail on an odd type/code pair.
     */
    public final EventType determineEventTypeSafe() {
        try {
            return EventType.parse(this.eventType, this.eventCode);
        } catch (Exception e) {
        }
        return EventType.WrongData;
    }

    public final void setHasViolation(boolean hasViolation) {
        this.hasViolation = hasViolation;
    }

    /**
     * Reads the non-persisted flag, so it is false for events loaded from the database until
     * setHasViolation is called again.
     */
    public final boolean hasViolation() {
        return hasViolation;
    }
    //endregion

    @Override
    public boolean equals(Object obj) {
        // Identity and exact class come first; then the int and boolean fields are compared, and
        // occurrence last.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        DriveEvent event = (DriveEvent) obj;

        if (eventType != event.eventType) return false;
        if (eventCode != event.eventCode) return false;
        if (recordStatus != event.recordStatus) return false;
        if (recordOrigin != event.recordOrigin) return false;
        if (sequenceId != event.sequenceId) return false;
        if (isActive != event.isActive) return false;
        if (isRejectedCycleReset != event.isRejectedCycleReset) return false;
        // Two null occurrences are equal, and a null on this side never equals a non-null on the
        // other.
        return occurrence != null
                ? occurrence.isEqual(event.occurrence)
                : event.occurrence == null;
    }

    @Override
    public int hashCode() {
        int result;
        long tempLong;
        // A null occurrence hashes as 0; the XOR of the high and low 32 bits folds the millis into
        // an int, as Long.hashCode does.
        tempLong = occurrence != null ? occurrence.getMillis() : 0;
        result = (int) (tempLong ^ (tempLong >>> 32));
        // The occurrence part is multiplied by 961 before the fields are added; for example a null
        // occurrence, type 1, code 3, status 1, origin 2, sequence 0, active and not rejected
        // gives 1, 34, 1055, 32707, 1013917, 31431428 and finally 974374268.
        result = 31 * 31 * result + eventType;
        result = 31 * result + eventCode;
        result = 31 * result + recordStatus;
        result = 31 * result + recordOrigin;
        result = 31 * result + sequenceId;
        result = 31 * result + (isActive ? 1 : 0);
        result = 31 * result + (isRejectedCycleReset ? 1 : 0);

        return result;
    }

    @Override
    public String toString() {
        // Shows the safe type so that printing an event with an unknown type/code pair still works
        // and shows WrongData.
        return "DriveEvent{" +
                "_id=" + _id +
                ", cloudId='" + cloudId + '\'' +
                ", occurrence=" + occurrence +
                ", eventType=" + eventType +
                ", eventCode=" + eventCode +
                ", recordOrigin=" + recordOrigin +
                ", sequenceId=" + sequenceId +
                ", isActive=" + isActive +
                ", TYPE =" + determineEventTypeSafe() +
                '}';
    }

    @Override
    public final DriveEvent clone() throws CloneNotSupportedException {
        // Object.clone copies field by field, so the copy shares the original's ToOne, DateTime
        // and other object references; changing a relation target on one changes it on the other.
        return (DriveEvent) super.clone();
    }

    public final int buildKeyEventType() {
        // Goes through the safe parse, so events whose pair EventType cannot parse are keyed as
        // WrongData.
        return EventType.makeKeyFor(determineEventTypeSafe());
    }
}
