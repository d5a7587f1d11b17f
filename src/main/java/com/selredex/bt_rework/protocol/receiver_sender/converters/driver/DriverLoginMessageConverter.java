/*
 * Converts the driver-login exchange: the reply's first field is read as a boolean flag, and the
 * outgoing message carries a single field, the license number.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.driver;

import com.selredex.bt_rework.protocol.message.messages.driver.DriverLoginInputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.DriverLoginOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class DriverLoginMessageConverter extends AbstractMessageConverter<DriverLoginInputMessage, DriverLoginOutputMessage> {
	@Override
	@DebugLog
	public DriverLoginInputMessage convert(List<String> data) {
		return new DriverLoginInputMessage(mDataUtils.stringToBoolean(data.get(0)));
	}

	@DebugLog
	@Override
	public List<String> convert(DriverLoginOutputMessage message) {
		// Arrays.asList with one argument yields a fixed-size list of exactly one field.
		return Arrays.asList(
			message.getLicenseNumber()
		);
	}
}
