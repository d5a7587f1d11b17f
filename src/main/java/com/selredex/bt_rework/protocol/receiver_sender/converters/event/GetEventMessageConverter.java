/*
 * Converts the get-event exchange: the outgoing request carries a timestamp and an event number,
 * both hex-encoded, and the reply's content is not parsed.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.event;

import com.selredex.bt_rework.protocol.message.messages.event.GetEventInputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.GetEventOutputMessage;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class GetEventMessageConverter extends IdentifiableEventMessageConverter<GetEventInputMessage, GetEventOutputMessage> {
	@DebugLog
	public GetEventMessageConverter(boolean isIdentified) {
		super(isIdentified);
	}

	@DebugLog
	@Override
	public GetEventInputMessage convert(List<String> data) {
		// The incoming fields are ignored; each call builds a message from the fixed identified
		// flag and a false second argument.
		return new GetEventInputMessage(isIdentified(), false);
	}

	@DebugLog
	@Override
	public List<String> convert(GetEventOutputMessage message) {
		return Arrays.asList(
			mDataUtils.longToHexString(message.getTimeStamp()),
			mDataUtils.longToHexString(message.getEventNumber())
		);
	}
}
