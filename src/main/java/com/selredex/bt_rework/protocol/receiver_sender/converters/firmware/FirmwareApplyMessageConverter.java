/*
 * Converts the firmware-apply exchange: the reply's first field is a boolean success flag, and a
 * second field is read as a hex error code only on failure; the outgoing request has no fields.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.firmware;

import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareApplyInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareApplyOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

import hugo.weaving.DebugLog;

import java.util.Collections;
import java.util.List;

public final class FirmwareApplyMessageConverter extends AbstractMessageConverter<FirmwareApplyInputMessage, FirmwareApplyOutputMessage> {
	@DebugLog
	@Override
	public FirmwareApplyInputMessage convert(List<String> data) {
		FirmwareApplyInputMessage inputMessage = new FirmwareApplyInputMessage(mDataUtils.stringToBoolean(data.get(0)));
		// On success the second field is never touched, so a one-field success reply is accepted.
		if (!inputMessage.isSuccess()) {
			inputMessage.setErrorCode(mDataUtils.hexStringToLong(data.get(1)));
		}
		return inputMessage;
	}

	@DebugLog
	@Override
	public List<String> convert(FirmwareApplyOutputMessage message) {
		return Collections.emptyList();
	}
}
