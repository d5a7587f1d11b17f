package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

/**
 * Ping, исходящий на сервер.<br/>
 * {@link PongOutputMessage}
 */
public final class PingOutputMessage extends AbstractOutputMessage {
    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // This message has no fields, so the class alone identifies the ping.
        return "PingOutputMessage{" +
                '}';
    }
}
