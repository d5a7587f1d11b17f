package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

/**
 * Ping, приходящий от сервера.
 */
public final class PingInputMessage extends AbstractInputMessage {

    /**
     * Информация о сообщении.
     *
     * @return информация о сообщении.
     */
    @Override
    public final String toString() {
        // Unlike the other messages, this text has no braces.
        return "PingInputMessage";
    }
}
