package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

/**
 * Pong, приходящий от сервера.
 */
public final class PongInputMessage extends AbstractInputMessage {
    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // This message has no fields, so the class alone identifies the reply.
        return "PongInputMessage{" +
                '}';
    }
}
