package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

/**
 * Pong, исходящий на сервер.<br/>
 * {@link PingOutputMessage}
 */
public final class PongOutputMessage extends AbstractOutputMessage {
    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // This message has no fields, so the class alone identifies the pong.
        return "PongOutputMessage{" +
                '}';
    }
}
