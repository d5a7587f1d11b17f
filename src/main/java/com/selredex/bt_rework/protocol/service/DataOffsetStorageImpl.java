/*
 * Persists a single version and offset pair in Hawk under two fixed keys. saveOffset overwrites
 * both, so only the latest pair survives, and clear deletes both.
 */
package com.selredex.bt_rework.protocol.service;

import com.orhanobut.hawk.Hawk;

import hugo.weaving.DebugLog;

public final class DataOffsetStorageImpl implements DataOffsetStorage {

    private static final String KEY_FW_VERSION = "KEY_FW_VERSION";
    private static final String KEY_FW_OFFSET = "KEY_FW_OFFSET";

    @DebugLog @Override
    public final boolean hasOffset(long version) {
        // With nothing saved, the stored version reads as 0, so only hasOffset(0) returns true in
        // that state.
        return Hawk.<Long>get(KEY_FW_VERSION, 0L) == version;
    }

    @DebugLog @Override
    public final long getOffset() {
        // Returns 0 when no offset has been saved.
        return Hawk.<Long>get(KEY_FW_OFFSET, 0L);
    }

    @DebugLog @Override
    public final void saveOffset(final long version, long offset) {
        Hawk.put(KEY_FW_VERSION, version);
        Hawk.put(KEY_FW_OFFSET, offset);
    }

    @DebugLog @Override
    public final void clear() {
        Hawk.delete(KEY_FW_VERSION);
        Hawk.delete(KEY_FW_OFFSET);
    }
}
