// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<SOURCE> {
    Cursor<SOURCE> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
