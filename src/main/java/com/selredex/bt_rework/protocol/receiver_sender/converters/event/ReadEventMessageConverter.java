/*
 * Converts the read-event exchange. The outgoing request is just a section number as a decimal
 * string. The reply is either a single field, giving a message flagged as carrying no section, or
 * a section number followed by that section's fields. The section number picks which of three
 * section objects is built, each reading its fields by fixed position.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.event;

import com.selredex.bt_rework.entities.event.Section1;
import com.selredex.bt_rework.entities.event.Section2;
import com.selredex.bt_rework.entities.event.Section3;
import com.selredex.bt_rework.protocol.message.messages.event.ReadEventInputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.ReadEventOutputMessage;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.List;

public final class ReadEventMessageConverter extends IdentifiableEventMessageConverter<ReadEventInputMessage, ReadEventOutputMessage> {
	@DebugLog
	public ReadEventMessageConverter(boolean isIdentified) {
		super(isIdentified);
	}

	@Override
	@DebugLog
	public ReadEventInputMessage convert(List<String> data) {
		// A single field means no section data was sent
		if (data.size() == 1) {
			return new ReadEventInputMessage(isIdentified(), false);
		} else {
			// An empty list also lands here and fails at data.get(0) with
			// IndexOutOfBoundsException.
			ReadEventInputMessage message = new ReadEventInputMessage(isIdentified(), true);
			message.setSectionNumber(mDataUtils.decStringToInt(data.get(0)));
			// A number other than 1, 2 or 3 matches no case, so the message is returned with its
			// section number set and no section filled in.
			switch (message.getSectionNumber()) {
				case 1:
					// Section 1 reads fields 1 to 9: the first parsed as a hex long, the other
					// eight kept as raw strings.
					message.setSection1(new Section1(
						mDataUtils.hexStringToLong(data.get(1)),
						data.get(2),
						data.get(3),
						data.get(4),
						data.get(5),
						data.get(6),
						data.get(7),
						data.get(8),
						data.get(9)
					));
					break;
				case 2:
					message.setSection2(new Section2(
						data.get(1),
						data.get(2),
						data.get(3),
						data.get(4),
						data.get(5),
						data.get(6),
						data.get(7),
						data.get(8)
					));
					break;
				case 3:
					// Section 3 needs twenty fields in all (indices 0 to 19), mixing decimal, hex
					// long and hex float parsing by position, with the last three left as strings.
					message.setSection3(new Section3(
						mDataUtils.hexStringToLong(data.get(1)),
						mDataUtils.decStringToInt(data.get(2)),
						mDataUtils.decStringToInt(data.get(3)),
						mDataUtils.decStringToInt(data.get(4)),
						mDataUtils.decStringToInt(data.get(5)),
						mDataUtils.hexStringToLong(data.get(6)),
						mDataUtils.hexStringToLong(data.get(7)),
						mDataUtils.hexStringToLong(data.get(8)),
						mDataUtils.hexStringToLong(data.get(9)),
						mDataUtils.hexStringToLong(data.get(10)),
						mDataUtils.hexStringToFloat(data.get(11)),
						mDataUtils.hexStringToFloat(data.get(12)),
						mDataUtils.hexStringToLong(data.get(13)),
						mDataUtils.decStringToInt(data.get(14)),
						mDataUtils.decStringToInt(data.get(15)),
						mDataUtils.decStringToInt(data.get(16)),
						data.get(17),
						data.get(18),
						data.get(19)
					));
					break;
			}
			return message;
		}
	}

	@DebugLog
	@Override
	public List<String> convert(ReadEventOutputMessage message) {
		return Arrays.asList(
			mDataUtils.longToDecString(message.getSectionNumber())
		);
	}
}
