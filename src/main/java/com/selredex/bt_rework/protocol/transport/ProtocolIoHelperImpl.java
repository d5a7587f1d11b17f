/*
 * Writes bytes unchanged and reads one carriage-return-terminated packet per call, byte by byte.
 */
package com.selredex.bt_rework.protocol.transport;

import android.support.annotation.NonNull;

import hugo.weaving.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ProtocolIoHelperImpl implements ProtocolIoHelper {

    @Override
    @DebugLog
    public final void write(final @NonNull OutputStream os, final @NonNull byte[] data) throws IOException {
        os.write(data);
    }

    @NonNull
    @Override
    @DebugLog
    public final byte[] read(final @NonNull InputStream is) throws IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        while (true) {
            final int x = is.read();
            // End of stream before a terminator discards the partial packet as an error.
            if (x == -1) {
                throw new IOException("Unexpected end of stream");
            }

            baos.write(x & 0xff);

            if (x == '\r') break;
            // packet too long: terminate it artificially
            if (baos.size() == 4095) {
                // After 4095 bytes with no '\r', one is appended, so every result ends in '\r' and
                // holds at most 4096 bytes; input O, K, '\r' yields 3 bytes.
                baos.write('\r');
                break;
            }
        }

        return baos.toByteArray();
    }

}
