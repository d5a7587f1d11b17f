/*
 * Immutable outbound message that carries a timestamp and an event number along with the inherited
 * identified flag. The constructor passes the flag to the base class first, as Java requires.
 */
package com.selredex.bt_rework.protocol.message.messages.event;

import hugo.weaving.DebugLog;

public final class GetEventOutputMessage extends IdentifiableEventOutputMessage {

    @DebugLog
    public GetEventOutputMessage(boolean isIdentified, long timeStamp, long eventNumber) {
        super(isIdentified);

        mTimeStamp = timeStamp;
        mEventNumber = eventNumber;
    }

    /**
     * Both values are final and stored without validation.
     */
    private final long mTimeStamp;
    private final long mEventNumber;

    public final long getTimeStamp() {
        return mTimeStamp;
    }

    public final long getEventNumber() {
        return mEventNumber;
    }

    /**
     * Unlike EventCountOutputMessage, this toString also includes the identified flag.
     */
    @Override
    public final String toString() {
        return "GetEventOutputMessage{" +
                "TimeStamp=" + mTimeStamp +
                ", EventNumber=" + mEventNumber +
                ", IsIdentified=" + mIsIdentified +
                '}';
    }
}
