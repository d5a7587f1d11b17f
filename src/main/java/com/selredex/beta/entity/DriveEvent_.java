/*
 * Describes the DriveEvent entity to ObjectBox: its database name and entity id, the cursor
 * factory it uses, one Property per stored field with its position, model id, Java type and
 * optional converter, and four to-one relations keyed by id columns. ObjectBox reads all of this
 * through the EntityInfo methods, and each of them returns a static constant declared here, so
 * instances carry no state of their own. Query code can also use the static Property and
 * RelationInfo fields directly to build conditions and links.
 */
package com.selredex.beta.entity;

import com.selredex.models.AcceptanceStatus;
import com.selredex.models.Eld;
import com.selredex.models.Eld_;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.Driver_;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.driver.TinyDriver_;
import com.selredex.models.event.cloud.dictionary.Restart;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.TinyVehicle_;
import com.selredex.utils.converters.AcceptanceStatusConverter;
import com.selredex.utils.converters.DateTimeLongConverter;
import com.selredex.utils.converters.RestartConverter;
import com.selredex.utils.converters.UtcLongConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;

public final class DriveEvent_ implements EntityInfo<DriveEvent> {

    // region --- MAIN

    public static final Class<DriveEvent> __ENTITY_CLASS = DriveEvent.class;
    public static final String __DB_NAME = "DriveEvent";
    /**
     * Entity id in the ObjectBox model; getEntityId returns the same number as a literal rather
     * than this constant, so the two must change together.
     */
    public static final int __ENTITY_ID = 34;
    public static final String __ENTITY_NAME = "DriveEvent";
    /**
     * ObjectBox asks this factory for the cursors that read and write DriveEvent objects.
     */
    public static final CursorFactory<DriveEvent> __CURSOR_FACTORY = new DriveEventCursor.Factory();
    /**
     * Shared, stateless id reader handed out by getIdGetter, created once when the class loads.
     */
    @Internal
    static final DriveEventIdGetter __ID_GETTER = new DriveEventIdGetter();

    @Override
    public Class<DriveEvent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns __DB_NAME rather than __ENTITY_NAME; both hold "DriveEvent", so the entity name and
     * the database name coincide.
     */
    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    @Internal
    public int getEntityId() {
        return 34;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<DriveEvent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    // endregion

    // region --- Properties

    public static final Property _id = new Property(0, 1, long.class, "_id", true, "_id");
    /**
     * In each Property the first number is its position in __ALL_PROPERTIES and the second is its
     * id in the ObjectBox model. The two differ, as with storageOrigin at position 8 with id 62,
     * so neither can be worked out from the other. The _id property above is the only one built
     * with the isId flag set to true.
     */
    public static final Property cloudId = new Property(1, 2, String.class, "cloudId");
    /**
     * Stored as a long, and turned into a joda DateTime by UtcLongConverter on read and back on
     * write; occurrence and dateOfCertifiedRecord do the same through DateTimeLongConverter.
     */
    public static final Property utcUpdated = new Property(2, 3, long.class, "utcUpdated", false, "utcUpdated", UtcLongConverter.class, DateTime.class);
    public static final Property occurrence = new Property(3, 4, long.class, "occurrence", false, "occurrence", DateTimeLongConverter.class, DateTime.class);
    public static final Property eventType = new Property(4, 5, int.class, "eventType");
    public static final Property eventCode = new Property(5, 6, int.class, "eventCode");
    public static final Property recordStatus = new Property(6, 7, int.class, "recordStatus");
    public static final Property recordOrigin = new Property(7, 8, int.class, "recordOrigin");
    /**
     * Boxed types such as this Integer, the Float coordinates and the Long signatureId can hold
     * null, while primitive columns such as eventType always hold a number.
     */
    public static final Property storageOrigin = new Property(8, 62, Integer.class, "storageOrigin");
    public static final Property comment = new Property(9, 9, String.class, "comment");
    public static final Property location = new Property(10, 10, String.class, "location");
    public static final Property latitude = new Property(11, 11, Float.class, "latitude");
    public static final Property longitude = new Property(12, 12, Float.class, "longitude");
    public static final Property sequenceId = new Property(13, 13, int.class, "sequenceId");
    public static final Property uuid = new Property(14, 60, String.class, "uuid");
    public static final Property isSyncedWithCloud = new Property(15, 14, boolean.class, "isSyncedWithCloud");
    public static final Property leapYearFixed = new Property(16, 56, boolean.class, "leapYearFixed");
    public static final Property dutyCycle = new Property(17, 53, String.class, "dutyCycle");
    public static final Property isRejectedCycleReset = new Property(18, 54, boolean.class, "isRejectedCycleReset");
    /**
     * Kept as an int column and exposed on the entity as a Restart through RestartConverter;
     * acceptanceStatus below maps its int to AcceptanceStatus the same way.
     */
    public static final Property restartHourCycleReset = new Property(19, 55, int.class, "restartHourCycleReset", false, "restartHourCycleReset", RestartConverter.class, Restart.class);
    public static final Property acceptanceStatus = new Property(20, 15, int.class, "acceptanceStatus", false, "acceptanceStatus", AcceptanceStatusConverter.class, AcceptanceStatus.class);
    public static final Property dateOfCertifiedRecord = new Property(21, 16, long.class, "dateOfCertifiedRecord", false, "dateOfCertifiedRecord", DateTimeLongConverter.class, DateTime.class);
    public static final Property malfunctionIndicatorStatus = new Property(22, 17, String.class, "malfunctionIndicatorStatus");
    public static final Property malfunctionDiagnosticCode = new Property(23, 18, String.class, "malfunctionDiagnosticCode");
    public static final Property dataDiagnosticEventIndicatorStatus = new Property(24, 19, String.class, "dataDiagnosticEventIndicatorStatus");
    public static final Property signatureId = new Property(25, 20, Long.class, "signatureId");
    public static final Property shippingDocNum = new Property(26, 21, String.class, "shippingDocNum");
    public static final Property trailers = new Property(27, 22, String.class, "trailers");
    public static final Property deviceSerialNum = new Property(28, 23, String.class, "deviceSerialNum");
    public static final Property vehicleName = new Property(29, 24, String.class, "vehicleName");
    public static final Property connectedVehicleSerialNum = new Property(30, 25, String.class, "connectedVehicleSerialNum");
    public static final Property totalVehicleMiles = new Property(31, 26, float.class, "totalVehicleMiles");
    public static final Property accumulatedVehicleMiles = new Property(32, 27, float.class, "accumulatedVehicleMiles");
    public static final Property totalEngineHours = new Property(33, 28, float.class, "totalEngineHours");
    public static final Property elapsedEngineHours = new Property(34, 29, float.class, "elapsedEngineHours");
    public static final Property distanceSinceLastValidCoordinates = new Property(35, 30, float.class, "distanceSinceLastValidCoordinates");
    public static final Property carrierName = new Property(36, 31, String.class, "carrierName");
    public static final Property usDotNumber = new Property(37, 32, String.class, "usDotNumber");
    public static final Property cmvPowerUnit = new Property(38, 33, String.class, "cmvPowerUnit");
    public static final Property cmvVin = new Property(39, 34, String.class, "cmvVin");
    public static final Property trailerNumber = new Property(40, 35, String.class, "trailerNumber");
    public static final Property login = new Property(41, 36, String.class, "login");
    public static final Property firstName = new Property(42, 37, String.class, "firstName");
    public static final Property lastName = new Property(43, 38, String.class, "lastName");
    public static final Property licence = new Property(44, 39, String.class, "licence");
    public static final Property state = new Property(45, 40, String.class, "state");
    public static final Property coDriverLogin = new Property(46, 41, String.class, "coDriverLogin");
    public static final Property coDriverFirstName = new Property(47, 42, String.class, "coDriverFirstName");
    public static final Property coDriverLastName = new Property(48, 43, String.class, "coDriverLastName");
    public static final Property odometer = new Property(49, 45, float.class, "odometer");
    public static final Property engineHours = new Property(50, 46, float.class, "engineHours");
    public static final Property odometerEnd = new Property(51, 57, float.class, "odometerEnd");
    public static final Property engineHoursEnd = new Property(52, 58, float.class, "engineHoursEnd");
    public static final Property eventDataCheckValue = new Property(53, 47, int.class, "eventDataCheckValue");
    public static final Property isActive = new Property(54, 48, boolean.class, "isActive");
    /**
     * These four long columns hold the target ids for the eld, driver, coDriver and vehicle
     * relations declared below.
     */
    public static final Property eldId = new Property(55, 49, long.class, "eldId");
    public static final Property driverId = new Property(56, 50, long.class, "driverId");
    public static final Property coDriverId = new Property(57, 51, long.class, "coDriverId");
    public static final Property vehicleId = new Property(58, 52, long.class, "vehicleId");

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Entries appear in the order of their first constructor number, 0 through 58, so a new
     * property takes the next number and is appended at the end.
     */
    public static final Property[] __ALL_PROPERTIES = {_id, cloudId, utcUpdated, occurrence,
            eventType, eventCode, recordStatus, recordOrigin, storageOrigin, comment, location,
            latitude, longitude, sequenceId, uuid, isSyncedWithCloud, leapYearFixed, dutyCycle,
            isRejectedCycleReset, restartHourCycleReset, acceptanceStatus, dateOfCertifiedRecord,
            malfunctionIndicatorStatus, malfunctionDiagnosticCode,
            dataDiagnosticEventIndicatorStatus, signatureId, shippingDocNum, trailers, deviceSerialNum,
            vehicleName, connectedVehicleSerialNum, totalVehicleMiles, accumulatedVehicleMiles,
            totalEngineHours, elapsedEngineHours, distanceSinceLastValidCoordinates
            , carrierName
            , usDotNumber
            , cmvPowerUnit
            , cmvVin
            , trailerNumber
            , login
            , firstName
            , lastName
            , licence
            , state
            , coDriverLogin
            , coDriverFirstName
            , coDriverLastName
            , odometer
            , engineHours
            , odometerEnd
            , engineHoursEnd
            , eventDataCheckValue
            , isActive,eldId,driverId,coDriverId,vehicleId};

    /**
     * The id property is _id, the one Property marked as the id.
     */
    public static final Property __ID_PROPERTY = _id;

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DriveEvent> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Single shared instance used as the source side of every RelationInfo below; it must stay
     * declared before them, because static fields initialize in text order.
     */
    public static final DriveEvent_ __INSTANCE = new DriveEvent_();

    // endregion

    // region --- Relations

    public static final RelationInfo<Eld> 
                eld = new RelationInfo<>(__INSTANCE, Eld_.__INSTANCE, eldId, new ToOneGetter<DriveEvent>() {
                    // Each relation pairs this entity with a target entity's info and names the id
                    // column that stores the target id. It also supplies a getter that hands
                    // ObjectBox the entity's ToOne field to load or set.
                    @Override
                    public ToOne<Eld> getToOne(DriveEvent entity) {
                        return entity.eld;
                    }
                });
    /**
     * The main driver resolves against the full Driver entity, whereas coDriver below targets
     * TinyDriver through the same kind of id column.
     */
    public static final RelationInfo<Driver> driver = new RelationInfo<>(__INSTANCE, Driver_.__INSTANCE, driverId, new ToOneGetter<DriveEvent>() {
        @Override
        public ToOne<Driver> getToOne(DriveEvent entity) {
            return entity.driver;
        }
    });

    public static final RelationInfo<TinyDriver> coDriver = new RelationInfo<>(__INSTANCE, TinyDriver_.__INSTANCE, coDriverId, new ToOneGetter<DriveEvent>() {
        @Override
        public ToOne<TinyDriver> getToOne(DriveEvent entity) {
            return entity.coDriver;
        }
    });

    /**
     * vehicleId holds the TinyVehicle target id; in ObjectBox a target id of 0 in such a column
     * means the relation has no target.
     */
    public static final RelationInfo<TinyVehicle> vehicle = new RelationInfo<>(__INSTANCE, TinyVehicle_.__INSTANCE, vehicleId, new ToOneGetter<DriveEvent>() {
        @Override
        public ToOne<TinyVehicle> getToOne(DriveEvent entity) {
            return entity.vehicle;
        }
    });



    // endregion

    // region --- ID_GETTER

    @Internal
    static final class DriveEventIdGetter implements IdGetter<DriveEvent> {
        @Override
        public long getId(DriveEvent object) {
            // Reads the _id field directly rather than through a method, so the field must stay
            // visible within this package; ObjectBox treats an id of 0 as an object not yet put.
            return object._id;
        }
    }

    // endregion

}
