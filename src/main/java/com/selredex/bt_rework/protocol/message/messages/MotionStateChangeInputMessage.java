package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import hugo.weaving.DebugLog;

/**
 * MotionStateChangeInputMessage - ответ на смену статуса движения.
 */
public final class MotionStateChangeInputMessage extends AbstractInputMessage {
    /**
     * Результат.
     */
    private final String mResult;

    /**
     * Результат.
     *
     * @return результат.
     */
    public final String getResult() {
        // The result is returned as received text and is not parsed or checked.
        return mResult;
    }

    /**
     * Конструктор MotionStateChangeInputMessage
     *
     * @param result Результат.
     */
    @DebugLog
    public MotionStateChangeInputMessage(final String result) {
        // The result is fixed at construction and may be null, since nothing here checks it.
        mResult = result;
    }

    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // A null result is printed as 'null' inside the quotes.
        return "MotionStateChangeInputMessage{" +
                "Result='" + mResult + '\'' +
                '}';
    }
}
