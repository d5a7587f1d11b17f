/*
 * Writes TrailerStored entities into the store for one transaction, and its nested Factory creates
 * it. Unlike TrailerCursor it has no relations, so put writes only trailerId and the id. It also
 * attaches no box store to the entity.
 */
package com.selredex.models.inspection;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "TrailerStored".
 */
@SuppressWarnings("unused")
public final class TrailerStoredCursor extends Cursor<TrailerStored> {

    @Internal
    static final class Factory implements CursorFactory<TrailerStored> {
        @Override
        public Cursor<TrailerStored> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TrailerStoredCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final TrailerStored_.TrailerStoredIdGetter ID_GETTER = TrailerStored_.__ID_GETTER;

    private final static int __ID_trailerId = TrailerStored_.trailerId.id;


    public TrailerStoredCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, TrailerStored_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(TrailerStored entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the inserted entity.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(TrailerStored entity) {
        String trailerId = entity.trailerId;
        // A null trailerId is passed as property id 0 with a null value, the pairing used for the
        // empty slots.
        int __id11 = trailerId != null ? __ID_trailerId : 0;


        // entity.id is passed in; a 0 id gets a newly assigned one, which the call returns.
        long id = (long) collect313311(
            cursor, entity.id, 3, __id11, trailerId, 0, null, 0, null,
            0, null,
            0, 0,
            0, 0,
            0, 0,
            0, 0, 0, 0, 0, 0,0, 0,
            0, 0);
        // Stored straight into the field so a later put updates the same row instead of adding
        // one.
        entity.id = id;

        return id;
    }
}
