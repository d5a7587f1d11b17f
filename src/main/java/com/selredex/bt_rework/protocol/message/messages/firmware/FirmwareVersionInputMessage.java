/*
 * Immutable inbound message holding one firmware version value. The value is set in the
 * constructor, returned unchanged by the getter and printed by toString, with no range check
 * applied.
 */
package com.selredex.bt_rework.protocol.message.messages.firmware;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

public final class FirmwareVersionInputMessage extends AbstractInputMessage {

    private final long mFirmwareVersion;

    public FirmwareVersionInputMessage(long firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
    }

    public final long getFirmwareVersion() {
        return mFirmwareVersion;
    }

    @Override
    public final String toString() {
        return "FirmwareVersionInputMessage{" +
                "FirmwareVersion=" + mFirmwareVersion +
                "}";
    }
}
