/*
 * Saves TinyVehicle objects through ObjectBox. put first stores any linked Eld or Driver that
 * still needs saving, so their ids exist. It then writes the nullable strings in one native call.
 * A second call carries the remaining string, the relation target ids and the int fields, and
 * finishes the put. The returned id is set back on the vehicle, and the store handle is attached
 * to it.
 */
package com.selredex.models.vehicle;

import com.selredex.models.Eld;
import com.selredex.models.driver.Driver;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class TinyVehicleCursor extends Cursor<TinyVehicle> {
    private static final TinyVehicle_.TinyVehicleIdGetter ID_GETTER = TinyVehicle_.__ID_GETTER;

    // Constants for easy access to properties
    private final static int __ID_name = TinyVehicle_.name.id;
    private final static int __ID_version = TinyVehicle_.version.id;
    private final static int __ID_vin = TinyVehicle_.vin.id;
    private final static int __ID_year = TinyVehicle_.year.id;
    private final static int __ID_manufacturer = TinyVehicle_.manufacturer.id;
    private final static int __ID_model = TinyVehicle_.model.id;
    private final static int __ID_odometerType = TinyVehicle_.odometerType.id;
    private final static int __ID_eldRelationId = TinyVehicle_.eldRelationId.id;
    private final static int __ID_driverRelationId = TinyVehicle_.driverRelationId.id;

    public TinyVehicleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TinyVehicle_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TinyVehicle entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TinyVehicle entity) {
        ToOne<Eld> eldRelation = entity.eldRelation;
        // When the linked Eld itself must be stored first, it is put through a cursor for Eld.
        // That gives it an id before getTargetId is read below. finally closes that cursor even if
        // the put throws.
        if (eldRelation != null && eldRelation.internalRequiresPutTarget()) {
            Cursor<Eld> targetCursor = getRelationTargetCursor(Eld.class);
            try {
                eldRelation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Driver> driverRelation = entity.driverRelation;
        // Same step for the Driver link, using a separate cursor for Driver.
        if (driverRelation != null && driverRelation.internalRequiresPutTarget()) {
            Cursor<Driver> targetCursor = getRelationTargetCursor(Driver.class);
            try {
                driverRelation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // A null string gets property id 0, which leaves its slot unused, so the null is never
        // written. For example, a vehicle with no vin sends 0, null in that slot.
        int __id = name != null ? __ID_name : 0;
        String vin = entity.getVin();
        int __id2 = vin != null ? __ID_vin : 0;
        String manufacturer = entity.getManufacturer();
        int __id3 = manufacturer != null ? __ID_manufacturer : 0;
        String model = entity.getModel();
        // The first native call takes exactly these four string slots. It passes key 0 and only
        // PUT_FLAG_FIRST_PROPERTY, so it starts the put without finishing it.
        int __id4 = model != null ? __ID_model : 0;

        // Properties are written in two native calls; the second one completes the put and returns the id
        collect400000(cursor, 0, PUT_FLAG_FIRST_PROPERTY,
        		__id, name, __id2, vin, __id3, manufacturer, __id4, model);

        String odometerType = entity.getOdometerType();
        int __id5 = odometerType != null ? __ID_odometerType : 0;

        // This call carries PUT_FLAG_COMPLETE and the caller-chosen id from getId(). odometerType
        // fills the first of four string slots. Two long slots hold the Eld and Driver target ids,
        // then version and year go into int slots, and every other slot is zero.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, odometerType, 0, null, 0, null, 0, null,
                __ID_eldRelationId, entity.eldRelation.getTargetId(), __ID_driverRelationId, entity.driverRelation.getTargetId(),
                __ID_version, entity.getVersion(), __ID_year, entity.getYear(), 0, 0, 0, 0, 0, 0, 0, 0);
        // The id is set back before attaching, so the vehicle holds whatever id the store
        // confirmed.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    /**
     * Internal only, please refer to generated methods.
     */
    private void attachEntity(TinyVehicle entity) {
        // Gives the vehicle this cursor's store handle, which its ToOne links use when resolving
        // targets later.
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * @see io.objectbox.annotation.apihint.Internal
     */
    @Internal
    static final class Factory implements CursorFactory<TinyVehicle> {
        @Override
        public Cursor<TinyVehicle> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TinyVehicleCursor(tx, cursor, boxStore);
        }
    }
}
