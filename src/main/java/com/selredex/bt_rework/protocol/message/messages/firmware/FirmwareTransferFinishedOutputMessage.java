/*
 * Outbound message that closes a transfer by carrying a checksum byte array. CommandHelperImpl
 * maps it to ATFE.
 */
package com.selredex.bt_rework.protocol.message.messages.firmware;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

import java.util.Arrays;

public final class FirmwareTransferFinishedOutputMessage extends AbstractOutputMessage {

    private final byte[] mFirmwareChecksum;

    public FirmwareTransferFinishedOutputMessage(byte[] firmwareChecksum) {
        // Stores the caller's array reference without copying, and the getter hands back the same
        // array.
        mFirmwareChecksum = firmwareChecksum;
    }

    public final byte[] getFirmwareChecksum() {
        return mFirmwareChecksum;
    }

    @Override
    public final String toString() {
        return "FirmwareTransferFinishedOutputMessage{" +
                "FirmwareChecksum=" + Arrays.toString(mFirmwareChecksum) +
                "}";
    }
}
