/*
 * Wraps the first inbound parameter in a motion-state message and encodes the outbound motion flag
 * as one parameter.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters;

import com.selredex.bt_rework.protocol.message.messages.MotionStateChangeInputMessage;
import com.selredex.bt_rework.protocol.message.messages.MotionStateChangeOutputMessage;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class MotionStateChangeMessageConverter extends AbstractMessageConverter<MotionStateChangeInputMessage, MotionStateChangeOutputMessage> {

    @Override
    @DebugLog
    public final MotionStateChangeInputMessage convert(final List<String> params) {
        // The raw string is handed over without parsing, so interpreting it is left to
        // MotionStateChangeInputMessage.
        return new MotionStateChangeInputMessage(params.get(0));
    }

    @Override
    @DebugLog
    public final List<String> convert(final MotionStateChangeOutputMessage output) {
        // The boolean goes out as the single parameter, formatted by the data utils so it matches
        // what the device expects.
        return Arrays.asList(mDataUtils.booleanToString(output.isMotion()));
    }
}
