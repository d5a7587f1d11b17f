/*
 * Immutable inbound message that describes one event by three long values: timestamp, event origin
 * and sequence value. All three are fixed in the constructor and exposed through getters.
 */
package com.selredex.bt_rework.protocol.message.messages.event;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import hugo.weaving.DebugLog;

public final class EventInputMessage extends AbstractInputMessage {

    /**
     * The values are stored without range checks, so zero or negative numbers pass through
     * unchanged.
     */
    @DebugLog
    public EventInputMessage(long timeStamp, long eventOrigin, long sequenceValue) {
        mTimeStamp = timeStamp;
        mEventOrigin = eventOrigin;
        mSequenceValue = sequenceValue;
    }

    private final long mTimeStamp;
    private final long mEventOrigin;
    private final long mSequenceValue;

    public final long getTimeStamp() {
        return mTimeStamp;
    }

    public final long getEventOrigin() {
        return mEventOrigin;
    }

    public final long getSequenceValue() {
        return mSequenceValue;
    }

    /**
     * Each long is added in decimal form through string concatenation, in the same order as the
     * constructor's parameters.
     */
    @Override
    public final String toString() {
        return "GetEventInputMessage{" +
                ", TimeStamp=" + mTimeStamp +
                ", EventOrigin=" + mEventOrigin +
                ", SequenceValue=" + mSequenceValue +
                '}';
    }
}
