/*
 * Writes DriverLocationEntity rows through ObjectBox's native collect calls. put sends the
 * nineteen value columns over three calls on one cursor: the first opens the record, the second
 * adds to it, and the third closes it with the entity id. That last call returns the id the store
 * settled on, and put writes it back to entity.id. Factory is the hook that DriverLocationEntity_
 * exposes so the store can create this cursor.
 */
package com.selredex.models.sync_point;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DriverLocationEntityCursor extends Cursor<DriverLocationEntity> {

    /**
     * Shared getter from DriverLocationEntity_ that reads entity.id directly.
     */
    private static final DriverLocationEntity_.DriverLocationEntityIdGetter ID_GETTER = DriverLocationEntity_.__ID_GETTER;


    /**
     * Property ids are copied from DriverLocationEntity_ when the class loads. uuid's id is 20
     * even though it is listed second there.
     */
    private final static int __ID_uuid = DriverLocationEntity_.uuid.id;
    private final static int __ID_carrierId = DriverLocationEntity_.carrierId.id;
    private final static int __ID_carrierVersion = DriverLocationEntity_.carrierVersion.id;
    private final static int __ID_driverId = DriverLocationEntity_.driverId.id;
    private final static int __ID_driverVersion = DriverLocationEntity_.driverVersion.id;
    private final static int __ID_homeTerminalId = DriverLocationEntity_.homeTerminalId.id;
    private final static int __ID_homeTerminalVersion = DriverLocationEntity_.homeTerminalVersion.id;
    private final static int __ID_eldId = DriverLocationEntity_.eldId.id;
    private final static int __ID_eldVersion = DriverLocationEntity_.eldVersion.id;
    private final static int __ID_engineMinutes = DriverLocationEntity_.engineMinutes.id;
    private final static int __ID_latitude = DriverLocationEntity_.latitude.id;
    private final static int __ID_location = DriverLocationEntity_.location.id;
    private final static int __ID_longitude = DriverLocationEntity_.longitude.id;
    private final static int __ID_occurrence = DriverLocationEntity_.occurrence.id;
    private final static int __ID_odometer = DriverLocationEntity_.odometer.id;
    private final static int __ID_shiftDay = DriverLocationEntity_.shiftDay.id;
    private final static int __ID_shiftTimeZone = DriverLocationEntity_.shiftTimeZone.id;
    private final static int __ID_vehicleId = DriverLocationEntity_.vehicleId.id;
    private final static int __ID_vehicleVersion = DriverLocationEntity_.vehicleVersion.id;

    public DriverLocationEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DriverLocationEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DriverLocationEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DriverLocationEntity entity) {
        String uuid = entity.uuid;
        // Each nullable field gets a local slot id that is the property id when the value is
        // present and 0 otherwise. collect skips a slot whose id is 0, so a null is left unwritten
        // instead of being stored as 0.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String location = entity.location;
        int __id12 = location != null ? __ID_location : 0;
        String shiftTimeZone = entity.shiftTimeZone;
        int __id14 = shiftTimeZone != null ? __ID_shiftTimeZone : 0;
        Long odometer = entity.odometer;
        int __id16 = odometer != null ? __ID_odometer : 0;
        Integer carrierId = entity.carrierId;
        int __id2 = carrierId != null ? __ID_carrierId : 0;
        Integer carrierVersion = entity.carrierVersion;
        int __id3 = carrierVersion != null ? __ID_carrierVersion : 0;
        Integer driverId = entity.driverId;
        int __id4 = driverId != null ? __ID_driverId : 0;
        Integer driverVersion = entity.driverVersion;
        int __id5 = driverVersion != null ? __ID_driverVersion : 0;
        Float latitude = entity.latitude;
        int __id11 = latitude != null ? __ID_latitude : 0;

        // First call, with PUT_FLAG_FIRST and key 0, sends the three strings, occurrence,
        // odometer, the carrier and driver pairs and latitude. Each guard of the form `id != 0 ?
        // value : 0` picks the boxed value only when it is non-null, so no null is unboxed.
        // Example: driverId 7 with driverVersion null gives __id4 = 4 with value 7 and __id5 = 0
        // with value 0, so only driverId is stored.
        collect313311(cursor, 0, PUT_FLAG_FIRST, __id1, uuid, __id12, location, __id14, shiftTimeZone,
                0, null, __ID_occurrence, entity.occurrence, __id16,
                __id16 != 0 ? odometer : 0, __id2, __id2 != 0 ? carrierId : 0, __id3, __id3 != 0 ? carrierVersion : 0,
                __id4, __id4 != 0 ? driverId : 0, __id5, __id5 != 0 ? driverVersion : 0, __id11,
                __id11 != 0 ? latitude : 0, 0, 0);
        Integer homeTerminalId = entity.homeTerminalId;
        int __id7 = homeTerminalId != null ? __ID_homeTerminalId : 0;
        Integer homeTerminalVersion = entity.homeTerminalVersion;
        int __id8 = homeTerminalVersion != null ? __ID_homeTerminalVersion : 0;
        Integer eldId = entity.eldId;
        int __id10 = eldId != null ? __ID_eldId : 0;
        Integer eldVersion = entity.eldVersion;
        int __id13 = eldVersion != null ? __ID_eldVersion : 0;
        Integer engineMinutes = entity.engineMinutes;
        int __id15 = engineMinutes != null ? __ID_engineMinutes : 0;
        Float longitude = entity.longitude;
        int __id17 = longitude != null ? __ID_longitude : 0;

        // Middle call, with flags 0, adds the home terminal and eld pairs, engineMinutes, shiftDay
        // and longitude. shiftDay and occurrence are primitives, so they are always sent under
        // their real ids, even when they are 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id7,
                __id7 != 0 ? homeTerminalId : 0, __id8, __id8 != 0 ? homeTerminalVersion : 0, __id10, __id10 != 0 ? eldId : 0, __id13, __id13 != 0 ? eldVersion : 0,
                __id15, __id15 != 0 ? engineMinutes : 0, __ID_shiftDay, entity.shiftDay, __id17, __id17 != 0 ? longitude : 0, 0, 0);
        Integer vehicleId = entity.vehicleId;
        int __id19 = vehicleId != null ? __ID_vehicleId : 0;
        Integer vehicleVersion = entity.vehicleVersion;
        int __id20 = vehicleVersion != null ? __ID_vehicleVersion : 0;

        // The closing call with PUT_FLAG_COMPLETE carries entity.id, so an id of 0 gets a newly
        // assigned id and an existing id updates that row. The vehicle pair is sent in this call.
        entity.id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE, __id19, __id19 != 0 ? vehicleId : 0,
                __id20, __id20 != 0 ? vehicleVersion : 0, 0, 0, 0, 0);
        return entity.id;
    }

    @Internal
    static final class Factory implements CursorFactory<DriverLocationEntity> {
        @Override
        public Cursor<DriverLocationEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DriverLocationEntityCursor(tx, cursor, boxStore);
        }
    }
}
