/*
 * Inbound reply to the start of a transfer. It holds a success flag set in the constructor and an
 * error code that defaults to zero until setErrorCode is called. toString reports both.
 */
package com.selredex.bt_rework.protocol.message.messages.firmware;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

public final class FirmwareTransferBeginInputMessage extends AbstractInputMessage {

    private final boolean mSuccess;
    /**
     * Left non-final so the error code can be attached after the object is built.
     */
    private long mErrorCode;

    public FirmwareTransferBeginInputMessage(boolean success) {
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
        return "FirmwareTransferBeginInputMessage{" +
                "Success=" + mSuccess +
                ", ErrorCode=" + mErrorCode +
                "}";
    }
}
