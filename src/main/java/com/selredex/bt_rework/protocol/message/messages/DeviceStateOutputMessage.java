package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

/**
 * Запрос на получение состояния устройства.
 */
public final class DeviceStateOutputMessage extends AbstractOutputMessage {
    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // This request carries no fields, so the class alone marks what is asked.
        return "DeviceStateOutputMessage{" +
                '}';
    }
}
