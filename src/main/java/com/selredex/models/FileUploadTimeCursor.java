/*
 * ObjectBox cursor for FileUploadTime: the factory creates one per transaction and cursor handle,
 * and put sends the file name and update time to the store in one native call. The property ids
 * and the id getter come from FileUploadTime_, so the two classes must change together.
 */
package com.selredex.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * @see FileUploadTime
 */
@SuppressWarnings("unused")
public final class FileUploadTimeCursor extends Cursor<FileUploadTime> {
    @Internal
    static final class Factory implements CursorFactory<FileUploadTime> {
        @Override
        public Cursor<FileUploadTime> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FileUploadTimeCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final FileUploadTime_.FileUploadTimeIdGetter ID_GETTER = FileUploadTime_.__ID_GETTER;

    /**
     * Resolved once at class load: fileName is property id 2 and updatedAt is property id 3, as
     * declared in FileUploadTime_.
     */
    private final static int __ID_fileName = FileUploadTime_.fileName.id;
    private final static int __ID_updatedAt = FileUploadTime_.updatedAt.id;

    public FileUploadTimeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FileUploadTime_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FileUploadTime entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FileUploadTime entity) {
        String fileName = entity.getFileName();
        // A null name goes out with property id 0, leaving that slot empty, while the primitive
        // updatedAt is always sent under its own id.
        int __id1 = fileName != null ? __ID_fileName : 0;
        long updatedAt = entity.getUpdatedAt();
        int __id3 = __ID_updatedAt;

        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, fileName, 0, null,
                0, null, 0, null, __id3, updatedAt, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);
        // Writes back the id the store returned, so a new entity holds its id after its first put.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
