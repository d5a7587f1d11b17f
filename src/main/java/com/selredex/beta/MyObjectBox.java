/*
 * Describes the full ObjectBox schema for the app's 28 stored entity types and hands it to a
 * BoxStoreBuilder. getModel writes every entity, property, index and relation into a byte model,
 * each with a small numeric id and a long uid. builder wraps that model and then registers the
 * matching EntityInfo singleton for each entity, in the same order. The model bytes and the
 * EntityInfo objects refer to the same entity and property ids, so adding, renaming or removing
 * anything means changing both sides together. No state is kept between calls, and every builder
 * call rebuilds the model from scratch.
 */
package com.selredex.beta;

import com.selredex.beta.context.LogsDto_;
import com.selredex.beta.entity.DriveEvent_;
import com.selredex.models.ApkCompatibilityDto_;
import com.selredex.models.Carrier_;
import com.selredex.models.Eld_;
import com.selredex.models.FileUploadTime_;
import com.selredex.models.driver.CustomCarrier_;
import com.selredex.models.driver.DriverActivityContext_;
import com.selredex.models.driver.DriverSettings_;
import com.selredex.models.driver.DriverStatusRestrictions_;
import com.selredex.models.driver.DriverViolation_;
import com.selredex.models.driver.Driver_;
import com.selredex.models.driver.RecentDriver_;
import com.selredex.models.driver.TinyDriverActivity_;
import com.selredex.models.driver.TinyDriver_;
import com.selredex.models.inspection.Defect_;
import com.selredex.models.inspection.Inspection_;
import com.selredex.models.inspection.TrailerStored_;
import com.selredex.models.inspection.Trailer_;
import com.selredex.models.location.Location_;
import com.selredex.models.sync_point.DriverLocationEntity_;
import com.selredex.models.sync_point.TinySyncPointEntity_;
import com.selredex.models.terminal.FullHomeTerminal_;
import com.selredex.models.user.Signature_;
import com.selredex.models.user.User_;
import com.selredex.models.vehicle.RecentVehicle_;
import com.selredex.models.vehicle.TinyVehicle_;
import com.selredex.models.vehicle.VehicleContext_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Has only static methods and no fields. builder is the one public entry point, and getModel is
 * private to it.
 */
public class MyObjectBox {

    /**
     * Returns a builder that has not been opened yet; the caller still sets its own options and
     * calls build to get a BoxStore. getModel runs again on every call, so the byte model is
     * rebuilt each time rather than cached.
     */
    public static BoxStoreBuilder builder() {
        // getModel has to run first because BoxStoreBuilder takes the serialized model in its
        // constructor. The entity calls that follow only add the Java-side binding for entity
        // names the model already holds.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // The 28 registrations follow the same order as the entities in getModel, from LogsDto
        // through Eld, which makes it easy to check one-to-one that every model entity has its
        // underscore-class singleton here.
        builder.entity(LogsDto_.__INSTANCE);
        builder.entity(DriveEvent_.__INSTANCE);
        builder.entity(TinySyncPointEntity_.__INSTANCE);
        builder.entity(DriverLocationEntity_.__INSTANCE);
        // VehicleContext holds to-one relations to TinyVehicle and Eld, and both of those targets
        // are registered below in this same list.
        builder.entity(VehicleContext_.__INSTANCE);
        builder.entity(RecentVehicle_.__INSTANCE);
        builder.entity(TinyVehicle_.__INSTANCE);
        builder.entity(RecentDriver_.__INSTANCE);
        builder.entity(DriverStatusRestrictions_.__INSTANCE);
        builder.entity(DriverSettings_.__INSTANCE);
        builder.entity(DriverViolation_.__INSTANCE);
        // Driver is the target of to-one relations from DriveEvent, TinyVehicle,
        // TinyDriverActivity, DriverActivityContext and TinyDriver, so removing it would break all
        // five of those relations in the model.
        builder.entity(Driver_.__INSTANCE);
        builder.entity(CustomCarrier_.__INSTANCE);
        builder.entity(TinyDriverActivity_.__INSTANCE);
        builder.entity(DriverActivityContext_.__INSTANCE);
        builder.entity(TinyDriver_.__INSTANCE);
        builder.entity(Location_.__INSTANCE);
        builder.entity(FullHomeTerminal_.__INSTANCE);
        builder.entity(Signature_.__INSTANCE);
        builder.entity(User_.__INSTANCE);
        builder.entity(FileUploadTime_.__INSTANCE);
        builder.entity(ApkCompatibilityDto_.__INSTANCE);
        // Inspection and Trailer both declare to-many relations whose target is Defect, registered
        // three lines further down.
        builder.entity(Inspection_.__INSTANCE);
        builder.entity(Trailer_.__INSTANCE);
        builder.entity(TrailerStored_.__INSTANCE);
        builder.entity(Defect_.__INSTANCE);
        builder.entity(Carrier_.__INSTANCE);
        builder.entity(Eld_.__INSTANCE);
        // Nothing is opened at this point; no store file exists until the caller builds the
        // returned builder.
        return builder;
    }

    /**
     * Encodes the whole schema as the byte model that BoxStoreBuilder expects. Property type codes
     * follow the ObjectBox PropertyType values: 1 is boolean, 5 is int, 6 is long, 7 is float, 9
     * is String and 11 is a to-one relation id. Property flags are ObjectBox PropertyFlags bits: 1
     * is ID, 2 is a nullable boxed type, 4 is NOT_NULL, 8 is INDEXED, 128 is ID_SELF_ASSIGNABLE,
     * 512 is INDEX_PARTIAL_SKIP_ZERO and 1024 is VIRTUAL.
     */
    private static byte[] getModel() {
        // ModelBuilder collects entities in memory, and nothing is serialized until the build call
        // at the end. Each entity must be closed with entityDone before the next
        // modelBuilder.entity call starts a new one, because the shared local variable is
        // reassigned each time.
        ModelBuilder modelBuilder = new ModelBuilder();
                    // The last-id pair names the highest entity id in use together with its uid.
                    // Id 38 belongs to TinySyncPointEntity, whose own id call repeats the same
                    // uid. A new entity would take id 39 with a fresh uid, since ObjectBox does
                    // not reuse retired ids.
                    modelBuilder.lastEntityId(38, 1992236238148261775L);
                    // Index ids are counted across the whole model, not per entity. Id 40 and its
                    // uid match the index on DriveEvent.isActive, so the next index added to any
                    // entity would be id 41.
                    modelBuilder.lastIndexId(40, 3516263026462694624L);
                    // Relation ids cover only the standalone to-many relations declared through
                    // entity.relation. The two below use ids 1 and 5, and the recorded last id is
                    // 6, so a new one would take 7.
                    modelBuilder.lastRelationId(6, 4076636854306461884L);

                    // LogsDto
                    ModelBuilder.EntityBuilder entity = modelBuilder.entity("LogsDto");
                    // Entity id 36 with its uid is what identifies LogsDto across schema changes,
                    // so renaming the entity while keeping the uid keeps its stored data.
                    // lastPropertyId 6 repeats the id and uid of rotationInSecs.
                    entity
                        .id(36, 5044630085935988538L)
                        .lastPropertyId(6, 6122824375219336786L)
                        ;
                     // LogsDto sets its entity flags in a separate statement instead of inside the
                     // chain, but the call and its value 1 are the same as for the other entities.
                     // In ObjectBox EntityFlags, 1 lets objects be created through a no-argument
                     // constructor.
                     entity.flags(1);
                // Flags 133 decompose as 128 + 4 + 1, so this id is a non-null ID that the caller
                // may also assign itself. A put with a chosen non-zero id is then accepted rather
                // than always letting the store pick the next value.
                entity.property("id", 6)
                    .id(1, 1286846116426167463L)
                    .flags(133);
                // Flag 2 alone marks a boxed Boolean, so enabled and upload may hold null.
                // Properties with flag 4 are primitives that always have a value.
                entity.property("enabled", 1)
                    .id(2, 297237432075676484L)
                    .flags(2);
                entity.property("upload", 1)
                    .id(3, 7771928843224624818L)
                    .flags(2);
                // Properties are listed in declaration order, not in id order. rotationInSecs has
                // id 6 and comes before keepAliveInSecs with id 5, and each id stays tied to its
                // uid whatever order the fields take.
                entity.property("rotationInSecs", 6)
                    .id(6, 6122824375219336786L)
                    .flags(2);
                entity.property("keepAliveInSecs", 6)
                    .id(5, 9218574654411853635L)
                    .flags(2);
                    // Closes LogsDto so that the next modelBuilder.entity call can start
                    // DriveEvent on the same variable.
                    entity.entityDone();

                    // DriveEvent
                    entity = modelBuilder.entity("DriveEvent");
                    // DriveEvent has the largest set of properties, with ids up to 62. The
                    // lastPropertyId of 62 repeats the uid of storageOrigin, which sits in the
                    // middle of the list rather than at its end.
                    entity
                    .id(34, 8606660161993744942L)
                    .lastPropertyId(62, 4840339918325548360L)
                    .flags(1)
                    ;
                // _id uses the same self-assignable flag set 133 as LogsDto.id; only the property
                // name differs.
                entity.property("_id", 6)
                    .id(1, 6863950592250382436L)
                    .flags(133);
                // String properties (type 9) carry no flags anywhere in this model, so every one
                // of them is nullable and has no index.
                entity.property("cloudId", 9)
                    .id(2, 3390593860472090950L);
                entity.property("utcUpdated", 6)
                    .id(3, 4750332473501561655L)
                    .flags(2);
                // Flag 10 is 8 + 2, an index on a boxed Long. occurrence therefore gets index 34
                // while still allowing null.
                entity.property("occurrence", 6)
                    .id(4, 3958292894297022110L)
                    .flags(10)
                    .indexId(34, 4490130760778159659L);
                // Flag 12 is 8 + 4, an index on a non-null primitive. eventType, eventCode,
                // recordStatus and recordOrigin take the consecutive index ids 35 to 38.
                entity.property("eventType", 5)
                    .id(5, 3398674756908481806L)
                    .flags(12)
                    .indexId(35, 5673506225193016923L);
                entity.property("eventCode", 5)
                    .id(6, 6600223665597548927L)
                    .flags(12)
                    .indexId(36, 2644694803700589450L);
                entity.property("recordStatus", 5)
                    .id(7, 7616447350062942503L)
                    .flags(12)
                    .indexId(37, 853720274645779176L);
                entity.property("recordOrigin", 5)
                    .id(8, 2937926310100371648L)
                    .flags(12)
                    .indexId(38, 4489537941557883983L);
                // storageOrigin has flag 2 only, so unlike the record fields just above it is a
                // nullable Integer with no index.
                entity.property("storageOrigin", 5)
                    .id(62, 4840339918325548360L)
                    .flags(2);
                entity.property("comment", 9)
                    .id(9, 1128488190759324051L);
                entity.property("location", 9)
                    .id(10, 2200164990031665727L);
                // Latitude and longitude are type 7, a 32-bit float. Flag 2 makes them boxed
                // Floats that may be null.
                entity.property("latitude", 7)
                    .id(11, 8192343787016890417L)
                    .flags(2);
                entity.property("longitude", 7)
                    .id(12, 7159012372127567581L)
                    .flags(2);
                // sequenceId has index 39, the last of the consecutive run. Only isActive further
                // down has a higher index id, 40.
                entity.property("sequenceId", 5)
                    .id(13, 1707367494713320658L)
                    .flags(12)
                    .indexId(39, 372491841898042052L);
                entity.property("uuid", 9)
                    .id(60, 8827264663642529160L);
                // isSyncedWithCloud carries only flag 4, so it is a primitive boolean that
                // defaults to false and has no index.
                entity.property("isSyncedWithCloud", 1)
                    .id(14, 1200099061652613390L)
                    .flags(4);
                entity.property("leapYearFixed", 1)
                    .id(56, 7874949846488779787L)
                    .flags(4);
                entity.property("dutyCycle", 9)
                    .id(53, 5719193819927925425L);
                entity.property("isRejectedCycleReset", 1)
                    .id(54, 8079350191162833371L)
                    .flags(4);
                // restartHourCycleReset is a boxed Integer (flag 2), while isRejectedCycleReset
                // just above is a primitive boolean (flag 4), so only the former can be null.
                entity.property("restartHourCycleReset", 5)
                    .id(55, 5128921688188781665L)
                    .flags(2);
                entity.property("acceptanceStatus", 5)
                    .id(15, 2658614034228340807L)
                    .flags(2);
                entity.property("dateOfCertifiedRecord", 6)
                    .id(16, 4147672725066224174L)
                    .flags(2);
                entity.property("malfunctionIndicatorStatus", 9)
                    .id(17, 3360677915196391021L);
                entity.property("malfunctionDiagnosticCode", 9)
                    .id(18, 7310900111191110168L);
                entity.property("dataDiagnosticEventIndicatorStatus", 9)
                    .id(19, 481006370042150062L);
                // signatureId is a plain nullable long, not a type 11 relation, so the model keeps
                // no link or index from it to the Signature entity.
                entity.property("signatureId", 6)
                    .id(20, 4788945683813815922L)
                    .flags(2);
                entity.property("shippingDocNum", 9)
                    .id(21, 8892280645617711575L);
                entity.property("trailers", 9)
                    .id(22, 833132700434104228L);
                entity.property("deviceSerialNum", 9)
                    .id(23, 7542228026394968893L);
                entity.property("vehicleName", 9)
                    .id(24, 3390586598722533086L);
                entity.property("connectedVehicleSerialNum", 9)
                    .id(25, 5312714081112022772L);
                // The mileage and engine-hour readings are primitive floats (type 7, flag 4), so
                // they are never null and default to 0 when unset.
                entity.property("totalVehicleMiles", 7)
                    .id(26, 7166840168625864709L)
                    .flags(4);
                entity.property("accumulatedVehicleMiles", 7)
                    .id(27, 2649292376542816263L)
                    .flags(4);
                entity.property("totalEngineHours", 7)
                    .id(28, 6166789939603186676L)
                    .flags(4);
                entity.property("elapsedEngineHours", 7)
                    .id(29, 8257447793828323445L)
                    .flags(4);
                entity.property("distanceSinceLastValidCoordinates", 7)
                    .id(30, 2539368881140430087L)
                    .flags(4);
                entity.property("carrierName", 9)
                    .id(31, 2021374263114449519L);
                entity.property("usDotNumber", 9)
                    .id(32, 1958387895040210963L);
                entity.property("cmvPowerUnit", 9)
                    .id(33, 7424482287294344193L);
                entity.property("cmvVin", 9)
                    .id(34, 1810160782715733277L);
                entity.property("trailerNumber", 9)
                    .id(35, 2085197679182475345L);
                entity.property("login", 9)
                    .id(36, 2529644426030002443L);
                entity.property("firstName", 9)
                    .id(37, 2470505092489218039L);
                entity.property("lastName", 9)
                    .id(38, 5293022581823139439L);
                entity.property("licence", 9)
                    .id(39, 1200637107412002779L);
                entity.property("state", 9)
                    .id(40, 3314263590973600988L);
                entity.property("coDriverLogin", 9)
                    .id(41, 3169099353581158883L);
                entity.property("coDriverFirstName", 9)
                    .id(42, 4339267089801801025L);
                entity.property("coDriverLastName", 9)
                    .id(43, 4253258942380274843L);
                entity.property("odometer", 7)
                    .id(45, 4288735819773479489L)
                    .flags(4);
                entity.property("engineHours", 7)
                    .id(46, 9181313470269535796L)
                    .flags(4);
                // odometerEnd and engineHoursEnd have ids 57 and 58 and, like odometer and
                // engineHours above, are non-null primitive floats.
                entity.property("odometerEnd", 7)
                    .id(57, 6530072090788922821L)
                    .flags(4);
                entity.property("engineHoursEnd", 7)
                    .id(58, 2791910096982019763L)
                    .flags(4);
                // eventDataCheckValue is a primitive int with flag 4 and no index.
                entity.property("eventDataCheckValue", 5)
                    .id(47, 2997670642349044281L)
                    .flags(4);
                // isActive is an indexed primitive boolean. Its index id 40 and uid equal the
                // lastIndexId pair set at the top.
                entity.property("isActive", 1)
                    .id(48, 3157835832840620159L)
                    .flags(12)
                    .indexId(40, 3516263026462694624L);
                // A type 11 property holds the id of a to-one relation; the two middle arguments
                // name the target entity Eld and the relation field eld. Flags 1548 are 1024 + 512
                // + 8 + 4: the id is virtual, kept by the relation rather than a field, and is
                // indexed. A zero id, meaning no target, is left out of that index.
                entity.property("eldId", "Eld", "eld", 11)
                    .id(49, 2415476969924317409L)
                    .flags(1548)
                    .indexId(30, 2711110165889218316L);
                // driverId points to Driver while coDriverId below points to TinyDriver, so the
                // driver and co-driver of one event are linked to different entity types.
                entity.property("driverId", "Driver", "driver", 11)
                    .id(50, 7923038554547836410L)
                    .flags(1548)
                    .indexId(31, 6369555313925354636L);
                entity.property("coDriverId", "TinyDriver", "coDriver", 11)
                    .id(51, 3248159569638694390L)
                    .flags(1548)
                    .indexId(32, 1128657546218624524L);
                // The four relation indexes here use ids 30 to 33, which are lower than those of
                // the plain indexes on this entity (34 to 40).
                entity.property("vehicleId", "TinyVehicle", "vehicle", 11)
                    .id(52, 1453421910780279596L)
                    .flags(1548)
                    .indexId(33, 3278764313379670687L);
                    entity.entityDone();

                    // TinySyncPointEntity
                    entity = modelBuilder.entity("TinySyncPointEntity");
                    // TinySyncPointEntity has entity id 38, the highest in the model, which is why
                    // lastEntityId carries its uid.
                    entity
                    .id(38, 1992236238148261775L)
                    .lastPropertyId(24, 2622655120342481572L)
                    .flags(1)
                    ;
                // Self-assignable id (133), the same as LogsDto and DriveEvent.
                entity.property("id", 6)
                    .id(1, 1093702156991251397L)
                    .flags(133);
                entity.property("apkVersion", 9)
                    .id(2, 2611873462334833385L);
                entity.property("deviceFirmwareVersion", 9)
                    .id(3, 143285423803501445L);
                entity.property("deviceMac", 9)
                    .id(4, 8268926904160693538L);
                // The four counters and shiftDay are primitive ints with flag 4, so they default
                // to 0 and are not indexed.
                entity.property("breakCounter", 5)
                    .id(5, 5353473820567050213L)
                    .flags(4);
                entity.property("driveCounter", 5)
                    .id(6, 3591678269758384249L)
                    .flags(4);
                entity.property("shiftCounter", 5)
                    .id(7, 829236607971491364L)
                    .flags(4);
                entity.property("cycleCounter", 5)
                    .id(8, 8738046411342012325L)
                    .flags(4);
                entity.property("shiftDay", 5)
                    .id(9, 6477170272652264831L)
                    .flags(4);
                entity.property("shiftTimeZone", 9)
                    .id(10, 1905855721447890823L);
                // carrierId, carrierVersion, homeTerminalId and homeTerminalVersion are plain
                // boxed Integers, not relations, so they may be null and carry no index.
                entity.property("carrierId", 5)
                    .id(11, 847966741881643093L)
                    .flags(2);
                entity.property("carrierVersion", 5)
                    .id(12, 2137161512785756038L)
                    .flags(2);
                entity.property("homeTerminalId", 5)
                    .id(13, 6565768771952639317L)
                    .flags(2);
                entity.property("homeTerminalVersion", 5)
                    .id(14, 9192883217986928572L)
                    .flags(2);
                entity.property("occurrence", 6)
                    .id(15, 3270596274016769575L)
                    .flags(4);
                // The five Last9Shifts properties are primitive booleans with flag 4, defaulting
                // to false.
                entity.property("hasHosViolationsLast9Shifts", 1)
                    .id(16, 5031305428004514476L)
                    .flags(4);
                entity.property("hasMissedDataLast9Shifts", 1)
                    .id(17, 414689320779153819L)
                    .flags(4);
                entity.property("notCertifiedLast9Shifts", 1)
                    .id(18, 7119427900363200654L)
                    .flags(4);
                entity.property("hasMalfunctionsLast9Shifts", 1)
                    .id(19, 6528921986362780087L)
                    .flags(4);
                entity.property("hasDiagnosticsLast9Shifts", 1)
                    .id(20, 364595955791159836L)
                    .flags(4);
                // deviceCharacteristic1 to 4 are boxed Longs with ids 21 to 24. Id 24 is this
                // entity's lastPropertyId.
                entity.property("deviceCharacteristic1", 6)
                    .id(21, 7929668339537185577L)
                    .flags(2);
                entity.property("deviceCharacteristic2", 6)
                    .id(22, 4660300272965376357L)
                    .flags(2);
                entity.property("deviceCharacteristic3", 6)
                    .id(23, 3834118268218843264L)
                    .flags(2);
                entity.property("deviceCharacteristic4", 6)
                    .id(24, 2622655120342481572L)
                    .flags(2);
                    entity.entityDone();

                    // DriverLocationEntity
                    entity = modelBuilder.entity("DriverLocationEntity");
                    // DriverLocationEntity, entity id 37, keeps the ids and versions of related
                    // carrier, driver, home terminal, ELD and vehicle records as plain integers
                    // rather than type 11 relations.
                    entity
                    .id(37, 879652590536758098L)
                    .lastPropertyId(20, 4969370520063458013L)
                    .flags(1)
                    ;
                // Flag 5 is 4 + 1, a non-null ID without the self-assignable bit, so the store
                // picks the id when an object with id 0 is put.
                entity.property("id", 6)
                    .id(1, 657829674459186359L)
                    .flags(5);
                // uuid has property id 20, this entity's lastPropertyId, even though it appears
                // second in the list.
                entity.property("uuid", 9)
                    .id(20, 4969370520063458013L);
                entity.property("carrierId", 5)
                    .id(2, 6495906632524039577L)
                    .flags(2);
                entity.property("carrierVersion", 5)
                    .id(3, 124692993619675195L)
                    .flags(2);
                entity.property("driverId", 5)
                    .id(4, 4592578906312071209L)
                    .flags(2);
                entity.property("driverVersion", 5)
                    .id(5, 7048207501815941983L)
                    .flags(2);
                entity.property("homeTerminalId", 5)
                    .id(6, 2078430175066632948L)
                    .flags(2);
                entity.property("homeTerminalVersion", 5)
                    .id(7, 686315680074513187L)
                    .flags(2);
                entity.property("eldId", 5)
                    .id(8, 1449796397739607888L)
                    .flags(2);
                entity.property("eldVersion", 5)
                    .id(9, 757323633982146868L)
                    .flags(2);
                // engineMinutes is a boxed Integer, not a long, so it follows 32-bit int range.
                entity.property("engineMinutes", 5)
                    .id(10, 1541162934729577123L)
                    .flags(2);
                entity.property("latitude", 7)
                    .id(11, 7703972849874976423L)
                    .flags(2);
                entity.property("location", 9)
                    .id(12, 2751794881287579877L);
                entity.property("longitude", 7)
                    .id(13, 5214407476202753621L)
                    .flags(2);
                entity.property("occurrence", 6)
                    .id(14, 4061193687535721179L)
                    .flags(4);
                // odometer here is a boxed Long (type 6), whereas DriveEvent stores odometer as a
                // primitive float, so copying between the two entities needs a type conversion.
                entity.property("odometer", 6)
                    .id(15, 7803406609262570507L)
                    .flags(2);
                // Apart from id, shiftDay and occurrence are the only primitive (flag 4)
                // properties in this entity; every other numeric one is boxed.
                entity.property("shiftDay", 5)
                    .id(16, 2134882670713687253L)
                    .flags(4);
                entity.property("shiftTimeZone", 9)
                    .id(17, 9118823810619245343L);
                entity.property("vehicleId", 5)
                    .id(18, 6649753615264592977L)
                    .flags(2);
                entity.property("vehicleVersion", 5)
                    .id(19, 5002646864378797702L)
                    .flags(2);
                    entity.entityDone();

                    // VehicleContext
                    entity = modelBuilder.entity("VehicleContext");
                    // VehicleContext is entity id 30. Its lastPropertyId of 10 repeats the uid of
                    // the eldId relation below.
                    entity
                    .id(30, 1950316081632800760L)
                    .lastPropertyId(10, 8375310706514149607L)
                    .flags(1)
                    ;
                // Store-assigned id (flag 5), as in DriverLocationEntity.
                entity.property("id", 6)
                    .id(1, 6727051443981444817L)
                    .flags(5);
                // timestamp is a boxed Long, while engineHours, odometer, latitude and longitude
                // below are non-null primitives.
                entity.property("timestamp", 6)
                    .id(2, 2483180263209044192L)
                    .flags(2);
                entity.property("engineHours", 6)
                    .id(3, 7817171511734277933L)
                    .flags(4);
                entity.property("odometer", 6)
                    .id(4, 976305128348542695L)
                    .flags(4);
                entity.property("latitude", 7)
                    .id(5, 118145813578443164L)
                    .flags(4);
                entity.property("longitude", 7)
                    .id(6, 7427390669344495792L)
                    .flags(4);
                // Both to-one relations here use the same 1548 flag set as DriveEvent's relations,
                // with index ids 26 and 27.
                entity.property("vehicleId", "TinyVehicle", "vehicle", 11)
                    .id(9, 740771950911106206L)
                    .flags(1548)
                    .indexId(26, 3673209371096009190L);
                entity.property("eldId", "Eld", "eld", 11)
                    .id(10, 8375310706514149607L)
                    .flags(1548)
                    .indexId(27, 5956265581169972185L);
                    entity.entityDone();

                    // RecentVehicle
                    entity = modelBuilder.entity("RecentVehicle");
                    // In RecentVehicle the property ids appear in the order 2, 4, 3, 1, so the id
                    // property is property 2 and recentCount is property 1. Only the ids and uids
                    // matter to the store, not the listing order.
                    entity
                    .id(19, 5049030389451033904L)
                    .lastPropertyId(4, 4268710073898588052L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(2, 307265616871985871L)
                    .flags(5);
                // vehicleId and driverId are plain primitive longs, not relations, so the model
                // keeps no link or index from them to TinyVehicle or Driver.
                entity.property("vehicleId", 6)
                    .id(4, 4268710073898588052L)
                    .flags(4);
                entity.property("driverId", 6)
                    .id(3, 7464298399429822494L)
                    .flags(4);
                entity.property("recentCount", 5)
                    .id(1, 1091908656112458062L)
                    .flags(4);
                    entity.entityDone();

                    // TinyVehicle
                    entity = modelBuilder.entity("TinyVehicle");
                    // TinyVehicle is entity id 18. Its lastPropertyId 15 repeats the uid of
                    // odometerType.
                    entity
                    .id(18, 5046356483854642125L)
                    .lastPropertyId(15, 7230357329654669414L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 7188536496285083552L)
                    .flags(133);
                entity.property("name", 9)
                    .id(3, 7326820248511505303L);
                // version and year are primitive ints (flag 4), defaulting to 0.
                entity.property("version", 5)
                    .id(4, 7564989113997322271L)
                    .flags(4);
                entity.property("vin", 9)
                    .id(5, 4999440486649528547L);
                entity.property("year", 5)
                    .id(12, 3795328227880457133L)
                    .flags(4);
                entity.property("manufacturer", 9)
                    .id(13, 9053149999190075852L);
                entity.property("model", 9)
                    .id(14, 7286409197730223299L);
                entity.property("odometerType", 9)
                    .id(15, 7230357329654669414L);
                // TinyVehicle has two to-one relations, to Eld and to Driver, indexed under ids 12
                // and 13.
                entity.property("eldRelationId", "Eld", "eldRelation", 11)
                    .id(6, 6572059626393992908L)
                    .flags(1548)
                    .indexId(12, 2950989197621230733L);
                entity.property("driverRelationId", "Driver", "driverRelation", 11)
                    .id(7, 3557977823433843630L)
                    .flags(1548)
                    .indexId(13, 6011687676593002836L);
                    entity.entityDone();

                    // RecentDriver
                    entity = modelBuilder.entity("RecentDriver");
                    // RecentDriver holds only its self-assignable id and a primitive recentCount.
                    entity
                    .id(20, 5602832872448185043L)
                    .lastPropertyId(2, 4439944237324029392L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 6143042968100713100L)
                    .flags(133);
                entity.property("recentCount", 5)
                    .id(2, 4439944237324029392L)
                    .flags(4);
                    entity.entityDone();

                    // DriverStatusRestrictions
                    entity = modelBuilder.entity("DriverStatusRestrictions");
                    // DriverStatusRestrictions is entity id 5. yardMoveEnabled has property id 5,
                    // matching lastPropertyId, and all three flags are primitive booleans.
                    entity
                    .id(5, 2935275972649037762L)
                    .lastPropertyId(5, 1973825028088984343L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 7277522020018757812L)
                    .flags(5);
                entity.property("yardMoveEnabled", 1)
                    .id(5, 1973825028088984343L)
                    .flags(4);
                entity.property("last16HoursConditionEnabled", 1)
                    .id(3, 8584090911288062774L)
                    .flags(4);
                entity.property("personalConveyanceEnabled", 1)
                    .id(4, 7880517718951663972L)
                    .flags(4);
                    entity.entityDone();

                    // DriverSettings
                    entity = modelBuilder.entity("DriverSettings");
                    // In DriverSettings, cycleRestart, restBreak and restart are boxed Integers
                    // that may be null, while cargoType and dutyCycle are strings.
                    entity
                    .id(4, 7086397469971074566L)
                    .lastPropertyId(6, 7182725824419528336L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 7875222176854372159L)
                    .flags(5);
                entity.property("cycleRestart", 5)
                    .id(3, 3703870251345399145L)
                    .flags(2);
                entity.property("cargoType", 9)
                    .id(2, 3684011755064660941L);
                entity.property("dutyCycle", 9)
                    .id(4, 5761431967161049292L);
                entity.property("restBreak", 5)
                    .id(5, 414526639856987808L)
                    .flags(2);
                entity.property("restart", 5)
                    .id(6, 7182725824419528336L)
                    .flags(2);
                    entity.entityDone();

                    // DriverViolation
                    entity = modelBuilder.entity("DriverViolation");
                    // In DriverViolation, type is a primitive int, while dateTime and end are
                    // boxed Longs and may be null.
                    entity
                    .id(2, 2201691097853928391L)
                    .lastPropertyId(5, 5990616770069005719L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 7618631077134025220L)
                    .flags(5);
                entity.property("name", 9)
                    .id(2, 3303503364696022613L);
                entity.property("type", 5)
                    .id(5, 5990616770069005719L)
                    .flags(4);
                entity.property("dateTime", 6)
                    .id(3, 3667689779514558836L)
                    .flags(2);
                entity.property("end", 6)
                    .id(4, 6481158037856214710L)
                    .flags(2);
                    entity.entityDone();

                    // Driver
                    entity = modelBuilder.entity("Driver");
                    // Driver is entity id 3. Its three to-one relations to DriverSettings,
                    // Signature and DriverStatusRestrictions use index ids 1, 4 and 2.
                    entity
                    .id(3, 5990281378577500251L)
                    .lastPropertyId(13, 4041001248399362039L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 4968590840343106432L)
                    .flags(133);
                entity.property("version", 5)
                    .id(7, 7476048645474494429L)
                    .flags(4);
                entity.property("firstName", 9)
                    .id(8, 1252606592788315576L);
                entity.property("lastName", 9)
                    .id(9, 5849280227828267757L);
                entity.property("licenseState", 9)
                    .id(4, 177920923483978159L);
                entity.property("licenseNumber", 9)
                    .id(3, 5853359158936878693L);
                // defaultSignatureId is a boxed Long stored as property 12, separate from the
                // defaultSignatureRelation id in property 13, so the model itself does not keep
                // the two equal.
                entity.property("defaultSignatureId", 6)
                    .id(12, 2546607309202194508L)
                    .flags(2);
                entity.property("settingsRelationId", "DriverSettings", "settingsRelation", 11)
                    .id(10, 3858289240585968195L)
                    .flags(1548)
                    .indexId(1, 5225865705435054194L);
                entity.property("defaultSignatureRelationId", "Signature", "defaultSignatureRelation", 11)
                    .id(13, 4041001248399362039L)
                    .flags(1548)
                    .indexId(4, 3056742077584297452L);
                entity.property("statusRestrictionsRelationId", "DriverStatusRestrictions", "statusRestrictionsRelation", 11)
                    .id(11, 4237301164490266716L)
                    .flags(1548)
                    .indexId(2, 2034665251174036405L);
                    entity.entityDone();

                    // CustomCarrier
                    entity = modelBuilder.entity("CustomCarrier");
                    // CustomCarrier holds a self-assignable id and two string properties.
                    entity
                    .id(27, 869341410669858152L)
                    .lastPropertyId(3, 7861952619204160325L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 9212681149720399008L)
                    .flags(133);
                entity.property("companyName", 9)
                    .id(2, 2201589905377903707L);
                entity.property("usDotNumber", 9)
                    .id(3, 7861952619204160325L);
                    entity.entityDone();

                    // TinyDriverActivity
                    entity = modelBuilder.entity("TinyDriverActivity");
                    // TinyDriverActivity links to Driver through a to-one relation with index id
                    // 10.
                    entity
                    .id(16, 8390739135272074180L)
                    .lastPropertyId(4, 6423546834973541453L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 8812981205886785783L)
                    .flags(133);
                entity.property("active", 1)
                    .id(2, 7908080104083735677L)
                    .flags(4);
                entity.property("name", 9)
                    .id(3, 8390203000984541721L);
                entity.property("driverRelationId", "Driver", "driverRelation", 11)
                    .id(4, 6423546834973541453L)
                    .flags(1548)
                    .indexId(10, 2033104950346873094L);
                    entity.entityDone();

                    // DriverActivityContext
                    entity = modelBuilder.entity("DriverActivityContext");
                    // DriverActivityContext stores driverId and homeTerminalId as primitive ints
                    // next to the separate driverRelation and homeTerminalRelation to-one ids, and
                    // the model does not keep the two pairs in step.
                    entity
                    .id(14, 5567900628230465687L)
                    .lastPropertyId(11, 109753035329716297L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 4774289516772444848L)
                    .flags(133);
                entity.property("active", 1)
                    .id(6, 4987047036820942922L)
                    .flags(4);
                entity.property("version", 5)
                    .id(2, 8107738986812809100L)
                    .flags(4);
                entity.property("driverId", 5)
                    .id(3, 2375647537227725072L)
                    .flags(4);
                entity.property("homeTerminalId", 5)
                    .id(4, 8102951668687244431L)
                    .flags(4);
                entity.property("driverCanChangeCustomCarrier", 1)
                    .id(5, 1973939554686292101L)
                    .flags(4);
                // hash is a primitive int with no index.
                entity.property("hash", 5)
                    .id(7, 8345092366409290756L)
                    .flags(4);
                entity.property("driverRelationId", "Driver", "driverRelation", 11)
                    .id(10, 6863059613758409822L)
                    .flags(1548)
                    .indexId(8, 7191399493174841131L);
                entity.property("homeTerminalRelationId", "FullHomeTerminal", "homeTerminalRelation", 11)
                    .id(9, 8629863089718432047L)
                    .flags(1548)
                    .indexId(6, 1899245593951984685L);
                // customCarrierRelationId has property id 11, the lastPropertyId, and index id 19.
                entity.property("customCarrierRelationId", "CustomCarrier", "customCarrierRelation", 11)
                    .id(11, 109753035329716297L)
                    .flags(1548)
                    .indexId(19, 6673566465235366839L);
                    entity.entityDone();

                    // TinyDriver
                    entity = modelBuilder.entity("TinyDriver");
                    // TinyDriver copies a few Driver fields and also links to Driver through a
                    // to-one relation with index id 11.
                    entity
                    .id(17, 6155895361865394753L)
                    .lastPropertyId(7, 7737779127915772366L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 913968098553361953L)
                    .flags(133);
                entity.property("version", 5)
                    .id(2, 2546611632534809051L)
                    .flags(4);
                entity.property("firstName", 9)
                    .id(3, 2090826952048915815L);
                entity.property("lastName", 9)
                    .id(4, 99136493999533363L);
                entity.property("licenseNumber", 9)
                    .id(5, 6343842517695723086L);
                entity.property("licenseState", 9)
                    .id(6, 5529690827297188601L);
                entity.property("driverRelationId", "Driver", "driverRelation", 11)
                    .id(7, 7737779127915772366L)
                    .flags(1548)
                    .indexId(11, 3533199644074265376L);
                    entity.entityDone();

                    // Location
                    entity = modelBuilder.entity("Location");
                    // Location uses a store-assigned id and a primitive sent flag.
                    entity
                    .id(9, 3601677050627769843L)
                    .lastPropertyId(5, 4842111363200843881L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 8692540161218493128L)
                    .flags(5);
                // timestamp is a String (type 9) here, unlike the long timestamp in
                // VehicleContext, so ordering on it compares text rather than numbers.
                entity.property("timestamp", 9)
                    .id(2, 8686694523701621935L);
                entity.property("latitude", 7)
                    .id(3, 2677089994808044361L)
                    .flags(4);
                entity.property("longitude", 7)
                    .id(4, 4250604919657624507L)
                    .flags(4);
                entity.property("sent", 1)
                    .id(5, 4842111363200843881L)
                    .flags(4);
                    entity.entityDone();

                    // FullHomeTerminal
                    entity = modelBuilder.entity("FullHomeTerminal");
                    // FullHomeTerminal keeps carrierId as a primitive int as well as a separate
                    // carrierRelation to-one to Carrier.
                    entity
                    .id(15, 298637230238069770L)
                    .lastPropertyId(10, 8234611116751991707L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 2003971794856761811L)
                    .flags(133);
                entity.property("version", 5)
                    .id(2, 1709279319256738667L)
                    .flags(4);
                entity.property("street", 9)
                    .id(3, 8572663513651806304L);
                entity.property("city", 9)
                    .id(4, 2482003964205440685L);
                entity.property("state", 9)
                    .id(5, 7472897809541273652L);
                entity.property("postalCode", 9)
                    .id(6, 5531252858312605110L);
                entity.property("timeZone", 9)
                    .id(7, 1546930869246018410L);
                entity.property("carrierId", 5)
                    .id(8, 5903200843219575899L)
                    .flags(4);
                entity.property("carrierRelationId", "Carrier", "carrierRelation", 11)
                    .id(10, 8234611116751991707L)
                    .flags(1548)
                    .indexId(9, 5185374740216438607L);
                    entity.entityDone();

                    // Signature
                    entity = modelBuilder.entity("Signature");
                    // In Signature, driverId is a boxed Long and may be null, data is a string and
                    // version is a primitive int.
                    entity
                    .id(12, 3787632286115850661L)
                    .lastPropertyId(4, 896509221256329091L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 5809027920633329893L)
                    .flags(133);
                entity.property("driverId", 6)
                    .id(2, 1342839370944448325L)
                    .flags(2);
                entity.property("data", 9)
                    .id(3, 3034546093300290035L);
                entity.property("version", 5)
                    .id(4, 896509221256329091L)
                    .flags(4);
                    entity.entityDone();

                    // User
                    entity = modelBuilder.entity("User");
                    // User has three string properties and a primitive int version.
                    entity
                    .id(11, 469639116840482086L)
                    .lastPropertyId(5, 8095913797271867654L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 4117546983768689814L)
                    .flags(133);
                entity.property("email", 9)
                    .id(2, 5401899328412781574L);
                entity.property("phone", 9)
                    .id(3, 9162063725712576902L);
                entity.property("username", 9)
                    .id(4, 4308774567080828645L);
                entity.property("version", 5)
                    .id(5, 8095913797271867654L)
                    .flags(4);
                    entity.entityDone();

                    // FileUploadTime
                    entity = modelBuilder.entity("FileUploadTime");
                    // FileUploadTime has a store-assigned id, a string fileName and a primitive
                    // long updatedAt.
                    entity
                    .id(10, 717314356911232107L)
                    .lastPropertyId(3, 792474488902342275L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 4188808336788112186L)
                    .flags(5);
                entity.property("fileName", 9)
                    .id(2, 3787430817864305393L);
                entity.property("updatedAt", 6)
                    .id(3, 792474488902342275L)
                    .flags(4);
                    entity.entityDone();

                    // ApkCompatibilityDto
                    entity = modelBuilder.entity("ApkCompatibilityDto");
                    // ApkCompatibilityDto keeps minVersion as a boxed Integer and
                    // minVersionGraceDueDate as a boxed Long, so either may be null.
                    entity
                    .id(32, 3300717042226060303L)
                    .lastPropertyId(3, 5067145864293404367L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 3938223181919349130L)
                    .flags(133);
                entity.property("minVersion", 5)
                    .id(2, 3869421382370825411L)
                    .flags(2);
                entity.property("minVersionGraceDueDate", 6)
                    .id(3, 5067145864293404367L)
                    .flags(2);
                    entity.entityDone();

                    // Inspection
                    entity = modelBuilder.entity("Inspection");
                    // Inspection's lastPropertyId 27 repeats the uid of mechanicSignatureId.
                    entity
                    .id(22, 2303303403643085449L)
                    .lastPropertyId(27, 212044517613031336L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 1449203672215275633L)
                    .flags(133);
                entity.property("dateTime", 6)
                    .id(8, 8798645064643555399L)
                    .flags(2);
                entity.property("timeStamp", 6)
                    .id(12, 2681744523453566273L)
                    .flags(2);
                // condition is a primitive boolean (flag 4), defaulting to false.
                entity.property("condition", 1)
                    .id(3, 6720025144450567911L)
                    .flags(4);
                entity.property("location", 9)
                    .id(5, 8774277323902317900L);
                entity.property("latitude", 7)
                    .id(23, 5013277555230516108L)
                    .flags(2);
                entity.property("longitude", 7)
                    .id(24, 8381295090855822795L)
                    .flags(2);
                entity.property("vehicleName", 9)
                    .id(9, 6959897544017785434L);
                // vehicleId, odometer, mechanicSignatureId and driverSignatureId are primitive
                // longs, not relations, so the model keeps no link or index to other entities for
                // them.
                entity.property("vehicleId", 6)
                    .id(15, 5928289013415176420L)
                    .flags(4);
                entity.property("odometer", 6)
                    .id(7, 7753432830492776869L)
                    .flags(4);
                entity.property("mechanicName", 9)
                    .id(26, 8111281841105066262L);
                entity.property("mechanicComment", 9)
                    .id(10, 5446782108425096297L);
                entity.property("checkedCondition", 9)
                    .id(11, 1034451957013192957L);
                entity.property("mechanicSignatureId", 6)
                    .id(27, 212044517613031336L)
                    .flags(4);
                entity.property("driverSignatureId", 6)
                    .id(14, 5545081636565085750L)
                    .flags(4);
                entity.property("timeZone", 9)
                    .id(18, 8330730832717138022L);
                // isUploaded, isUpdated and isDeleted are unindexed primitive booleans, so
                // querying on them does not use an index.
                entity.property("isUploaded", 1)
                    .id(19, 8280535460148394781L)
                    .flags(4);
                entity.property("isUpdated", 1)
                    .id(20, 4104451635118940307L)
                    .flags(4);
                entity.property("isDeleted", 1)
                    .id(22, 5251904382271892174L)
                    .flags(4);
                entity.property("serverId", 9)
                    .id(21, 8616894463269562521L);
                // The relation arguments are name, relation id, relation uid, target entity id and
                // target entity uid. defects is standalone to-many relation 1, targeting entity
                // 21, which is Defect, and its last uid equals Defect's entity uid. It adds no
                // property to Inspection.
                entity.relation("defects", 1, 3193710154143525207L, 21, 1238341278148952620L);
                    entity.entityDone();

                    // Trailer
                    entity = modelBuilder.entity("Trailer");
                    // Trailer points back to Inspection through a to-one relation and forward to
                    // Defect through a to-many relation.
                    entity
                    .id(23, 748544114776154724L)
                    .lastPropertyId(3, 4025278469208603114L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 478878067956465166L)
                    .flags(133);
                entity.property("trailerId", 9)
                    .id(2, 2948972009045810180L);
                // inspectionId is the to-one id to Inspection, indexed under id 18, and a zero id
                // is skipped in that index.
                entity.property("inspectionId", "Inspection", "inspection", 11)
                    .id(3, 4025278469208603114L)
                    .flags(1548)
                    .indexId(18, 7953035704695282646L);
                // defectsRelation is relation 5 and also targets Defect (entity 21), so one Defect
                // can be linked from an Inspection's defects and from a Trailer's defectsRelation
                // independently.
                entity.relation("defectsRelation", 5, 496583682067220467L, 21, 1238341278148952620L);
                    entity.entityDone();

                    // TrailerStored
                    entity = modelBuilder.entity("TrailerStored");
                    // TrailerStored has a store-assigned id and one string trailerId, with no
                    // relation to Trailer.
                    entity
                    .id(24, 728105036811107937L)
                    .lastPropertyId(2, 5657692977815206229L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 6801929222259703162L)
                    .flags(5);
                entity.property("trailerId", 9)
                    .id(2, 5657692977815206229L);
                    entity.entityDone();

                    // Defect
                    entity = modelBuilder.entity("Defect");
                    // Defect's entity id 21 and uid appear again as the target in both relation
                    // calls above, so changing either value means updating those calls too.
                    entity
                    .id(21, 1238341278148952620L)
                    .lastPropertyId(4, 3468477185025075973L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 632375268694191955L)
                    .flags(133);
                // type is a primitive boolean (type 1, flag 4), not an int.
                entity.property("type", 1)
                    .id(2, 1153108947781341411L)
                    .flags(4);
                entity.property("name", 9)
                    .id(3, 4447762996154409570L);
                entity.property("comment", 9)
                    .id(4, 3468477185025075973L);
                    entity.entityDone();

                    // Carrier
                    entity = modelBuilder.entity("Carrier");
                    // Carrier is the target of FullHomeTerminal's carrierRelation.
                    entity
                    .id(13, 8221407360111374675L)
                    .lastPropertyId(8, 7742274420624942977L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 4114263246363127861L)
                    .flags(133);
                entity.property("version", 5)
                    .id(2, 1843785981666175032L)
                    .flags(4);
                entity.property("companyName", 9)
                    .id(3, 237149847864787080L);
                entity.property("usDotNumber", 9)
                    .id(4, 9114262120951431143L);
                entity.property("street", 9)
                    .id(5, 1042578128111137038L);
                entity.property("city", 9)
                    .id(6, 799966308677315365L);
                entity.property("state", 9)
                    .id(7, 894472652048881757L);
                entity.property("postalCode", 9)
                    .id(8, 7742274420624942977L);
                    entity.entityDone();

                    // Eld
                    entity = modelBuilder.entity("Eld");
                    // Eld is the target of the to-one relations in DriveEvent, VehicleContext and
                    // TinyVehicle.
                    entity
                    .id(7, 6173739715101666130L)
                    .lastPropertyId(8, 5444767729455265357L)
                    .flags(1)
                    ;
                entity.property("id", 6)
                    .id(1, 6977229668321927028L)
                    .flags(133);
                // carrierId is a primitive int, not a relation to Carrier.
                entity.property("carrierId", 5)
                    .id(2, 4312686790872857006L)
                    .flags(4);
                entity.property("key", 9)
                    .id(3, 3693192576421363826L);
                entity.property("firmwareVersion", 9)
                    .id(8, 5444767729455265357L);
                entity.property("macAddress", 9)
                    .id(4, 8297476008535749591L);
                entity.property("name", 9)
                    .id(5, 3644423701896240227L);
                entity.property("serialNumber", 9)
                    .id(6, 4664832011502291678L);
                entity.property("version", 5)
                    .id(7, 4632592178980128287L)
                    .flags(4);
                    entity.entityDone();

                    // build turns every collected entity into the byte array that the
                    // BoxStoreBuilder constructor in builder receives.
                    return modelBuilder.build();
                    }
                }
