/*
 * Converts the event-count exchange and picks how many count fields to read from the reply by the
 * firmware version the provider reports. The outgoing message carries one hex-encoded time field.
 * The identified flag, fixed at construction, is passed into every parsed message.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.event;

import com.selredex.bt_rework.protocol.message.messages.event.EventCountInputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.EventCountOutputMessage;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class EventCountMessageConverter extends IdentifiableEventMessageConverter<EventCountInputMessage, EventCountOutputMessage> {
	/**
	 * Queried on every incoming conversion, so the field layout follows whatever version the
	 * provider returns at that moment, not at construction time.
	 */
	private final EldFirmwareStatusProvider mEldFirmwareStatusProvider;

	@DebugLog
	public EventCountMessageConverter(boolean isIdentified, EldFirmwareStatusProvider eldFirmwareStatusProvider) {
		super(isIdentified);
		mEldFirmwareStatusProvider = eldFirmwareStatusProvider;
	}

	@Override
	@DebugLog
	public EventCountInputMessage convert(List<String> data) {
		// Firmware older than this version reports a single count only
		if (mEldFirmwareStatusProvider.getEldFwVersion() < mDataUtils.hexStringToLong("5AE1E106")) {
			return new EventCountInputMessage(isIdentified(), mDataUtils.hexStringToLong(data.get(0)));
		} else {
			return new EventCountInputMessage(
				isIdentified(),
				mDataUtils.hexStringToLong(data.get(0)),
				mDataUtils.hexStringToLong(data.get(1))
			);
		}
	}

	@DebugLog
	@Override
	public List<String> convert(EventCountOutputMessage message) {
		return Arrays.asList(
			mDataUtils.longToHexString(message.getTime())
		);
	}
}
