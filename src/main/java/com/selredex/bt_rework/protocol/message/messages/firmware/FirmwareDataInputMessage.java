/*
 * Inbound reply to a data chunk. The success flag is fixed in the constructor, while offset and
 * error code start at zero. They are filled in afterwards through setters that return this, so
 * both can be chained straight after new.
 */
package com.selredex.bt_rework.protocol.message.messages.firmware;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

public final class FirmwareDataInputMessage extends AbstractInputMessage {

    private final boolean mSuccess;
    /**
     * Zero until setOffset is called, so a real offset of zero looks the same as one that was
     * never set.
     */
    private long mOffset;
    private long mErrorCode;

    public FirmwareDataInputMessage(boolean success) {
        mSuccess = success;
    }

    public final boolean isSuccess() {
        return mSuccess;
    }

    public final long getOffset() {
        return mOffset;
    }

    /**
     * Returns this rather than void, unlike the setters in the other input messages, to allow
     * chaining.
     */
    public final FirmwareDataInputMessage setOffset(long offset) {
        mOffset = offset;
        return this;
    }

    public final long getErrorCode() {
        return mErrorCode;
    }

    public final FirmwareDataInputMessage setErrorCode(long errorCode) {
        mErrorCode = errorCode;
        return this;
    }

    @Override
    public final String toString() {
        return "FirmwareDataInputMessage{" +
                "Success=" + mSuccess +
                ", Offset=" + mOffset +
                ", ErrorCode=" + mErrorCode +
                "}";
    }
}
