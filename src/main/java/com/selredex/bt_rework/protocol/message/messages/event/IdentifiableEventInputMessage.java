/*
 * Abstract base for inbound event replies that carry an identified flag. Its package-private
 * constructor limits subclasses to this package.
 */
package com.selredex.bt_rework.protocol.message.messages.event;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

public abstract class IdentifiableEventInputMessage extends AbstractInputMessage {
    IdentifiableEventInputMessage(boolean isIdentified) {
        mIsIdentified = isIdentified;
    }

    /**
     * Package-private so that subclass toString methods in this package can read the flag
     * directly.
     */
    final boolean mIsIdentified;

    public final boolean isIdentified() {
        return mIsIdentified;
    }
}
