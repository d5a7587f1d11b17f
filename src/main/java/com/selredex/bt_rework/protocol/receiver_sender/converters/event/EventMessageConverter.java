/*
 * Converts the event exchange: the reply's first three fields are parsed as hex longs into the
 * message, and the outgoing message yields an empty mutable list.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.event;

import com.selredex.bt_rework.protocol.message.messages.event.EventInputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.EventOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

public final class EventMessageConverter extends AbstractMessageConverter<EventInputMessage, EventOutputMessage> {
	@Override
	@DebugLog
	public EventInputMessage convert(List<String> data) {
		// Fields are consumed in order 0, 1, 2; a reply with fewer than three fields makes
		// List.get throw.
		return new EventInputMessage(
			mDataUtils.hexStringToLong(data.get(0)),
			mDataUtils.hexStringToLong(data.get(1)),
			mDataUtils.hexStringToLong(data.get(2))
		);
	}

	@DebugLog
	@Override
	public List<String> convert(EventOutputMessage message) {
		return new ArrayList<>();
	}
}
