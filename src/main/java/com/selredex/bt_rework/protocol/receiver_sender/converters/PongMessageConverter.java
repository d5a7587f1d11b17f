/*
 * Pong carries no parameters in either direction: inbound params are never read, and outbound
 * produces an empty list.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters;

import com.selredex.bt_rework.protocol.message.messages.PongInputMessage;
import com.selredex.bt_rework.protocol.message.messages.PongOutputMessage;

import hugo.weaving.DebugLog;

import java.util.Collections;
import java.util.List;

public final class PongMessageConverter extends AbstractMessageConverter<PongInputMessage, PongOutputMessage> {

    @Override
    @DebugLog
    public final PongInputMessage convert(List<String> params) {
        // The params list is not read, so any list, including an empty one, yields a new
        // PongInputMessage.
        return new PongInputMessage();
    }

    @Override
    @DebugLog
    public final List<String> convert(PongOutputMessage output) {
        // Collections.emptyList() is immutable, so callers must not try to append to the result.
        return Collections.emptyList();
    }

}
