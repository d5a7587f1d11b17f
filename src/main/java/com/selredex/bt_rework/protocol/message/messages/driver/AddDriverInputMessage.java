/*
 * Immutable inbound reply holding a single success flag. The constructor sets it once, isSuccess
 * reads it and toString shows it for logging.
 */
package com.selredex.bt_rework.protocol.message.messages.driver;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import hugo.weaving.DebugLog;

public final class AddDriverInputMessage extends AbstractInputMessage {

    @DebugLog
    public AddDriverInputMessage(boolean success) {
        mSuccess = success;
    }

    private final boolean mSuccess;

    public final boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public final String toString() {
        return "AddDriverInputMessage{" +
                "Success=" + mSuccess +
                '}';
    }
}
