package com.selredex.bt_rework.protocol.message;

/**
 * Общий класс всех сообщений.
 */
public abstract class Message {

    /**
     * Информация о сообщении.
     *
     * @return информация о сообщении.
     */
    @Override
    public abstract String toString();
}
