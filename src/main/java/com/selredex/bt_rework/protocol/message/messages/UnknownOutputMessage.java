package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

/**
 * Информация уходящая на сервер.
 */
public final class UnknownOutputMessage extends AbstractOutputMessage {
    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // This message has no fields, so it prints only its class name.
        return "UnknownOutputMessage{" +
                '}';
    }
}
