package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import hugo.weaving.DebugLog;

/**
 * TimeInformationInputMessage - Приходит от сервера с текущим временем.
 **/
public final class TimeInformationInputMessage extends AbstractInputMessage {
    /**
     * Текущее время.
     */
    private final long mTimestamp;

    /**
     * Получить текущее время.
     *
     * @return текущее время.
     */
    public final long getTimestamp() {
        // The value is returned as received, with no unit or time zone conversion.
        return mTimestamp;
    }

    /**
     * Конструктор TimeInformationInputMessage
     *
     * @param timestamp Текущее время.
     */
    @DebugLog
    public TimeInformationInputMessage(final long timestamp) {
        // The timestamp is fixed at construction.
        mTimestamp = timestamp;
    }

    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // The raw number is printed, not a formatted date.
        return "TimeInformationInputMessage{" +
                "Timestamp=" + mTimestamp +
                '}';
    }
}
