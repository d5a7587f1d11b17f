/*
 * Converts the firmware-transfer-finished exchange: the outgoing message carries the firmware
 * checksum bytes as one hex string, and the reply is a boolean success flag with a hex error code
 * read from the second field only on failure.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.firmware;

import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareTransferFinishedInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareTransferFinishedOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class FirmwareTransferFinishedMessageConverter extends AbstractMessageConverter<FirmwareTransferFinishedInputMessage, FirmwareTransferFinishedOutputMessage> {
	@Override
	@DebugLog
	public FirmwareTransferFinishedInputMessage convert(List<String> data) {
		FirmwareTransferFinishedInputMessage inputMessage = new FirmwareTransferFinishedInputMessage(mDataUtils.stringToBoolean(data.get(0)));
		// A successful reply needs just one field; a failed one must have at least two or List.get
		// throws.
		if (!inputMessage.isSuccess()) {
			inputMessage.setErrorCode(mDataUtils.hexStringToLong(data.get(1)));
		}
		return inputMessage;
	}

	@DebugLog
	@Override
	public List<String> convert(FirmwareTransferFinishedOutputMessage message) {
		return Arrays.asList(
			mDataUtils.bytesToHexString(message.getFirmwareChecksum())
		);
	}
}
