/*
 * Holds a command string fixed at construction and wraps that command with the raw inbound
 * parameters in an UnknownInputMessage. The outbound direction produces no parameters.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters;

import com.selredex.bt_rework.protocol.message.messages.UnknownInputMessage;
import com.selredex.bt_rework.protocol.message.messages.UnknownOutputMessage;

import hugo.weaving.DebugLog;

import java.util.Collections;
import java.util.List;

public final class UnknownMessageConverter extends AbstractMessageConverter<UnknownInputMessage, UnknownOutputMessage> {
    /**
     * Fixed for the life of the instance, so every message this converter produces carries the
     * same command.
     */
    private final String mUnknownCommand;

    public UnknownMessageConverter(String unknownCommand) {
        mUnknownCommand = unknownCommand;
    }

    @Override
    @DebugLog
    public final UnknownInputMessage convert(List<String> params) {
        // The params are attached without parsing, so their count and format are not checked here.
        return new UnknownInputMessage().setCommand(mUnknownCommand).setParams(params);
    }

    @Override
    @DebugLog
    public final List<String> convert(UnknownOutputMessage output) {
        // The outbound message produces an empty, immutable parameter list.
        return Collections.emptyList();
    }

}
