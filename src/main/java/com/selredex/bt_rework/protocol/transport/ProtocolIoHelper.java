/*
 * Abstracts byte I/O over raw streams: one call writes bytes to a stream, and the other blocks and
 * returns one packet read from a stream.
 */
package com.selredex.bt_rework.protocol.transport;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ProtocolIoHelper {

    void write(final @NonNull OutputStream os, final @NonNull byte[] data) throws IOException;

    @NonNull
    byte[] read(final @NonNull InputStream is) throws IOException;

}
