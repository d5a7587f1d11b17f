/*
 * Converts the add-driver exchange: the reply's first field becomes a boolean result, and the
 * outgoing message is flattened into five string fields whose list position is their wire order.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.driver;

import com.selredex.bt_rework.protocol.message.messages.driver.AddDriverInputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.AddDriverOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class AddDriverMessageConverter extends AbstractMessageConverter<AddDriverInputMessage, AddDriverOutputMessage> {
	@Override
	@DebugLog
	public AddDriverInputMessage convert(List<String> data) {
		return new AddDriverInputMessage(mDataUtils.stringToBoolean(data.get(0)));
	}

	@DebugLog
	@Override
	public List<String> convert(AddDriverOutputMessage message) {
		// Each field's meaning is set by its position, so reordering these calls changes the
		// protocol; Arrays.asList gives a fixed-size list.
		return Arrays.asList(
			message.getLicenseNumber(),
			message.getState(),
			message.getLogin(),
			message.getFirstName(),
			message.getLastName()
		);
	}
}
