package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

import hugo.weaving.DebugLog;

/**
 * MotionStateChangeOutputMessage - смена статуса движения.
 */
public final class MotionStateChangeOutputMessage extends AbstractOutputMessage {
    /**
     * Движение.
     */
    private final boolean mMotion;

    /**
     * Движение.
     *
     * @return движение.
     */
    public final boolean isMotion() {
        // true and false are the only states, as the field is a primitive boolean.
        return mMotion;
    }

    /**
     * Конструктор MotionStateChangeOutputMessage
     *
     * @param motion Движение.
     */
    @DebugLog
    public MotionStateChangeOutputMessage(final boolean motion) {
        // The value is fixed at construction, so a new state needs a new message.
        mMotion = motion;
    }

    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // Only the single motion flag is printed.
        return "MotionStateChangeOutputMessage{" +
                "Motion=" + mMotion +
                '}';
    }
}
