/*
 * Serves a firmware image in byte chunks, together with its hash, name, size, version and auth key
 * as strings.
 */
package com.selredex.bt_rework.protocol.utils;

import android.support.annotation.Nullable;

public interface FirmwareProvider {

    @Nullable
    byte[] getChunk(int offset, int length);

    String getAuthKey();

    String getHash();

    String getName();

    String getSize();

    String getVersion();
}
