/*
 * Converts the event-occurred exchange: the reply's first field is parsed as a hex long, and the
 * acknowledgement sent back is a single field taken as is from getOk.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.event;

import com.selredex.bt_rework.protocol.message.messages.event.EventOccurredInputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.EventOccurredOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class EventOccurredMessageConverter extends AbstractMessageConverter<EventOccurredInputMessage, EventOccurredOutputMessage> {
	@Override
	@DebugLog
	public EventOccurredInputMessage convert(List<String> data) {
		return new EventOccurredInputMessage(mDataUtils.hexStringToLong(data.get(0)));
	}

	@DebugLog
	@Override
	public List<String> convert(EventOccurredOutputMessage message) {
		// No encoding is applied here, unlike the hex-encoded fields in the other converters.
		return Arrays.asList(
			message.getOk()
		);
	}
}
