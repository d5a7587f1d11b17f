/*
 * ObjectBox cursor that writes an ApkCompatibilityDto to the store, reading property ids once from
 * the generated ApkCompatibilityDto_ metadata into static fields. The nested Factory lets the
 * store create this cursor for a transaction. put sends the entity id and both nullable fields in
 * one native collect call, then stores the returned id back on the entity.
 */
package com.selredex.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link ApkCompatibilityDto}
 */
public final class ApkCompatibilityDtoCursor extends Cursor<ApkCompatibilityDto> {

    private final static ApkCompatibilityDto_.ApkCompatibilityDtoIdGetter ID_GETTER = ApkCompatibilityDto_.__ID_GETTER;

    private final static int __ID_minVersion = ApkCompatibilityDto_.minVersion.id;

    private final static int __ID_minVersionGraceDueDate = ApkCompatibilityDto_.minVersionGraceDueDate.id;

    public ApkCompatibilityDtoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ApkCompatibilityDto_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<ApkCompatibilityDto> {

        @Override
        public Cursor<ApkCompatibilityDto> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ApkCompatibilityDtoCursor(tx, cursor, boxStore);
        }

    }

    @Override
    public final long getId(ApkCompatibilityDto entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its ObjectBox.
     *
     * @param entity to be inserted or updated
     * @return the ID of the entity (new or existing)
     */
    @Override
    public final long put(ApkCompatibilityDto entity) {
        Long minVersionGraceDueDate = entity.minVersionGraceDueDate;
        // A null field is sent with property id 0 and value 0 rather than its real id, and
        // minVersion below follows the same pattern.
        int __id2 = minVersionGraceDueDate != null ? __ID_minVersionGraceDueDate : 0;
        Integer minVersion = entity.minVersion;
        int __id1 = minVersion != null ? __ID_minVersion : 0;

        long __assignedId = collect004000(cursor, entity.id, 3, __id2, __id2 != 0 ? minVersionGraceDueDate : 0, __id1,
                __id1 != 0 ? (long) minVersion : 0, 0, 0, 0, 0);
        // Writing the id back keeps the object tied to its stored row for later puts.
        entity.id = __assignedId;

        return __assignedId;
    }
}
