/*
 * Outbound chunk of firmware bytes, tagged with the offset they belong at. CommandHelperImpl maps
 * it to ATFD.
 */
package com.selredex.bt_rework.protocol.message.messages.firmware;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

import java.util.Arrays;

public final class FirmwareDataOutputMessage extends AbstractOutputMessage {

    private final long mOffset;
    private final byte[] mFirmwareData;

    public FirmwareDataOutputMessage(long offset, byte[] firmwareData) {
        mOffset = offset;
        // The array reference is stored as given, and getFirmwareData returns that same reference,
        // so later changes to the caller's array show up in this message. toString prints every
        // byte via Arrays.toString, so a large chunk gives a long string.
        mFirmwareData = firmwareData;
    }

    public final long getOffset() {
        return mOffset;
    }

    public final byte[] getFirmwareData() {
        return mFirmwareData;
    }

    @Override
    public final String toString() {
        return "FirmwareDataOutputMessage{" +
                "Offset=" + mOffset +
                ", FirmwareData=" + Arrays.toString(mFirmwareData) +
                "}";
    }
}
