/*
 * Ping carries no parameters in either direction: inbound params are never read, and outbound
 * produces an empty list.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters;

import com.selredex.bt_rework.protocol.message.messages.PingInputMessage;
import com.selredex.bt_rework.protocol.message.messages.PingOutputMessage;

import hugo.weaving.DebugLog;

import java.util.Collections;
import java.util.List;

public final class PingMessageConverter extends AbstractMessageConverter<PingInputMessage, PingOutputMessage> {

    @Override
    @DebugLog
    public final PingInputMessage convert(List<String> params) {
        // The params list is not read, so any list, including an empty one, yields a new
        // PingInputMessage.
        return new PingInputMessage();
    }

    @Override
    @DebugLog
    public final List<String> convert(PingOutputMessage output) {
        // Collections.emptyList() is immutable, so callers must not try to append to the result.
        return Collections.emptyList();
    }
}
