/*
 * Immutable inbound message that carries one event count as a long. The constructor sets it and
 * getEventCount returns it.
 */
package com.selredex.bt_rework.protocol.message.messages.event;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import hugo.weaving.DebugLog;

public final class EventOccurredInputMessage extends AbstractInputMessage {

    @DebugLog
    public EventOccurredInputMessage(long eventCount) {
        mEventCount = eventCount;
    }

    private final long mEventCount;

    public final long getEventCount() {
        return mEventCount;
    }

    @Override
    public final String toString() {
        return "EventOccurredInputMessage{" +
                "EventCount=" + mEventCount +
                '}';
    }
}
