/*
 * Parses a time reply whose first parameter is a hex UTC time. The outbound direction produces no
 * parameters.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters;

import com.selredex.bt_rework.protocol.message.messages.TimeInformationInputMessage;
import com.selredex.bt_rework.protocol.message.messages.TimeInformationOutputMessage;

import hugo.weaving.DebugLog;

import java.util.Collections;
import java.util.List;

public final class TimeInformationMessageConverter extends AbstractMessageConverter<TimeInformationInputMessage, TimeInformationOutputMessage> {

    @Override
    @DebugLog
    public final TimeInformationInputMessage convert(final List<String> params) {
        // Only the first param is read: a missing one throws IndexOutOfBoundsException and any
        // extra params are ignored.
        long m_utcTm = mDataUtils.hexStringToLong(params.get(0));
        return new TimeInformationInputMessage(m_utcTm);
    }

    @Override
    @DebugLog
    public final List<String> convert(final TimeInformationOutputMessage output) {
        // The outbound message produces an empty, immutable parameter list.
        return Collections.emptyList();
    }

}
