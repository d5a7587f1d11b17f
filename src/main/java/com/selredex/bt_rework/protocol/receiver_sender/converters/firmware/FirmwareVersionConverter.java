/*
 * Converts the firmware-version exchange: the reply's first field is parsed as a hex long version,
 * and the outgoing request carries no fields.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.firmware;

import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareVersionInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareVersionOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

import hugo.weaving.DebugLog;

import java.util.Collections;
import java.util.List;

public final class FirmwareVersionConverter extends AbstractMessageConverter<FirmwareVersionInputMessage, FirmwareVersionOutputMessage> {
	@DebugLog
	@Override
	public FirmwareVersionInputMessage convert(List<String> data) {
		// Only index 0 is read; extra fields are ignored and an empty reply makes List.get throw.
		return new FirmwareVersionInputMessage(
			mDataUtils.hexStringToLong(data.get(0))
		);
	}

	@DebugLog
	@Override
	public List<String> convert(FirmwareVersionOutputMessage message) {
		return Collections.emptyList();
	}
}
