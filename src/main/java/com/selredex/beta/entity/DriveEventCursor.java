/*
 * Writes DriveEvent entities into an ObjectBox store through a native cursor. A put first saves
 * any pending targets of the eld, driver, coDriver and vehicle to-one relations, each through its
 * own temporary cursor. It then streams the entity's properties to the native cursor in a chain of
 * collect calls. The first call carries PUT_FLAG_FIRST, and the last carries PUT_FLAG_COMPLETE
 * together with the entity's id. The id that comes back is written onto the entity, which is then
 * tied to the store. Converter fields turn DateTime, Restart and AcceptanceStatus values into
 * storable numbers, and the nested Factory builds a cursor for each transaction.
 */
package com.selredex.beta.entity;

import com.selredex.models.AcceptanceStatus;
import com.selredex.models.Eld;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.event.cloud.dictionary.Restart;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.utils.converters.AcceptanceStatusConverter;
import com.selredex.utils.converters.DateTimeLongConverter;
import com.selredex.utils.converters.RestartConverter;
import com.selredex.utils.converters.UtcLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;

/**
 * ObjectBox cursor for the "DriveEvent" entity.
 */
public final class DriveEventCursor extends Cursor<DriveEvent> {
	/**
	 * Reads the id straight from the entity's _id field via the generated metadata, so getId needs
	 * no reflection.
	 */
	private static final DriveEvent_.DriveEventIdGetter ID_GETTER = DriveEvent_.__ID_GETTER;

	/**
	 * Each converter serves exactly one property and lives as long as the cursor, so it is reused
	 * across every put. The two DateTimeLongConverter fields are separate instances for occurrence
	 * and dateOfCertifiedRecord.
	 */
	private final UtcLongConverter utcUpdatedConverter = new UtcLongConverter();
	private final DateTimeLongConverter occurrenceConverter = new DateTimeLongConverter();
	private final RestartConverter restartHourCycleResetConverter = new RestartConverter();
	private final AcceptanceStatusConverter acceptanceStatusConverter = new AcceptanceStatusConverter();
	private final DateTimeLongConverter dateOfCertifiedRecordConverter = new DateTimeLongConverter();

	/**
	 * Property ids are copied once from the DriveEvent_ metadata and act as the slot keys in every
	 * collect call. A slot whose id is passed as 0 is skipped, which is how null values are left
	 * out of the stored record.
	 */
	private final static int __ID_cloudId = DriveEvent_.cloudId.id;
	private final static int __ID_utcUpdated = DriveEvent_.utcUpdated.id;
	private final static int __ID_occurrence = DriveEvent_.occurrence.id;
	private final static int __ID_eventType = DriveEvent_.eventType.id;
	private final static int __ID_eventCode = DriveEvent_.eventCode.id;
	private final static int __ID_recordStatus = DriveEvent_.recordStatus.id;
	private final static int __ID_recordOrigin = DriveEvent_.recordOrigin.id;
	private final static int __ID_storageOrigin = DriveEvent_.storageOrigin.id;
	private final static int __ID_comment = DriveEvent_.comment.id;
	private final static int __ID_location = DriveEvent_.location.id;
	private final static int __ID_latitude = DriveEvent_.latitude.id;
	private final static int __ID_longitude = DriveEvent_.longitude.id;
	private final static int __ID_sequenceId = DriveEvent_.sequenceId.id;
	private final static int __ID_uuid = DriveEvent_.uuid.id;
	private final static int __ID_isSyncedWithCloud = DriveEvent_.isSyncedWithCloud.id;
	private final static int __ID_leapYearFixed = DriveEvent_.leapYearFixed.id;
	private final static int __ID_dutyCycle = DriveEvent_.dutyCycle.id;
	private final static int __ID_isRejectedCycleReset = DriveEvent_.isRejectedCycleReset.id;
	private final static int __ID_restartHourCycleReset = DriveEvent_.restartHourCycleReset.id;
	private final static int __ID_acceptanceStatus = DriveEvent_.acceptanceStatus.id;
	private final static int __ID_dateOfCertifiedRecord = DriveEvent_.dateOfCertifiedRecord.id;
	private final static int __ID_malfunctionIndicatorStatus = DriveEvent_.malfunctionIndicatorStatus.id;
	private final static int __ID_malfunctionDiagnosticCode = DriveEvent_.malfunctionDiagnosticCode.id;
	private final static int __ID_dataDiagnosticEventIndicatorStatus = DriveEvent_.dataDiagnosticEventIndicatorStatus.id;
	private final static int __ID_signatureId = DriveEvent_.signatureId.id;
	private final static int __ID_shippingDocNum = DriveEvent_.shippingDocNum.id;
	private final static int __ID_trailers = DriveEvent_.trailers.id;
	private final static int __ID_deviceSerialNum = DriveEvent_.deviceSerialNum.id;
	private final static int __ID_vehicleName = DriveEvent_.vehicleName.id;
	private final static int __ID_connectedVehicleSerialNum = DriveEvent_.connectedVehicleSerialNum.id;
	private final static int __ID_totalVehicleMiles = DriveEvent_.totalVehicleMiles.id;
	private final static int __ID_accumulatedVehicleMiles = DriveEvent_.accumulatedVehicleMiles.id;
	private final static int __ID_totalEngineHours = DriveEvent_.totalEngineHours.id;
	private final static int __ID_elapsedEngineHours = DriveEvent_.elapsedEngineHours.id;
	private final static int __ID_distanceSinceLastValidCoordinates = DriveEvent_.distanceSinceLastValidCoordinates.id;
	private final static int __ID_carrierName = DriveEvent_.carrierName.id;
	private final static int __ID_usDotNumber = DriveEvent_.usDotNumber.id;
	private final static int __ID_cmvPowerUnit = DriveEvent_.cmvPowerUnit.id;
	private final static int __ID_cmvVin = DriveEvent_.cmvVin.id;
	private final static int __ID_trailerNumber = DriveEvent_.trailerNumber.id;
	private final static int __ID_login = DriveEvent_.login.id;
	private final static int __ID_firstName = DriveEvent_.firstName.id;
	private final static int __ID_lastName = DriveEvent_.lastName.id;
	private final static int __ID_licence = DriveEvent_.licence.id;
	private final static int __ID_state = DriveEvent_.state.id;
	private final static int __ID_coDriverLogin = DriveEvent_.coDriverLogin.id;
	private final static int __ID_coDriverFirstName = DriveEvent_.coDriverFirstName.id;
	private final static int __ID_coDriverLastName = DriveEvent_.coDriverLastName.id;
	private final static int __ID_odometer = DriveEvent_.odometer.id;
	private final static int __ID_engineHours = DriveEvent_.engineHours.id;
	private final static int __ID_odometerEnd = DriveEvent_.odometerEnd.id;
	private final static int __ID_engineHoursEnd = DriveEvent_.engineHoursEnd.id;
	private final static int __ID_eventDataCheckValue = DriveEvent_.eventDataCheckValue.id;
	private final static int __ID_isActive = DriveEvent_.isActive.id;
	private final static int __ID_eldId = DriveEvent_.eldId.id;
	private final static int __ID_driverId = DriveEvent_.driverId.id;
	private final static int __ID_coDriverId = DriveEvent_.coDriverId.id;
	private final static int __ID_vehicleId = DriveEvent_.vehicleId.id;

	/**
	 * Binds the cursor to the DriveEvent entity info, so the base class knows the entity's
	 * properties and relations.
	 */
	public DriveEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, DriveEvent_.__INSTANCE, boxStore);
	}

	/**
	 * Used by the base class to find the key of an entity that is already stored.
	 */
	@Override
	public final long getId(DriveEvent entity) {
		return ID_GETTER.getId(entity);
	}

	/**
	 * Puts an object into its box, first storing any pending to-one relation targets.
	 *
	 * @return The ID assigned to the entity within its box.
	 */
	@Override
	public final long put(DriveEvent entity) {
		// Relation targets are saved before any property is collected. That way the getTargetId
		// calls further down return ids of targets that were only just inserted, instead of 0.
		ToOne<Eld> eld = entity.eld;
		if (eld != null && eld.internalRequiresPutTarget()) {
			Cursor<Eld> targetCursor = getRelationTargetCursor(Eld.class);
			// The finally block closes the target cursor even when saving the target throws, so
			// its native handle is not left open.
			try {
				eld.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}

		ToOne<Driver> driver = entity.driver;
		if (driver != null && driver.internalRequiresPutTarget()) {
			Cursor<Driver> targetCursor = getRelationTargetCursor(Driver.class);
			try {
				driver.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}

		ToOne<TinyDriver> coDriver = entity.coDriver;
		if (coDriver != null && coDriver.internalRequiresPutTarget()) {
			Cursor<TinyDriver> targetCursor = getRelationTargetCursor(TinyDriver.class);
			try {
				coDriver.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}

		ToOne<TinyVehicle> vehicle = entity.vehicle;
		if (vehicle != null && vehicle.internalRequiresPutTarget()) {
			Cursor<TinyVehicle> targetCursor = getRelationTargetCursor(TinyVehicle.class);
			try {
				vehicle.internalPutTarget(targetCursor);
			} finally {
				targetCursor.close();
			}
		}

		// A null string gets property id 0, so its slot is ignored. For example, a null comment
		// gives __id12 = 0, and the comment value passed next to it is not written.
		String cloudId = entity.cloudId;
		int __id1 = cloudId != null ? __ID_cloudId : 0;
		String comment = entity.comment;
		int __id12 = comment != null ? __ID_comment : 0;
		String location = entity.location;
		int __id13 = location != null ? __ID_location : 0;
		String uuid = entity.uuid;
		int __id17 = uuid != null ? __ID_uuid : 0;

		// Opens a new record with PUT_FLAG_FIRST. The key is 0 here because the entity's real id
		// is only supplied on the final call.
		collect400000(cursor, 0, PUT_FLAG_FIRST,
				__id1, cloudId, __id12, comment, __id13, location, __id17, uuid);

		String dutyCycle = entity.dutyCycle;
		int __id20 = dutyCycle != null ? __ID_dutyCycle : 0;
		String malfunctionIndicatorStatus = entity.malfunctionIndicatorStatus;
		int __id24 = malfunctionIndicatorStatus != null ? __ID_malfunctionIndicatorStatus : 0;
		String malfunctionDiagnosticCode = entity.malfunctionDiagnosticCode;
		int __id25 = malfunctionDiagnosticCode != null ? __ID_malfunctionDiagnosticCode : 0;
		String dataDiagnosticEventIndicatorStatus = entity.dataDiagnosticEventIndicatorStatus;
		int __id26 = dataDiagnosticEventIndicatorStatus != null ? __ID_dataDiagnosticEventIndicatorStatus : 0;

		// A flag of 0 means this call continues the record opened above rather than starting a new
		// one.
		collect400000(cursor, 0, 0,
				__id20, dutyCycle, __id24, malfunctionIndicatorStatus, __id25,
				malfunctionDiagnosticCode, __id26, dataDiagnosticEventIndicatorStatus);

		String shippingDocNum = entity.shippingDocNum;
		int __id28 = shippingDocNum != null ? __ID_shippingDocNum : 0;
		String trailers = entity.trailers;
		int __id29 = trailers != null ? __ID_trailers : 0;
		String deviceSerialNum = entity.deviceSerialNum;
		int __id32 = deviceSerialNum != null ? __ID_deviceSerialNum : 0;
		String vehicleName = entity.vehicleName;
		int __id33 = vehicleName != null ? __ID_vehicleName : 0;

		collect400000(cursor, 0, 0,
				__id28, shippingDocNum, __id29, trailers, __id32, deviceSerialNum, __id33, vehicleName);

		String connectedVehicleSerialNum = entity.connectedVehicleSerialNum;
		int __id34 = connectedVehicleSerialNum != null ? __ID_connectedVehicleSerialNum : 0;
		String carrierName = entity.carrierName;
		int __id36 = carrierName != null ? __ID_carrierName : 0;
		String usDotNumber = entity.usDotNumber;
		int __id38 = usDotNumber != null ? __ID_usDotNumber : 0;
		String cmvPowerUnit = entity.cmvPowerUnit;
		int __id39 = cmvPowerUnit != null ? __ID_cmvPowerUnit : 0;

		collect400000(cursor, 0, 0,
				__id34, connectedVehicleSerialNum, __id36, carrierName, __id38, usDotNumber, __id39, cmvPowerUnit);

		String cmvVin = entity.cmvVin;
		int __id40 = cmvVin != null ? __ID_cmvVin : 0;
		String trailerNumber = entity.trailerNumber;
		int __id42 = trailerNumber != null ? __ID_trailerNumber : 0;
		String login = entity.login;
		int __id10 = login != null ? __ID_login : 0;
		String firstName = entity.firstName;
		int __id11 = firstName != null ? __ID_firstName : 0;

		collect400000(cursor, 0, 0,
				__id40, cmvVin, __id42, trailerNumber, __id10, login, __id11, firstName);

		String lastName = entity.lastName;
		int __id15 = lastName != null ? __ID_lastName : 0;
		String licence = entity.licence;
		int __id16 = licence != null ? __ID_licence : 0;
		String state = entity.state;
		int __id18 = state != null ? __ID_state : 0;
		String coDriverLogin = entity.coDriverLogin;
		int __id30 = coDriverLogin != null ? __ID_coDriverLogin : 0;

		collect400000(cursor, 0, 0,
				__id15, lastName, __id16, licence, __id18, state, __id30, coDriverLogin);

		String coDriverFirstName = entity.coDriverFirstName;
		int __id31 = coDriverFirstName != null ? __ID_coDriverFirstName : 0;
		String coDriverLastName = entity.coDriverLastName;
		int __id35 = coDriverLastName != null ? __ID_coDriverLastName : 0;
		DateTime utcUpdated = entity.utcUpdated;
		int __id2 = utcUpdated != null ? __ID_utcUpdated : 0;
		DateTime occurrence = entity.occurrence;
		int __id3 = occurrence != null ? __ID_occurrence : 0;
		DateTime dateOfCertifiedRecord = entity.dateOfCertifiedRecord;
		int __id23 = dateOfCertifiedRecord != null ? __ID_dateOfCertifiedRecord : 0;
		Float latitude = entity.latitude;
		int __id9 = latitude != null ? __ID_latitude : 0;

		// Each timestamp is converted only when its id is non-zero. A null occurrence therefore
		// sends id 0 and value 0, and the converter is never called with null. The unused string
		// slots are filled with 0 and null.
		collect313311(cursor, 0, 0,
				__id31, coDriverFirstName, __id35, coDriverLastName, 0, null, 0, null,
				__id2, __id2 != 0 ? utcUpdatedConverter.convertToDatabaseValue(utcUpdated) : 0,
				__id3, __id3 != 0 ? occurrenceConverter.convertToDatabaseValue(occurrence) : 0,
				__id23, __id23 != 0 ? dateOfCertifiedRecordConverter.convertToDatabaseValue(dateOfCertifiedRecord) : 0,
				__ID_eventType, entity.eventType,
				__ID_eventCode, entity.eventCode,
				__ID_recordStatus, entity.recordStatus,
				__id9, __id9 != 0 ? latitude : 0,
				0, 0);

		// Boxed Long and Float fields follow the same pattern as the strings. A null value gets id
		// 0 and a placeholder 0, so unboxing never happens on null.
		Long signatureId = entity.signatureId;
		int __id27 = signatureId != null ? __ID_signatureId : 0;
		Float longitude = entity.longitude;
		int __id8 = longitude != null ? __ID_longitude : 0;

		// The eld relation's target id is stored as the plain eldId property. After the relation
		// step above, this id already points at a saved Eld.
		collect002033(cursor, 0, 0,
				__id27, __id27 != 0 ? signatureId : 0,
				__ID_eldId, entity.eld.getTargetId(),

				__id8, __id8 != 0 ? longitude : 0,
				__ID_totalVehicleMiles, entity.totalVehicleMiles,
				__ID_accumulatedVehicleMiles, entity.accumulatedVehicleMiles,
				0, 0,
				0, 0,
				0, 0);

		// The driver and co-driver target ids go into driverId and coDriverId, next to the
		// engine-hour and distance values.
		collect002033(cursor, 0, 0,
				__ID_driverId, entity.driver.getTargetId(),

				__ID_coDriverId, entity.coDriver.getTargetId(),
				__ID_totalEngineHours, entity.totalEngineHours,
				__ID_elapsedEngineHours, entity.elapsedEngineHours,
				__ID_distanceSinceLastValidCoordinates, entity.distanceSinceLastValidCoordinates,
				0, 0,
				0, 0,
				0, 0);

		Integer storageOrigin = entity.storageOrigin;
		int __id5 = storageOrigin != null ? __ID_storageOrigin : 0;
		// Restart and AcceptanceStatus are written through their converters only when they are
		// non-null, using the same zero-id skip as the other nullable fields.
		Restart restartHourCycleReset = entity.restartHourCycleReset;
		int __id21 = restartHourCycleReset != null ? __ID_restartHourCycleReset : 0;
		AcceptanceStatus acceptanceStatus = entity.acceptanceStatus;
		int __id22 = acceptanceStatus != null ? __ID_acceptanceStatus : 0;

		// The vehicle relation's target id is stored as vehicleId in a long slot.
		collect313311(cursor, 0, 0,
				0, null, 0, null, 0, null, 0, null,
				__ID_vehicleId, entity.vehicle.getTargetId(),
				__ID_recordOrigin, entity.recordOrigin,
				__id5, __id5 != 0 ? storageOrigin : 0,
				__ID_sequenceId, entity.sequenceId,
				__id21, __id21 != 0 ? restartHourCycleResetConverter.convertToDatabaseValue(restartHourCycleReset) : 0,
				__id22, __id22 != 0 ? acceptanceStatusConverter.convertToDatabaseValue(acceptanceStatus) : 0,
				__ID_odometer, entity.odometer,
				0, 0);

		// Booleans are stored as integers, with true as 1 and false as 0, so isActive = true is
		// written as 1.
		collect313311(cursor, 0, 0,
				0, null, 0, null, 0, null, 0, null,
				__ID_eventDataCheckValue, entity.eventDataCheckValue,
				__ID_isSyncedWithCloud, entity.isSyncedWithCloud ? 1 : 0,
				__ID_leapYearFixed, entity.leapYearFixed ? 1 : 0,
				__ID_isRejectedCycleReset, entity.isRejectedCycleReset ? 1 : 0,
				__ID_isActive, entity.isActive ? 1 : 0,
				0, 0,
				__ID_engineHours, entity.engineHours,
				0, 0);

		// The final call passes the entity's current _id and PUT_FLAG_COMPLETE, which commits the
		// collected record. An _id of 0 lets ObjectBox assign a fresh id; an existing id
		// overwrites that record. The assigned id is returned.
		long __assignedId = collect002033(cursor, entity._id, PUT_FLAG_COMPLETE,
				0, 0,
				0, 0,
				__ID_odometerEnd, entity.odometerEnd,
				__ID_engineHoursEnd, entity.engineHoursEnd,
				0, 0,
				0, 0,
				0, 0);

		// Writing the assigned id back means a later put of the same object updates this record
		// instead of inserting a duplicate.
		entity._id = __assignedId;
		attachEntity(entity);
		return __assignedId;
	}

	private void attachEntity(DriveEvent entity) {
		// Stores the cursor's boxStoreForEntities on the entity, recording which store the entity
		// was written to.
		entity.__boxStore = boxStoreForEntities;
	}

	/**
	 * Creates {@link DriveEventCursor} instances as needed.
	 */
	@Internal
	static final class Factory implements CursorFactory<DriveEvent> {
		/**
		 * Each call wraps the given transaction and native cursor handle in a fresh
		 * DriveEventCursor. Nothing is shared between the cursors it creates apart from the static
		 * property ids.
		 */
		@Override
		public Cursor<DriveEvent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new DriveEventCursor(tx, cursor, boxStore);
		}
	}
}
