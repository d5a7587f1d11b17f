/*
 * Immutable outbound message that pairs the inherited identified flag with a single time value.
 * Both are set in the constructor.
 */
package com.selredex.bt_rework.protocol.message.messages.event;

import hugo.weaving.DebugLog;

public final class EventCountOutputMessage extends IdentifiableEventOutputMessage {

    @DebugLog
    public EventCountOutputMessage(boolean isIdentified, long time) {
        super(isIdentified);

        mTime = time;
    }

    private final long mTime;

    public final long getTime() {
        return mTime;
    }

    /**
     * Only the time is printed here, not the inherited identified flag.
     */
    @Override
    public final String toString() {
        return "EventCountOutputMessage{" +
                "Time=" + mTime +
                '}';
    }
}
