/*
 * Writes TinyDriver entities into an ObjectBox store through a native cursor. Each put first
 * stores the related Driver when its ToOne asks for that, then hands the string properties and
 * then the numeric properties to the native cursor in two collect calls. It writes the returned id
 * back into the entity and attaches the store. Property ids come from the TinyDriver_ metadata,
 * which also holds the nested Factory that builds this cursor.
 */
package com.selredex.models.driver;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox generated code.
 */
public final class TinyDriverCursor extends Cursor<TinyDriver> {
    /**
     * Property ids are cached once from TinyDriver_, where version is 2, firstName 3, lastName 4,
     * licenseNumber 5, licenseState 6 and driverRelationId 7; these numbers tell the native calls
     * which slot each value fills.
     */
    private final static TinyDriver_.TinyDriverIdGetter   ID_GETTER              = TinyDriver_.__ID_GETTER;
    private final static int                              __ID_version           = TinyDriver_.version.id;
    private final static int                              __ID_firstName         = TinyDriver_.firstName.id;
    private final static int                              __ID_lastName          = TinyDriver_.lastName.id;
    private final static int                              __ID_licenseNumber     = TinyDriver_.licenseNumber.id;
    private final static int                              __ID_licenseState      = TinyDriver_.licenseState.id;
    private final static int                              __ID_driverRelationId  = TinyDriver_.driverRelationId.id;
    public TinyDriverCursor(
            Transaction transaction,
            long        cursor,
            BoxStore    boxStoreForEntities) {
        super(transaction, cursor, TinyDriver_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(TinyDriver entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TinyDriver entity) {
        ToOne<Driver> driverRelation = entity.driverRelation;
        // The related Driver is stored first, so its id exists by the time getTargetId is read
        // below; the relation cursor is closed in finally even when that put throws.
        if (driverRelation != null && driverRelation.internalRequiresPutTarget()) {
            Cursor<Driver> driverRelationCursor = getRelationTargetCursor(Driver.class);
            try {
                driverRelation.internalPutTarget(driverRelationCursor);
            } finally {
                driverRelationCursor.close();
            }
        }
        String firstName = entity.getFirstName();
        // A null string is sent with 0 in place of its property id, so that slot carries no value;
        // for example a null lastName gives __id4 = 0 instead of 4.
        int __id3 = firstName != null ? __ID_firstName : 0;
        String lastName = entity.getLastName();
        int __id4 = lastName != null ? __ID_lastName : 0;
        String licenseNumber = entity.getLicenseNumber();
        int __id5 = licenseNumber != null ? __ID_licenseNumber : 0;
        String licenseState = entity.getLicenseState();
        int __id6 = licenseState != null ? __ID_licenseState : 0;

        // first put carries the strings, the second completes the entity
        collect400000(cursor, 0, 1,
                __id3, firstName, __id4, lastName, __id5, licenseNumber, __id6, licenseState);
        // This call passes the entity's current id and gets back the id the store uses for the
        // record; the four string slots are left empty here, and the relation target id and
        // version fill the numeric slots.
        long id1 = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_driverRelationId, entity.driverRelation.getTargetId(), __ID_version,
                entity.getVersion(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The entity keeps the id the store returned, so the object in memory and the stored
        // record share one id.
        entity.setId(id1);
        attachEntity(entity);
        return id1;
    }

    /**
     * Gives the entity a reference to the store this cursor was created with.
     */
    private void attachEntity(TinyDriver entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<TinyDriver> {
        @Override
        public Cursor<TinyDriver> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TinyDriverCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
