/*
 * ObjectBox cursor for CustomCarrier: the factory creates one per transaction and cursor handle,
 * getId reads the public id field through CustomCarrier_'s getter, and put writes both string
 * properties in one native call. Its property ids come from CustomCarrier_, so the two classes
 * must change together.
 */
package com.selredex.models.driver;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * @see CustomCarrier
 */
@SuppressWarnings("unused")
public final class CustomCarrierCursor extends Cursor<CustomCarrier> {
    @Internal
    static final class Factory implements CursorFactory<CustomCarrier> {
        @Override
        public Cursor<CustomCarrier> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CustomCarrierCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final CustomCarrier_.CustomCarrierIdGetter ID_GETTER = CustomCarrier_.__ID_GETTER;

    /**
     * Resolved at class load: companyName is property id 2 and usDotNumber is property id 3.
     */
    private final static int __ID_companyName = CustomCarrier_.companyName.id;
    private final static int __ID_usDotNumber = CustomCarrier_.usDotNumber.id;

    public CustomCarrierCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomCarrier_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CustomCarrier entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CustomCarrier entity) {
        String companyName = entity.getCompanyName();
        // Each null string goes out with id 0 so its slot stays empty, and each non-null one goes
        // out under its own id.
        int __id1 = companyName != null ? __ID_companyName : 0;
        String usDotNumber = entity.getUsDotNumber();
        int __id3 = usDotNumber != null ? __ID_usDotNumber : 0;

        long __assignedId = collect313311(cursor, entity.id, 3, __id1, companyName, __id3, usDotNumber,
                0, null, 0, null, 0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);
        // Writes the store's id back into the public field, so the caller's object keeps it.
        entity.id = __assignedId;
        return __assignedId;
    }
}
