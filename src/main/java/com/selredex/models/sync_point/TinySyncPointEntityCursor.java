/*
 * Writes TinySyncPointEntity objects into ObjectBox's native store. put reads each field of the
 * entity and passes the values to the store in five collect calls. The first call opens the put
 * and the last one finishes it; that last call returns the stored id, which put writes back into
 * the entity. The static __ID_ fields cache property ids from TinySyncPointEntity_. The nested
 * Factory lets that info class build a cursor for a given transaction.
 */
package com.selredex.models.sync_point;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TinySyncPointEntityCursor extends Cursor<TinySyncPointEntity> {
    /**
     * Reads entity.id. The info class hands out this same getter, so both paths read the id the
     * same way.
     */
    private static final TinySyncPointEntity_.TinySyncPointEntityIdGetter ID_GETTER = TinySyncPointEntity_.__ID_GETTER;

    /**
     * Each value is the second Property constructor argument in TinySyncPointEntity_. For example,
     * apkVersion is 2 and deviceCharacteristic4 is 24. These ids, not the order of arguments, tell
     * the store which column a value belongs to.
     */
    private final static int __ID_apkVersion = TinySyncPointEntity_.apkVersion.id;
    private final static int __ID_deviceFirmwareVersion = TinySyncPointEntity_.deviceFirmwareVersion.id;
    private final static int __ID_deviceMac = TinySyncPointEntity_.deviceMac.id;
    private final static int __ID_breakCounter = TinySyncPointEntity_.breakCounter.id;
    private final static int __ID_driveCounter = TinySyncPointEntity_.driveCounter.id;
    private final static int __ID_shiftCounter = TinySyncPointEntity_.shiftCounter.id;
    private final static int __ID_cycleCounter = TinySyncPointEntity_.cycleCounter.id;
    private final static int __ID_shiftDay = TinySyncPointEntity_.shiftDay.id;
    private final static int __ID_shiftTimeZone = TinySyncPointEntity_.shiftTimeZone.id;
    private final static int __ID_carrierId = TinySyncPointEntity_.carrierId.id;
    private final static int __ID_carrierVersion = TinySyncPointEntity_.carrierVersion.id;
    private final static int __ID_homeTerminalId = TinySyncPointEntity_.homeTerminalId.id;
    private final static int __ID_homeTerminalVersion = TinySyncPointEntity_.homeTerminalVersion.id;
    private final static int __ID_occurrence = TinySyncPointEntity_.occurrence.id;
    private final static int __ID_hasHosViolationsLast9Shifts = TinySyncPointEntity_.hasHosViolationsLast9Shifts.id;
    private final static int __ID_hasMissedDataLast9Shifts = TinySyncPointEntity_.hasMissedDataLast9Shifts.id;
    private final static int __ID_notCertifiedLast9Shifts = TinySyncPointEntity_.notCertifiedLast9Shifts.id;
    private final static int __ID_hasMalfunctionsLast9Shifts = TinySyncPointEntity_.hasMalfunctionsLast9Shifts.id;
    private final static int __ID_hasDiagnosticsLast9Shifts = TinySyncPointEntity_.hasDiagnosticsLast9Shifts.id;
    private final static int __ID_deviceCharacteristic1 = TinySyncPointEntity_.deviceCharacteristic1.id;
    private final static int __ID_deviceCharacteristic2 = TinySyncPointEntity_.deviceCharacteristic2.id;
    private final static int __ID_deviceCharacteristic3 = TinySyncPointEntity_.deviceCharacteristic3.id;
    private final static int __ID_deviceCharacteristic4 = TinySyncPointEntity_.deviceCharacteristic4.id;

    /**
     * The native cursor handle and the info singleton are passed straight to the Cursor base
     * class.
     */
    public TinySyncPointEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TinySyncPointEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TinySyncPointEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(TinySyncPointEntity entity) {
        // A property id of 0 marks an unused slot. A null string therefore gets id 0 and is left
        // out of the row instead of being written.
        String apkVersion = entity.apkVersion;
        int __id1 = apkVersion != null ? __ID_apkVersion : 0;
        String deviceFirmwareVersion = entity.deviceFirmwareVersion;
        int __id2 = deviceFirmwareVersion != null ? __ID_deviceFirmwareVersion : 0;
        String deviceMac = entity.deviceMac;
        int __id3 = deviceMac != null ? __ID_deviceMac : 0;
        String shiftTimeZone = entity.shiftTimeZone;
        int __id10 = shiftTimeZone != null ? __ID_shiftTimeZone : 0;
        // Only this call passes PUT_FLAG_FIRST, which opens the put, so it must stay the first
        // collect call. The middle calls pass 0 as the flag.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, apkVersion,
                __id2, deviceFirmwareVersion,
                __id3, deviceMac,
                __id10, shiftTimeZone);

        // A boxed Long is unboxed only when its id is non-zero. Unboxing a null would throw a
        // NullPointerException.
        Long deviceCharacteristic1 = entity.deviceCharacteristic1;
        int __id21 = deviceCharacteristic1 != null ? __ID_deviceCharacteristic1 : 0;
        Long deviceCharacteristic2 = entity.deviceCharacteristic2;
        int __id22 = deviceCharacteristic2 != null ? __ID_deviceCharacteristic2 : 0;
        // Slots given id 0 with a null or 0 value carry nothing. Each collect call has a fixed set
        // of typed slots, so a property can move only to a call that has a free slot of a matching
        // kind.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_occurrence, entity.occurrence,
                __id21, __id21 != 0 ? deviceCharacteristic1.longValue() : 0,
                __id22, __id22 != 0 ? deviceCharacteristic2.longValue() : 0,
                __ID_breakCounter, entity.breakCounter,
                __ID_driveCounter, entity.driveCounter,
                __ID_shiftCounter, entity.shiftCounter,
                0, 0,
                0, 0);

        Long deviceCharacteristic3 = entity.deviceCharacteristic3;
        int __id23 = deviceCharacteristic3 != null ? __ID_deviceCharacteristic3 : 0;
        Long deviceCharacteristic4 = entity.deviceCharacteristic4;
        int __id24 = deviceCharacteristic4 != null ? __ID_deviceCharacteristic4 : 0;
        // Carrier id and carrier version are separate nullable columns. A null in either one is
        // left out on its own.
        Integer carrierId = entity.carrierId;
        int __id11 = carrierId != null ? __ID_carrierId : 0;
        Integer carrierVersion = entity.carrierVersion;
        int __id12 = carrierVersion != null ? __ID_carrierVersion : 0;
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __id23, __id23 != 0 ? deviceCharacteristic3.longValue() : 0,
                __id24, __id24 != 0 ? deviceCharacteristic4.longValue() : 0,
                __ID_cycleCounter, entity.cycleCounter,
                __ID_shiftDay, entity.shiftDay,
                __id11, __id11 != 0 ? carrierId.intValue() : 0,
                __id12, __id12 != 0 ? carrierVersion.intValue() : 0,
                0, 0,
                0, 0);

        Integer homeTerminalId = entity.homeTerminalId;
        int __id13 = homeTerminalId != null ? __ID_homeTerminalId : 0;
        Integer homeTerminalVersion = entity.homeTerminalVersion;
        int __id14 = homeTerminalVersion != null ? __ID_homeTerminalVersion : 0;
        // Each boolean is sent as a long, 1 for true and 0 for false.
        collect004000(cursor, 0, 0,
                __id13, __id13 != 0 ? homeTerminalId.intValue() : 0,
                __id14, __id14 != 0 ? homeTerminalVersion.intValue() : 0,
                __ID_hasHosViolationsLast9Shifts, (long) (entity.hasHosViolationsLast9Shifts ? 1 : 0),
                __ID_hasMissedDataLast9Shifts, (long) (entity.hasMissedDataLast9Shifts ? 1 : 0));

        // Only this call passes entity.id and PUT_FLAG_COMPLETE, which finishes the put. Its
        // return value is assigned to entity.id and also returned from put. The final slot, with
        // id 0, is unused.
        return entity.id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_notCertifiedLast9Shifts, (long) (entity.notCertifiedLast9Shifts ? 1 : 0),
                __ID_hasMalfunctionsLast9Shifts, (long) (entity.hasMalfunctionsLast9Shifts ? 1 : 0),
                __ID_hasDiagnosticsLast9Shifts, (long) (entity.hasDiagnosticsLast9Shifts ? 1 : 0),
                0, (long) 0);
    }

    /**
     * TinySyncPointEntity_.__CURSOR_FACTORY holds an instance of this class, and ObjectBox obtains
     * it through getCursorFactory.
     */
    @Internal
    static final class Factory implements CursorFactory<TinySyncPointEntity> {

        @Override
        public Cursor<TinySyncPointEntity> createCursor(Transaction tx,
                long cursor,
                BoxStore boxStore) {
            return new TinySyncPointEntityCursor(tx, cursor, boxStore);
        }
    }
}
