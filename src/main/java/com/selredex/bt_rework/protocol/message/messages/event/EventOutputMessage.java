package com.selredex.bt_rework.protocol.message.messages.event;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

/**
 * Outbound event message with no fields; toString returns a fixed string.
 */
public final class EventOutputMessage extends AbstractOutputMessage {
    @Override
    public final String toString() {
        return "NOT USED: EventOutputMessage{}";
    }
}
