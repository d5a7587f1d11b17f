/*
 * Base for two-way converters between protocol messages and lists of string parameters.
 * convert(List) builds an inbound message of type I, and convert(O) flattens an outbound message
 * of type O.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters;

import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;

import java.util.List;

public abstract class AbstractMessageConverter<I extends Message, O extends Message> {

    protected ProtocolDataUtils mDataUtils;

    /**
     * Subclasses dereference mDataUtils inside convert, so it has to be set before any conversion
     * runs.
     */
    public final void setDataUtils(ProtocolDataUtils dataUtils) {
        mDataUtils = dataUtils;
    }

    public abstract I convert(List<String> params);

    public abstract List<String> convert(O message);

}
