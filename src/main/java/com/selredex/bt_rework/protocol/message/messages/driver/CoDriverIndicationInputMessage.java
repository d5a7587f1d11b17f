/*
 * Immutable inbound reply holding one success flag. The flag is fixed in the constructor and read
 * back through isSuccess.
 */
package com.selredex.bt_rework.protocol.message.messages.driver;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import hugo.weaving.DebugLog;

public final class CoDriverIndicationInputMessage extends AbstractInputMessage {

    @DebugLog
    public CoDriverIndicationInputMessage(boolean isSuccess) {
        mIsSuccess = isSuccess;
    }

    private final boolean mIsSuccess;

    public final boolean isSuccess() {
        return mIsSuccess;
    }

    @Override
    public final String toString() {
        return "CoDriverIndicationInputMessage{" +
                "IsSuccess=" + mIsSuccess +
                '}';
    }
}
