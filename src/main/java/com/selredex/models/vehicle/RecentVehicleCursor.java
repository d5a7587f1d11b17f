/*
 * Writes RecentVehicle objects into an ObjectBox store. The store gets a cursor for each
 * transaction from the nested Factory. put packs the three numeric fields into one native call and
 * copies the resulting id back onto the object. Property ids and the id getter come from
 * RecentVehicle_, so the two classes must describe the same model.
 */
package com.selredex.models.vehicle;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class RecentVehicleCursor extends Cursor<RecentVehicle> {
    private static final RecentVehicle_.RecentVehicleIdGetter ID_GETTER = RecentVehicle_.__ID_GETTER;

    // Constants for easy access to properties
    private final static int __ID_vehicleId = RecentVehicle_.vehicleId.id;
    private final static int __ID_driverId = RecentVehicle_.driverId.id;
    private final static int __ID_recentCount = RecentVehicle_.recentCount.id;

    public RecentVehicleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecentVehicle_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RecentVehicle entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(RecentVehicle entity) {
        // PUT_FLAG_FIRST_PROPERTY together with PUT_FLAG_COMPLETE makes this single call both
        // start and finish the put. recentCount is widened from int into a long slot, and the
        // trailing 0, 0 pair leaves the fourth long slot unused. If entity.id is 0, the store
        // picks a new id.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_FIRST_PROPERTY | PUT_FLAG_COMPLETE,
                __ID_vehicleId, entity.getVehicleId(),
                __ID_driverId, entity.getDriverId(),
                __ID_recentCount, entity.getRecentCount(), 0, 0);
        // Storing the assigned id on the object means a later put of the same object targets the
        // same record.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * @see io.objectbox.annotation.apihint.Internal
     */
    @Internal
    static final class Factory implements CursorFactory<RecentVehicle> {
        @Override
        public Cursor<RecentVehicle> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecentVehicleCursor(tx, cursor, boxStore);
        }
    }
}
