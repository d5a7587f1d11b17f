/*
 * Shared byte-level framing values and the connection UUID for the protocol; abstract, so it
 * cannot be instantiated directly.
 */
package com.selredex.bt_rework.protocol;

import java.util.UUID;

/** Protocol constants */
public abstract class Constants {

    /** Carriage return. */
    public static final byte EOL = 0x0D;
    /**
     * Single space byte placed between tokens.
     */
    public static final byte TOKEN_SEPARATOR = ' ';

    public static final int READ_BYTES_LIMIT = 4096;

    /** Bluetooth protocol UUID. */
    public static final UUID BT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
}
