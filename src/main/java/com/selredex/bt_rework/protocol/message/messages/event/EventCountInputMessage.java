/*
 * Immutable inbound reply that carries an event count, an identified flag held by the base class
 * and an optional timestamp. The two constructors differ only in whether a timestamp is supplied.
 */
package com.selredex.bt_rework.protocol.message.messages.event;

import com.selredex.bt_rework.protocol.utils.Utils;

import hugo.weaving.DebugLog;

public final class EventCountInputMessage extends IdentifiableEventInputMessage {

    /**
     * Without a timestamp argument the field is set to 0, which toString treats as absent.
     */
    @DebugLog
    public EventCountInputMessage(boolean isIdentified, long eventCount) {
        super(isIdentified);
        mEventCount = eventCount;
        mTimestamp = 0;
    }

    @DebugLog
    public EventCountInputMessage(boolean isIdentified, long timestamp, long eventCount) {
        super(isIdentified);
        mTimestamp = timestamp;
        mEventCount = eventCount;
    }

    private final long mEventCount;
    private final long mTimestamp;

    public final long getEventCount() {
        return mEventCount;
    }

    public final long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Validity is decided by Utils.isValidTimestamp, not by a plain comparison with 0.
     */
    public final boolean hasTimestamp() {
        return Utils.isValidTimestamp(mTimestamp);
    }

    /**
     * The timestamp is left out only when it is exactly 0, so (true, 0, 5) prints
     * IsIdentified=true, EventCount=5 and nothing else.
     */
    @Override
    public String toString() {
        return "EventCountInputMessage{" +
                "IsIdentified=" + mIsIdentified +
                (mTimestamp == 0 ? "" : ", Timestamp=" + mTimestamp) +
                ", EventCount=" + mEventCount +
                '}';
    }
}
