/*
 * Writes Trailer entities into the store for one transaction, and its nested Factory creates it.
 * put runs in a fixed order. First it stores an inspection target that has not been put yet, using
 * a temporary Inspection cursor. Then it writes the trailerId and the inspection target id as one
 * row. After that it writes the returned id back, attaches the box store and applies pending
 * defectsRelation changes, which need the trailer's own id.
 */
package com.selredex.models.inspection;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for "Trailer".
 */
@SuppressWarnings("unused")
public final class TrailerCursor extends Cursor<Trailer> {

    @Internal
    static final class Factory implements CursorFactory<Trailer> {
        @Override
        public Cursor<Trailer> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TrailerCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads ids through Trailer.getId.
     */
    private static final Trailer_.TrailerIdGetter ID_GETTER = Trailer_.__ID_GETTER;

    /**
     * Property ids taken from Trailer_ so put addresses the same columns that queries use.
     */
    private final static int __ID_trailerId = Trailer_.trailerId.id;

    private final static int __ID_inspectionId = Trailer_.inspectionId.id;

    public TrailerCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Trailer_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(Trailer entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the inserted entity.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(Trailer entity) {
        String trailerId = entity.trailerId;
        // A null trailerId is passed as property id 0 with a null value, the same pair used for
        // the unused string slots.
        int __id11 = trailerId != null ? __ID_trailerId : 0;

        ToOne<Inspection> inspection = entity.inspection;
        // Saving the target first gives it a real id before its id is read below.
        if (inspection != null && inspection.internalRequiresPutTarget()) {
            Cursor<Inspection> targetCursor = getRelationTargetCursor(Inspection.class);
            try {
                inspection.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the temporary cursor is released even if putting the
                // inspection throws.
                targetCursor.close();
            }
        }

        // Yields 0 when no inspection target is set, which is stored as the inspectionId column
        // value.
        long inspectionId = entity.inspection.getTargetId();

        long id = (long) collect313311(
            cursor, entity.getId(), 3, __id11, trailerId, 0, null, 0, null,
            0, null,
            __ID_inspectionId, inspectionId,
            0, 0,
            0, 0,
            0, 0, 0, 0, 0, 0,0, 0,
            0, 0);
        // Writing the id back lets a later put of the same instance address the same row.
        entity.setId(id);
        attachEntity(entity);
        // Runs after the id is known so the defect links can point at this trailer's row.
        checkApplyToManyToDb(entity.defectsRelation, Defect.class);
        return id;
    }

    private void attachEntity(Trailer entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
