/*
 * Writes DriverStatusRestrictions objects into ObjectBox. put turns the three boolean flags into 1
 * or 0 and passes them with their property ids to one native collect call. It then stores the
 * returned id on the entity. The flags are primitives and can never be null, so every put writes
 * all three properties.
 */
package com.selredex.models.driver;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DriverStatusRestrictionsCursor extends Cursor<DriverStatusRestrictions> {
    private static final DriverStatusRestrictions_.DriverStatusRestrictionsIdGetter ID_GETTER = DriverStatusRestrictions_.__ID_GETTER;
    private static final int __ID_yardMoveEnabled = DriverStatusRestrictions_.yardMoveEnabled.id;
    private static final int __ID_last16HoursConditionEnabled = DriverStatusRestrictions_.last16HoursConditionEnabled.id;
    private static final int __ID_personalConveyanceEnabled = DriverStatusRestrictions_.personalConveyanceEnabled.id;

    public DriverStatusRestrictionsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DriverStatusRestrictions_.__INSTANCE, boxStore);
    }

    public final long getId(DriverStatusRestrictions entity) {
        return ID_GETTER.getId(entity);
    }

    public final long put(DriverStatusRestrictions entity) {
        // Booleans are stored as longs, 1 for true and 0 for false.
        long yardMove = entity.isYardMoveEnabled() ? 1L : 0L;
        long last16Hours = entity.isLast16HoursConditionEnabled() ? 1L : 0L;
        long personalConveyance = entity.isPersonalConveyanceEnabled() ? 1L : 0L;
        // Flag 3 marks this as the first and complete call for the object, and the trailing 0, 0L
        // fills an unused slot.
        long id = collect004000(this.cursor, entity.id, 3, __ID_yardMoveEnabled, yardMove, __ID_last16HoursConditionEnabled, last16Hours, __ID_personalConveyanceEnabled, personalConveyance, 0, 0L);
        // A new entity starts at id 0 and holds the assigned id from here on, so later puts update
        // the same record.
        entity.id = id;
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<DriverStatusRestrictions> {
        public Factory() {
        }

        /**
         * Builds a cursor bound to the given transaction, native handle and store.
         */
        public Cursor<DriverStatusRestrictions> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DriverStatusRestrictionsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
