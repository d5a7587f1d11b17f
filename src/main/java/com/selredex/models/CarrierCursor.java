/*
 * ObjectBox cursor that writes Carrier objects. Property ids are copied once from the generated
 * Carrier_ metadata, the nested Factory builds a cursor per transaction, and getId reads the id
 * through Carrier_'s getter. put reads fields through the Carrier getters and sends them in two
 * native collect calls in a fixed order. The second call carries the entity id and returns the id
 * that the store assigned.
 */
package com.selredex.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link Carrier}
 */
public final class CarrierCursor extends Cursor<Carrier> {

    private final static Carrier_.CarrierIdGetter ID_GETTER = Carrier_.__ID_GETTER;

    private final static int __ID_version = Carrier_.version.id;

    private final static int __ID_companyName = Carrier_.companyName.id;

    private final static int __ID_usDotNumber = Carrier_.usDotNumber.id;

    private final static int __ID_street = Carrier_.street.id;

    private final static int __ID_city = Carrier_.city.id;

    private final static int __ID_state = Carrier_.state.id;

    private final static int __ID_postalCode = Carrier_.postalCode.id;

    public CarrierCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Carrier_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<Carrier> {

        @Override
        public Cursor<Carrier> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CarrierCursor(tx, cursor, boxStore);
        }

    }

    @Override
    public final long getId(Carrier entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its ObjectBox.
     *
     * @param entity to be inserted or updated
     * @return the ID of the entity (new or existing)
     */
    @Override
    public final long put(Carrier entity) {
        String companyName = entity.getCompanyName();
        // Each null string is sent with property id 0 instead of its real id, so it is passed over
        // in the write.
        int id1 = companyName != null ? __ID_companyName : 0;
        String usDotNumber = entity.getUsDotNumber();
        int id2 = usDotNumber != null ? __ID_usDotNumber : 0;
        String street = entity.getStreet();
        int id3 = street != null ? __ID_street : 0;
        String city = entity.getCity();
        int id4 = city != null ? __ID_city : 0;
        // This first call takes four strings and an id of 0, and its result is ignored; it must
        // come before the final call.
        collect400000(cursor, 0, 1, id1, companyName, id2, usDotNumber, id3, street, id4, city);
        String state = entity.getState();
        int id5 = state != null ? __ID_state : 0;
        String postalCode = entity.getPostalCode();
        int id6 = postalCode != null ? __ID_postalCode : 0;

        // The version int has no null check, so it is always sent with its real id.
        long __assignedId = collect313311(cursor, entity.getId(), 2, id5, state, id6, postalCode, 0, null, 0, null,
                __ID_version, entity.getVersion(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }
}
