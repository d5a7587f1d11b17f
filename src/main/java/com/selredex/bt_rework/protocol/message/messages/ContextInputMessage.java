package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import hugo.weaving.DebugLog;

/**
 * ContextInputMessage - ответ на Driver Info.
 */
public final class ContextInputMessage extends AbstractInputMessage {
    /**
     * Успешно ли сообщение от сервера.
     */
    private final boolean mIsSuccess;

    /**
     * Успешно ли сообщение от сервера.
     *
     * @return если true, то успешно
     */
    public final boolean isSuccess() {
        return mIsSuccess;
    }

    /**
     * Конструктор ContextInputMessage
     *
     * @param isSuccess Успешно ли сообщение от сервера.
     */
    @DebugLog
    public ContextInputMessage(final boolean isSuccess) {
        // The flag is fixed at construction, so a message cannot change from failure to success
        // later.
        mIsSuccess = isSuccess;
    }

    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // Only the flag is printed, as it is the whole content of this reply.
        return "ContextInputMessage{" +
                "mIsSuccess=" + mIsSuccess +
                '}';
    }
}
