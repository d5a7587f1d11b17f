/*
 * Immutable inbound reply holding a single success flag, set once in the constructor and returned
 * by isSuccess.
 */
package com.selredex.bt_rework.protocol.message.messages.driver;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import hugo.weaving.DebugLog;

public final class DriverLoginInputMessage extends AbstractInputMessage {

    @DebugLog
    public DriverLoginInputMessage(boolean success) {
        mSuccess = success;
    }

    private final boolean mSuccess;

    public final boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public final String toString() {
        return "DriverLoginInputMessage{" +
                "Success=" + mSuccess +
                '}';
    }
}
