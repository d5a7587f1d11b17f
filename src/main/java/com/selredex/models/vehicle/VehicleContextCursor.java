/*
 * Saves VehicleContext objects through ObjectBox. put first stores any linked TinyVehicle or Eld
 * that still needs saving. It then converts the timestamp to a long and writes the fields in two
 * native calls. The first call starts the put with the measurements and latitude, and the second
 * completes it with the relation ids and longitude. The assigned id is copied back, and the store
 * handle is attached to the context.
 */
package com.selredex.models.vehicle;

import com.selredex.models.Eld;
import com.selredex.utils.converters.DateTimeLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;

public final class VehicleContextCursor extends Cursor<VehicleContext> {
    private static final VehicleContext_.VehicleContextIdGetter ID_GETTER = VehicleContext_.__ID_GETTER;

    // Constants for easy access to properties
    private final static int __ID_timestamp = VehicleContext_.timestamp.id;
    private final static int __ID_engineHours = VehicleContext_.engineHours.id;
    private final static int __ID_odometer = VehicleContext_.odometer.id;
    private final static int __ID_latitude = VehicleContext_.latitude.id;
    private final static int __ID_longitude = VehicleContext_.longitude.id;
    private final static int __ID_vehicleId = VehicleContext_.vehicleId.id;
    private final static int __ID_eldId = VehicleContext_.eldId.id;


    /**
     * Each cursor keeps its own converter to turn the DateTime into the long value the store
     * holds.
     */
    private final DateTimeLongConverter timestampConverter = new DateTimeLongConverter();

    public VehicleContextCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VehicleContext_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VehicleContext entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(VehicleContext entity) {
        ToOne<TinyVehicle> vehicle = entity.vehicle;
        // A linked TinyVehicle that itself needs storing is put first through a TinyVehicle
        // cursor, so getTargetId below returns its real id. finally closes that cursor even if the
        // put fails.
        if (vehicle != null && vehicle.internalRequiresPutTarget()) {
            Cursor<TinyVehicle> targetCursor = getRelationTargetCursor(TinyVehicle.class);
            try {
                vehicle.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Eld> eld = entity.eld;
        // Same step for the Eld link, through a cursor for Eld.
        if (eld != null && eld.internalRequiresPutTarget()) {
            Cursor<Eld> targetCursor = getRelationTargetCursor(Eld.class);
            try {
                eld.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        DateTime timestamp = entity.getTimestamp();
        // A null timestamp gets property id 0, so its slot is skipped and the converter is never
        // called.
        int __id = timestamp != null ? __ID_timestamp : 0;
        // The first native call below opens the put with key 0 and only PUT_FLAG_FIRST_PROPERTY.
        // It sends timestamp, engineHours and odometer in long slots and latitude in a float slot.
        long __daycon = __id != 0 ? timestampConverter.convertToDatabaseValue(timestamp) : 0L;


        // Properties are written in two native calls; the second one completes the put and returns the id
        collect313311(cursor, 0, PUT_FLAG_FIRST_PROPERTY,
        		0, null, 0, null, 0, null,
        		0, null, 
        		__id, __daycon, __ID_engineHours, entity.getEngineHours(), __ID_odometer, entity.getOdometer(), 0, 0, 0, 0, 0, 0,
        		__ID_latitude, entity.getLatitude(), 0, 0);


        // This call finishes the put with entity.id, which is 0 for a new context. It sends the
        // TinyVehicle and Eld target ids in long slots and longitude in a float slot, with all
        // other slots zero.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null,
                0, null, 
                __ID_vehicleId, entity.vehicle.getTargetId(), __ID_eldId, entity.eld.getTargetId(), 
                0, 0, 0, 0, 0, 0, 0, 0,
                __ID_longitude, entity.getLongitude(), 0, 0);

        entity.id = __assignedId;
        // Gives the context this cursor's store handle, which its ToOne links use to resolve
        // targets later.
        attachEntity(entity);
        return __assignedId;
    }

    /**
     * Internal only, please refer to generated methods.
     */
    private void attachEntity(VehicleContext entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * @see io.objectbox.annotation.apihint.Internal
     */
    @Internal
    static final class Factory implements CursorFactory<VehicleContext> {
        @Override
        public Cursor<VehicleContext> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VehicleContextCursor(tx, cursor, boxStore);
        }
    }
}
