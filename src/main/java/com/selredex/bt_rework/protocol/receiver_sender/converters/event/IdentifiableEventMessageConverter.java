/*
 * Base for event converters that stamp a per-instance identified flag onto the messages they
 * build.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters.event;

import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

abstract class IdentifiableEventMessageConverter<I extends Message, O extends Message> extends AbstractMessageConverter<I, O> {
	private final boolean mIsIdentified;

	IdentifiableEventMessageConverter(boolean isIdentified) {
		mIsIdentified = isIdentified;
	}

	/**
	 * Fixed at construction, so each instance always stamps the same value.
	 */
	final boolean isIdentified() {
		return mIsIdentified;
	}
}
