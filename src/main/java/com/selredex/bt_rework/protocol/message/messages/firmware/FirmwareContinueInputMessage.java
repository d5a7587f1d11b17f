/*
 * Immutable inbound message carrying a firmware version and an offset, both set once in the
 * constructor and returned unchanged by the getters. Nothing here checks the offset against a size
 * or range, so callers must validate it.
 */
package com.selredex.bt_rework.protocol.message.messages.firmware;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

public final class FirmwareContinueInputMessage extends AbstractInputMessage {

    private final long mFirmwareVersion;
    private final long mOffset;

    public FirmwareContinueInputMessage(long firmwareVersion, long offset) {
        mFirmwareVersion = firmwareVersion;
        mOffset = offset;
    }

    public final long getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public final long getOffset() {
        return mOffset;
    }

    @Override
    public final String toString() {
        return "FirmwareContinueInputMessage{" +
                "FirmwareVersion=" + mFirmwareVersion +
                ", Offset=" + mOffset +
                "}";
    }
}
