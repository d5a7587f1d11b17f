/*
 * Stores FullHomeTerminal entities in ObjectBox, using the property ids taken from
 * FullHomeTerminal_. put first saves a pending Carrier target through a Carrier cursor. It then
 * sends the four leading strings in a call flagged PUT_FLAG_FIRST, and the time zone, relation id,
 * version and carrier id in a call flagged PUT_FLAG_COMPLETE. Finally it copies the returned id
 * into the entity and attaches the store to it. The nested Factory is how FullHomeTerminal_ builds
 * these cursors.
 */
package com.selredex.models.terminal;

import com.selredex.models.Carrier;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final
class FullHomeTerminalCursor extends Cursor<FullHomeTerminal> {
    private final static FullHomeTerminal_.FullHomeTerminalIdGetter ID_GETTER = FullHomeTerminal_.__ID_GETTER;

    /**
     * Property ids are cached once from the metadata class; put passes 0 in place of an id
     * whenever the matching string is null, so that slot carries no value.
     */
    private final static int __ID_version = FullHomeTerminal_.version.id;
    private final static int __ID_street = FullHomeTerminal_.street.id;
    private final static int __ID_city = FullHomeTerminal_.city.id;
    private final static int __ID_state = FullHomeTerminal_.state.id;
    private final static int __ID_postalCode = FullHomeTerminal_.postalCode.id;
    private final static int __ID_timeZone = FullHomeTerminal_.timeZone.id;
    private final static int __ID_carrierId = FullHomeTerminal_.carrierId.id;
    private final static int __ID_carrierRelationId = FullHomeTerminal_.carrierRelationId.id;

    public FullHomeTerminalCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FullHomeTerminal_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FullHomeTerminal entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FullHomeTerminal entity) {
        ToOne<Carrier> carrierRelation = entity.carrierRelation;
        // The Carrier target must be stored and hold an id before carrierRelation.getTargetId() is
        // read further down; the target cursor is closed in finally so it is released even if that
        // put throws.
        if (carrierRelation != null && carrierRelation.internalRequiresPutTarget()) {
            Cursor<Carrier> targetCursor = getRelationTargetCursor(Carrier.class);
            try {
                carrierRelation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String street = entity.getStreet();
        // Example: a terminal whose street is null sends id 0 with a null value, so no street is
        // written.
        int __id3 = street != null ? __ID_street : 0;
        String city = entity.getCity();
        int __id4 = city != null ? __ID_city : 0;
        String state = entity.getState();
        int __id5 = state != null ? __ID_state : 0;
        String postalCode = entity.getPostalCode();
        int __id6 = postalCode != null ? __ID_postalCode : 0;

        // The first call collects the leading strings, the second one completes the put
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, street, __id4, city, __id5, state, __id6, postalCode);

        String timeZone = entity.getTimeZone();
        int __id7 = timeZone != null ? __ID_timeZone : 0;

        // An entity id of 0 asks the store to assign a new id, and the call returns the id
        // actually used; the three long slots carry the relation target id, version and carrier
        // id, and the rest are zeroed.
        long __assignedId = collect313311(
                cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id7, timeZone,
                0, null,
                0, null, 0, null,
                __ID_carrierRelationId, entity.carrierRelation.getTargetId(),
                __ID_version, entity.getVersion(),
                __ID_carrierId, entity.getCarrierId(),
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // Writing the id back makes a later put of the same object update this row instead of
        // inserting another.
        entity.setId(__assignedId);
        attachEntity(entity);

        return __assignedId;
    }

    private void attachEntity(FullHomeTerminal entity) {
        // The store reference lets the entity's relation reach the database after put.
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Referenced by FullHomeTerminal_.__CURSOR_FACTORY, which is how cursors for this entity get
     * created.
     */
    @Internal
    static final class Factory implements CursorFactory<FullHomeTerminal> {
        @Override
        public Cursor<FullHomeTerminal> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FullHomeTerminalCursor(tx, cursor, boxStore);
        }
    }
}
