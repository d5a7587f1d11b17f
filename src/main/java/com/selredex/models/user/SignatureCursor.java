/*
 * Stores Signature entities in ObjectBox with a single native call flagged both PUT_FLAG_FIRST and
 * PUT_FLAG_COMPLETE, since the one string needs only one string slot. Property ids come from
 * Signature_. The assigned id is written into the entity's public id field. The nested Factory is
 * what Signature_ uses to create these cursors.
 */
package com.selredex.models.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final
class SignatureCursor extends Cursor<Signature> {
    private final static Signature_.SignatureIdGetter ID_GETTER = Signature_.__ID_GETTER;

    private final static int __ID_driverId = Signature_.driverId.id;
    private final static int __ID_data = Signature_.data.id;
    private final static int __ID_version = Signature_.version.id;

    public SignatureCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Signature_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Signature entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Signature entity) {
        String data = entity.getData();
        int __id2 = data != null ? __ID_data : 0;

        Long driverId = entity.getDriverId();
        // driverId is a nullable Long; when it is null the id slot becomes 0, and the ternary
        // below passes 0 instead of unboxing null, which would throw.
        int __id1 = driverId != null ? __ID_driverId : 0;

        // The data string takes the first string slot; driverId and version take the first two
        // long slots, and an entity id of 0 lets the store assign one.
        long __assignedId = collect313311(
                cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, data,
                0, null, 0, null, 0, null,
                __id1, __id1 != 0 ? driverId : 0,
                __ID_version, entity.getVersion(),
                0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        entity.id = __assignedId;

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Signature> {
        @Override
        public Cursor<Signature> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SignatureCursor(tx, cursor, boxStore);
        }
    }
}
