/*
 * Reads a single boolean flag from inbound params and writes the outbound context as eight string
 * parameters in a fixed order.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters;

import com.selredex.bt_rework.protocol.message.messages.ContextInputMessage;
import com.selredex.bt_rework.protocol.message.messages.ContextOutputMessage;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class ContextMessageConverter extends AbstractMessageConverter<ContextInputMessage, ContextOutputMessage> {

    @Override
    @DebugLog
    public final ContextInputMessage convert(List<String> params) {
        // Only the first param is read, and a missing one throws IndexOutOfBoundsException.
        return new ContextInputMessage(mDataUtils.stringToBoolean(params.get(0)));
    }

    @Override
    @DebugLog
    public final List<String> convert(ContextOutputMessage output) {
        // List position is the wire order, and values go out unconverted. Arrays.asList returns a
        // fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(output.getOrderNumber(), output.getCarrierName(),
                output.getUsDotNumber(), output.getShippingDocumentNumber(),
                output.getTrailerNumbers(), output.getCmvPowerUnitNumber(),
                output.getCmvVin(), output.getHomeTerminalTimeZone());
    }
}
