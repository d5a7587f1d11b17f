/*
 * Converts the firmware-transfer-begin exchange: the reply is a boolean success flag plus a hex
 * error code read only on failure, while the outgoing request's shape depends on the message's
 * update flow.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.firmware;

import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareTransferBeginInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareTransferBeginOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class FirmwareTransferBeginConverter extends AbstractMessageConverter<FirmwareTransferBeginInputMessage, FirmwareTransferBeginOutputMessage> {
	@DebugLog
	@Override
	public FirmwareTransferBeginInputMessage convert(List<String> data) {
		FirmwareTransferBeginInputMessage inputMessage = new FirmwareTransferBeginInputMessage(mDataUtils.stringToBoolean(data.get(0)));
		if (!inputMessage.isSuccess()) {
			inputMessage.setErrorCode(mDataUtils.hexStringToLong(data.get(1)));
		}
		return inputMessage;
	}

	@DebugLog
	@Override
	public List<String> convert(FirmwareTransferBeginOutputMessage message) {
		// OLD sends only the firmware size; NEW sends size then version, both as hex. Any other
		// flow reaches default and throws IllegalStateException, and a null flow makes the switch
		// itself throw NullPointerException.
		switch (message.getUpdateFlow()) {
			case OLD:
				return Arrays.asList(
					mDataUtils.longToHexString(message.getFirmwareSize())
				);
			case NEW:
				return Arrays.asList(
					mDataUtils.longToHexString(message.getFirmwareSize()),
					mDataUtils.longToHexString(message.getFirmwareVersion())
				);
			default:
				throw new IllegalStateException();
		}
	}
}
