package com.selredex.bt_rework.protocol.message;

/**
 * Общий класс всех исходящих(на сервер) сообщений.
 */
public abstract class AbstractOutputMessage extends Message {

}
