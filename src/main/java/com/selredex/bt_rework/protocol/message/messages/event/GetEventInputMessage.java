/*
 * Immutable inbound reply that combines the inherited identified flag with a success flag. Both
 * are set once in the constructor.
 */
package com.selredex.bt_rework.protocol.message.messages.event;

import hugo.weaving.DebugLog;

public final class GetEventInputMessage extends IdentifiableEventInputMessage {

    @DebugLog
    public GetEventInputMessage(boolean isIdentified, boolean isSuccess) {
        super(isIdentified);
        mIsSuccess = isSuccess;
    }

    private final boolean mIsSuccess;

    public final boolean isSuccess() {
        return mIsSuccess;
    }

    /**
     * Both flags are printed, with the identified flag first.
     */
    @Override
    public final String toString() {
        return "GetEventInputMessage{" +
                "mIsIdentified=" + mIsIdentified +
                ", mIsSuccess=" + mIsSuccess +
                '}';
    }
}
