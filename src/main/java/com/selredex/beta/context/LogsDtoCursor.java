/*
 * Writes LogsDto objects into ObjectBox. put reads each nullable field and passes it, with its
 * property id, to the native collect call. It then stores the id that call returns back on the
 * entity. Factory lets LogsDto_ hand this cursor type to the store.
 */
package com.selredex.beta.context;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class LogsDtoCursor extends Cursor<LogsDto> {
    private static final LogsDto_.LogsDtoIdGetter ID_GETTER = LogsDto_.__ID_GETTER;

    private static final int __ID_enabled = LogsDto_.enabled.id;
    private static final int __ID_upload = LogsDto_.upload.id;
    private static final int __ID_rotationInSecs = LogsDto_.rotationInSecs.id;
    private static final int __ID_keepAliveInSecs = LogsDto_.keepAliveInSecs.id;

    public LogsDtoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LogsDto_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LogsDto entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(LogsDto entity) {
        Long rotationInSecs = entity.rotationInSecs;
        // Passing 0 as the property id tells collect to skip that slot, so a null field gets no
        // stored value and the number beside it is only a placeholder.
        int __id5 = rotationInSecs != null ? __ID_rotationInSecs : 0;
        Long keepAliveInSecs = entity.keepAliveInSecs;
        int __id6 = keepAliveInSecs != null ? __ID_keepAliveInSecs : 0;
        Boolean enabled = entity.enabled;
        int __id2 = enabled != null ? __ID_enabled : 0;
        Boolean upload = entity.upload;
        int __id3 = upload != null ? __ID_upload : 0;

		// Booleans are passed as 1 or 0. For example, with enabled = true and upload = null, the
		// enabled slot receives 1, while upload receives property id 0 and value 0.
		long __assignedId = collect004000(cursor, entity.id, 3, __id5, __id5 != 0 ? rotationInSecs : 0, __id6, __id6 != 0 ? keepAliveInSecs : 0, __id2, __id2 != 0 && enabled ? 1 : 0, __id3, __id3 != 0 && upload ? 1 : 0);
        // Writing back the returned id ties the object to its stored record for later puts.
        entity.id = __assignedId;
        return __assignedId;
    }


    @Internal
    static final class Factory implements CursorFactory<LogsDto> {
        @Override
        public Cursor<LogsDto> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LogsDtoCursor(tx, cursor, boxStore);
        }
    }
}
