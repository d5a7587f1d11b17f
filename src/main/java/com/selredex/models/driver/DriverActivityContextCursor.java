/*
 * Stores DriverActivityContext objects through an ObjectBox cursor. put first saves any related
 * Driver, FullHomeTerminal or CustomCarrier object that still needs storing, each through its own
 * relation cursor. It then writes the scalar and relation-id properties in two native collect
 * calls, and the second call returns the row id. The property ids that these calls need are read
 * once, in the static block, from the DriverActivityContext_ metadata. Factory is how the store
 * obtains instances of this cursor.
 */
package com.selredex.models.driver;

import com.selredex.models.terminal.FullHomeTerminal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class DriverActivityContextCursor extends Cursor<DriverActivityContext> {
    /**
     * Reads the public id field; put passes that field directly instead of calling this.
     */
    private static final DriverActivityContext_.DriverActivityContextIdGetter ID_GETTER;
    /**
     * Each __ID_ field holds the property id from DriverActivityContext_ that identifies which
     * column a collect argument fills.
     */
    private static final int __ID_active;
    private static final int __ID_customCarrierRelationId;
    private static final int __ID_driverCanChangeCustomCarrier;
    private static final int __ID_driverId;
    private static final int __ID_driverRelationId;
    private static final int __ID_hash;
    private static final int __ID_homeTerminalId;
    private static final int __ID_homeTerminalRelationId;
    private static final int __ID_version;

    @Override
    public final long getId(DriverActivityContext driverActivityContext) {
        return ID_GETTER.getId(driverActivityContext);
    }

    @Override
    public final long put(DriverActivityContext driverActivityContext) {
        ToOne<Driver> driverRelation = driverActivityContext.driverRelation;
        if (driverRelation != null && driverRelation.internalRequiresPutTarget()) {
            Cursor relationTargetCursor = getRelationTargetCursor(Driver.class);
            // The borrowed target cursor is closed in finally, so it is released even when putting
            // the target throws.
            try {
                driverRelation.internalPutTarget(relationTargetCursor);
            } finally {
                relationTargetCursor.close();
            }
        }
        ToOne<FullHomeTerminal> homeTerminalRelation = driverActivityContext.homeTerminalRelation;
        if (homeTerminalRelation != null && homeTerminalRelation.internalRequiresPutTarget()) {
            Cursor homeTerminalTargetCursor = getRelationTargetCursor(FullHomeTerminal.class);
            try {
                homeTerminalRelation.internalPutTarget(homeTerminalTargetCursor);
            } finally {
                homeTerminalTargetCursor.close();
            }
        }
        ToOne<CustomCarrier> customCarrierRelation = driverActivityContext.customCarrierRelation;
        if (customCarrierRelation != null && customCarrierRelation.internalRequiresPutTarget()) {
            Cursor customCarrierTargetCursor = getRelationTargetCursor(CustomCarrier.class);
            try {
                customCarrierRelation.internalPutTarget(customCarrierTargetCursor);
            } finally {
                customCarrierTargetCursor.close();
            }
        }
        // Flag 1 starts a multi-call put. The name's digits count the slot types: 3 strings, 1
        // byte array, 3 longs, 3 ints, 1 float, 1 double. Slots with property id 0 are skipped.
        // The long slots carry the three relation target ids, and the int slots carry version,
        // driverId and homeTerminalId.
        Cursor.collect313311(this.cursor, 0, 1, 0, null, 0, null, 0, null, 0, null, __ID_driverRelationId, driverActivityContext.driverRelation.getTargetId(), __ID_homeTerminalRelationId, driverActivityContext.homeTerminalRelation.getTargetId(), __ID_customCarrierRelationId, driverActivityContext.customCarrierRelation.getTargetId(), __ID_version, driverActivityContext.getVersion(), __ID_driverId, driverActivityContext.getDriverId(), __ID_homeTerminalId, driverActivityContext.getHomeTerminalId(), 0, 0.0f, 0, 0.0d);
        // Flag 2 completes the put and returns the stored id; an id of 0 gets a new one assigned.
        // The four long slots take hash and the two booleans as 1 or 0, for example active true
        // gives 1.
        long id = Cursor.collect004000(this.cursor, driverActivityContext.id, 2, __ID_hash, driverActivityContext.getHash(), __ID_active, driverActivityContext.isActive() ? 1 : 0, __ID_driverCanChangeCustomCarrier, driverActivityContext.isDriverCanChangeCustomCarrier() ? 1 : 0, 0, 0);
        // Writing the id back makes a later put of the same object update this row instead of
        // adding another.
        driverActivityContext.id = id;
        attachEntity(driverActivityContext);
        return id;
    }

    public DriverActivityContextCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, DriverActivityContext_.__INSTANCE, boxStore);
    }

    private void attachEntity(DriverActivityContext driverActivityContext) {
        // Gives the entity the store this cursor hands to its entities, which its relations can
        // then use.
        driverActivityContext.__boxStore = this.boxStoreForEntities;
    }

    static {
        ID_GETTER = DriverActivityContext_.__ID_GETTER;
        __ID_version = DriverActivityContext_.version.id;
        __ID_active = DriverActivityContext_.active.id;
        __ID_driverCanChangeCustomCarrier = DriverActivityContext_.driverCanChangeCustomCarrier.id;
        __ID_driverId = DriverActivityContext_.driverId.id;
        __ID_homeTerminalId = DriverActivityContext_.homeTerminalId.id;
        __ID_hash = DriverActivityContext_.hash.id;
        __ID_driverRelationId = DriverActivityContext_.driverRelationId.id;
        __ID_homeTerminalRelationId = DriverActivityContext_.homeTerminalRelationId.id;
        __ID_customCarrierRelationId = DriverActivityContext_.customCarrierRelationId.id;
    }

    @Internal
    static final class Factory implements CursorFactory<DriverActivityContext> {
        Factory() {
        }

        @Override
        public Cursor<DriverActivityContext> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new DriverActivityContextCursor(transaction, cursorHandle, boxStore);
        }
    }
}
