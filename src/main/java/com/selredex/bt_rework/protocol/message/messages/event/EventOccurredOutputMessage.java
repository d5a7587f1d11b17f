/*
 * Outbound message with no constructor arguments; its payload is always the constant string "OK",
 * so every instance carries the same value.
 */
package com.selredex.bt_rework.protocol.message.messages.event;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

public final class EventOccurredOutputMessage extends AbstractOutputMessage {

    public EventOccurredOutputMessage() {
        mOk = "OK";
    }

    private final String mOk;

    public final String getOk() {
        return mOk;
    }

    @Override
    public final String toString() {
        return "EventOccurredOutputMessage{" +
                "Ok='" + mOk + '\'' +
                '}';
    }
}
