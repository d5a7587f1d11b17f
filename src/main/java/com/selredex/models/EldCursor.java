/*
 * ObjectBox cursor that writes Eld objects, using property ids copied once from the generated Eld_
 * metadata into static fields. The store uses the nested Factory to open one cursor per
 * transaction. put reads each field through the Eld getters and sends them in two native collect
 * calls whose order matters. The first carries four strings; the second carries the serial number,
 * the two ints and the entity id, and returns the id that the store assigned.
 */
package com.selredex.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link Eld}
 */
public final class EldCursor extends Cursor<Eld> {

    private final static Eld_.EldIdGetter ID_GETTER = Eld_.__ID_GETTER;

    private final static int __ID_carrierId = Eld_.carrierId.id;

    private final static int __ID_key = Eld_.key.id;

    private final static int __ID_firmwareVersion = Eld_.firmwareVersion.id;

    private final static int __ID_macAddress = Eld_.macAddress.id;

    private final static int __ID_name = Eld_.name.id;

    private final static int __ID_serialNumber = Eld_.serialNumber.id;

    private final static int __ID_version = Eld_.version.id;

    public EldCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Eld_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<Eld> {

        @Override
        public Cursor<Eld> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EldCursor(tx, cursor, boxStore);
        }

    }

    @Override
    public final long getId(Eld entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its ObjectBox.
     *
     * @param entity to be inserted or updated
     * @return the ID of the entity (new or existing)
     */
    @Override
    public final long put(Eld entity) {
        String key = entity.getKey();
        // A null string is sent with property id 0 instead of its real id, which keeps it out of
        // the write.
        int id1 = key != null ? __ID_key : 0;
        String firmwareVersion = entity.getFirmwareVersion();
        int id2 = firmwareVersion != null ? __ID_firmwareVersion : 0;
        String macAddress = entity.getMacAddress();
        int id3 = macAddress != null ? __ID_macAddress : 0;
        String name = entity.getName();
        int id4 = name != null ? __ID_name : 0;
        collect400000(cursor, 0, 1, id1, key, id2, firmwareVersion, id3, macAddress, id4, name);
        String serialNumber = entity.getSerialNumber();
        int id5 = serialNumber != null ? __ID_serialNumber : 0;

        // carrierId and version are ints, so both are always sent with their real ids.
        long __assignedId = collect313311(cursor, entity.getId(), 2, id5, serialNumber, 0, null, 0, null, 0, null,
                __ID_carrierId, entity.getCarrierId(), __ID_version, entity.getVersion(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0);
        // Stores the assigned id on the entity so the next put updates that row.
        entity.setId(__assignedId);

        return __assignedId;
    }
}
