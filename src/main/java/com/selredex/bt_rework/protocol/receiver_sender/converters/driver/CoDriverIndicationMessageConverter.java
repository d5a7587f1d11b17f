/*
 * Converts the co-driver indication exchange: the reply's first field is read as a boolean, and
 * the outgoing message becomes login, first name and last name, in that positional order.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.driver;

import com.selredex.bt_rework.protocol.message.messages.driver.CoDriverIndicationInputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.CoDriverIndicationOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class CoDriverIndicationMessageConverter extends AbstractMessageConverter<CoDriverIndicationInputMessage, CoDriverIndicationOutputMessage> {
	@Override
	@DebugLog
	public CoDriverIndicationInputMessage convert(List<String> data) {
		// Only the first field is read; an empty list makes List.get throw
		// IndexOutOfBoundsException.
		return new CoDriverIndicationInputMessage(mDataUtils.stringToBoolean(data.get(0)));
	}

	@DebugLog
	@Override
	public List<String> convert(CoDriverIndicationOutputMessage message) {
		return Arrays.asList(
			message.getLogin(),
			message.getFirstName(),
			message.getLastName()
		);
	}
}
