/*
 * Writes TinyDriverActivity objects into the ObjectBox store. put first saves a pending Driver
 * target of the driverRelation link through a Driver cursor. It then writes name, the target id
 * and active in one native collect call, sets the returned id and attaches the entity to the
 * store. Factory is how TinyDriverActivity_ hands this cursor to the library.
 */
package com.selredex.models.driver;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class TinyDriverActivityCursor extends Cursor<TinyDriverActivity> {

    private static final TinyDriverActivity_.TinyDriverActivityIdGetter ID_GETTER = TinyDriverActivity_.__ID_GETTER;

    private static final int __ID_active = TinyDriverActivity_.active.id;

    private static final int __ID_name = TinyDriverActivity_.name.id;

    private static final int __ID_driverRelationId = TinyDriverActivity_.driverRelationId.id;

    public TinyDriverActivityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TinyDriverActivity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TinyDriverActivity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TinyDriverActivity entity) {
        // Put the driver to-one target first if it requires it
        ToOne<Driver> driverToOne = entity.driverRelation;
        // Saving the target before the collect call lets getTargetId below return that target's
        // id.
        if (driverToOne != null && driverToOne.internalRequiresPutTarget()) {
            Cursor<Driver> targetCursor = getRelationTargetCursor(Driver.class);
            try {
                driverToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // A null name keeps property id 0, so its string slot is left unused.
        int __id2 = name != null ? __ID_name : 0;

        // The target id of driverRelation goes in the first long slot, and active is stored as 1
        // or 0 in the second.
        long insertedId = collect313311(cursor, entity.getId(), 3,
                __id2, name, 0, null,
                0, null, 0, null,
                __ID_driverRelationId, entity.driverRelation.getTargetId(),
                __ID_active, entity.isActive() ? 1 : 0,
                0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0);

        entity.setId(insertedId);

        attachEntity(entity);

        return insertedId;
    }

    private void attachEntity(TinyDriverActivity entity) {
        // boxStoreForEntities is the store this cursor serves; setting __boxStore ties the entity
        // to it after each put.
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<TinyDriverActivity> {
        @Override
        public Cursor<TinyDriverActivity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TinyDriverActivityCursor(tx, cursor, boxStore);
        }
    }

}
