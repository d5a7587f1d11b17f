package com.selredex.bt_rework.protocol.message;

/**
 * Общий класс всех входящих(от сервера) сообщений.
 */
public abstract class AbstractInputMessage extends Message {

}
