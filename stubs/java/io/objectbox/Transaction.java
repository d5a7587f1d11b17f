// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;

/** One write operation of the in-memory store; the store's lock is held while it is used. */
public class Transaction {
    /**
     * ObjectBox's Transaction also commits, aborts and closes; this one only holds its store.
     */
    private final BoxStore store;

    @Internal
    public Transaction(BoxStore store) {
        this.store = store;
    }

    public BoxStore getStore() {
        return store;
    }
}
