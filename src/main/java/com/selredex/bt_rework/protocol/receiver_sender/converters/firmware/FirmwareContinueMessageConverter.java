/*
 * Converts the firmware-continue exchange: the reply's first two fields are parsed as hex longs
 * into the message, and the outgoing request is empty.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.firmware;

import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareContinueInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareContinueOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

import hugo.weaving.DebugLog;

import java.util.Collections;
import java.util.List;

public final class FirmwareContinueMessageConverter extends AbstractMessageConverter<FirmwareContinueInputMessage, FirmwareContinueOutputMessage> {
	@DebugLog
	@Override
	public FirmwareContinueInputMessage convert(List<String> data) {
		return new FirmwareContinueInputMessage(
			mDataUtils.hexStringToLong(data.get(0)),
			mDataUtils.hexStringToLong(data.get(1))
		);
	}

	@DebugLog
	@Override
	public List<String> convert(FirmwareContinueOutputMessage message) {
		// Collections.emptyList is immutable, so callers must not add to the returned list.
		return Collections.emptyList();
	}
}
