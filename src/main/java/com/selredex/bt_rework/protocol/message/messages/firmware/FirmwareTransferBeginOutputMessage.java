/*
 * Outbound request that opens a transfer. It is built with an update flow from
 * ProtocolServiceFirmwareUpdate and the total firmware size, and both stay fixed. The firmware
 * version is optional state set later and reads as zero until setFirmwareVersion is called.
 * CommandHelperImpl maps this type to ATFB, and toString prints all three values.
 */
package com.selredex.bt_rework.protocol.message.messages.firmware;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;
import com.selredex.bt_rework.protocol.service.ProtocolServiceFirmwareUpdate;

public final class FirmwareTransferBeginOutputMessage extends AbstractOutputMessage {

    private final ProtocolServiceFirmwareUpdate.UpdateFlow mUpdateFlow;
    private final long mFirmwareSize;
    /**
     * Non-final and zero by default, unlike the two constructor fields, so a version must be set
     * before the message is handed on if one is wanted.
     */
    private long mFirmwareVersion;

    public FirmwareTransferBeginOutputMessage(ProtocolServiceFirmwareUpdate.UpdateFlow updateFlow, long firmwareSize) {
        mUpdateFlow = updateFlow;
        mFirmwareSize = firmwareSize;
    }

    public final ProtocolServiceFirmwareUpdate.UpdateFlow getUpdateFlow() {
        return mUpdateFlow;
    }

    public final long getFirmwareSize() {
        return mFirmwareSize;
    }

    public final long getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public final void setFirmwareVersion(long firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
    }

    @Override
    public final String toString() {
        return "FirmwareTransferBeginOutputMessage{" +
                "UpdateFlow=" + mUpdateFlow +
                ", FirmwareSize=" + mFirmwareSize +
                ", FirmwareVersion=" + mFirmwareVersion +
                "}";
    }
}
