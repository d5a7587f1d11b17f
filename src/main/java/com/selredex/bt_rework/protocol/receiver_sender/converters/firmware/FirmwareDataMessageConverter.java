/*
 * Converts the firmware-data exchange: each outgoing chunk carries its offset as hex and its bytes
 * as a hex string, and the reply is a boolean success flag followed by one field whose meaning
 * depends on that flag.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.firmware;

import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareDataInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareDataOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class FirmwareDataMessageConverter extends AbstractMessageConverter<FirmwareDataInputMessage, FirmwareDataOutputMessage> {
	@DebugLog
	@Override
	public FirmwareDataInputMessage convert(List<String> data) {
		FirmwareDataInputMessage inputMessage = new FirmwareDataInputMessage(mDataUtils.stringToBoolean(data.get(0)));
		// The second field holds the offset on success and the error code otherwise
		if (inputMessage.isSuccess()) {
			inputMessage.setOffset(mDataUtils.hexStringToLong(data.get(1)));
		} else {
			inputMessage.setErrorCode(mDataUtils.hexStringToLong(data.get(1)));
		}
		return inputMessage;
	}

	@DebugLog
	@Override
	public List<String> convert(FirmwareDataOutputMessage message) {
		// List order is field order: offset first, then the chunk bytes.
		return Arrays.asList(
			mDataUtils.longToHexString(message.getOffset()),
			mDataUtils.bytesToHexString(message.getFirmwareData())
		);
	}
}
