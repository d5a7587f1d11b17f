/*
 * Writes RecentDriver objects into the ObjectBox store. put sends the recentCount value in one
 * native collect call and stores the returned id on the entity through setId. Factory is how
 * RecentDriver_ hands this cursor to the library.
 */
package com.selredex.models.driver;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class RecentDriverCursor extends Cursor<RecentDriver> {

    private static final RecentDriver_.RecentDriverIdGetter ID_GETTER = RecentDriver_.__ID_GETTER;

    private static final int __ID_recentCount = RecentDriver_.recentCount.id;

    public RecentDriverCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecentDriver_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RecentDriver entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(RecentDriver entity) {
        // Four long slots follow the flags. recentCount, an int, fills the first, and the three
        // unused slots carry id 0.
        long insertedId = collect004000(cursor, entity.getId(), 3,
                __ID_recentCount, entity.getRecentCount(),
                0, 0,
                0, 0,
                0, 0);

        entity.setId(insertedId);

        return insertedId;
    }

    @Internal
    static final class Factory implements CursorFactory<RecentDriver> {
        @Override
        public Cursor<RecentDriver> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecentDriverCursor(tx, cursor, boxStore);
        }
    }

}
