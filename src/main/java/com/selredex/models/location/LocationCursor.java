/*
 * Writes Location objects into ObjectBox through native collect calls. put reads the getters,
 * turns the timestamp into text and sends the values in two calls; the second call returns the row
 * id, which is stored back on the entity. Location_ hands Factory to the store to build these
 * cursors.
 */
package com.selredex.models.location;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import org.joda.time.DateTime;

public final class LocationCursor extends Cursor<Location> {

    private static final Location_.LocationIdGetter ID_GETTER = Location_.__ID_GETTER;


    private final static int __ID_timestamp = Location_.timestamp.id;
    private final static int __ID_latitude = Location_.latitude.id;
    private final static int __ID_longitude = Location_.longitude.id;
    private final static int __ID_sent = Location_.sent.id;
    private final Location.DateTimeStringConverter timestampConverter = new Location.DateTimeStringConverter();

    public LocationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Location_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Location entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Location entity) {
        DateTime timestamp = entity.getTimestamp();
        // A slot id of 0 tells collect to skip the value, so a null timestamp is left unwritten
        // instead of being converted.
        int __id1 = timestamp != null ? __ID_timestamp : 0;
        String timestamp2 = __id1 != 0 ? timestampConverter.convertToDatabaseValue(timestamp) : null;

        collect313311(cursor, 0, PUT_FLAG_FIRST, __id1, timestamp2, 0, null, 0, null, 0, null, __ID_sent, entity.isSent() ? 1 : 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, __ID_latitude, entity.getLatitude(), 0, 0);
        // Only this closing call carries entity.id and PUT_FLAG_COMPLETE. For a new object with id
        // 0 the store assigns an id, which is written into entity.id and returned.
        return entity.id = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, __ID_longitude, entity.getLongitude(), 0, 0);
    }

    @Internal
    static final class Factory implements CursorFactory<Location> {
        @Override
        public Cursor<Location> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LocationCursor(tx, cursor, boxStore);
        }
    }
}
