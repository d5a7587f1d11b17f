/*
 * Inbound reply to the end of a transfer. It holds a success flag from the constructor and an
 * error code that is zero until setErrorCode assigns it. toString shows both values.
 */
package com.selredex.bt_rework.protocol.message.messages.firmware;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

public final class FirmwareTransferFinishedInputMessage extends AbstractInputMessage {

    private final boolean mSuccess;
    /**
     * Mutable, unlike mSuccess, so it can be assigned after construction.
     */
    private long mErrorCode;

    public FirmwareTransferFinishedInputMessage(boolean success) {
        mSuccess = success;
    }

    public final boolean isSuccess() {
        return mSuccess;
    }

    public final long getErrorCode() {
        return mErrorCode;
    }

    public final void setErrorCode(long errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public final String toString() {
        return "FirmwareTransferFinishedInputMessage{" +
                "Success=" + mSuccess +
                ", ErrorCode=" + mErrorCode +
                "}";
    }
}
