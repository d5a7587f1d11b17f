/*
 * Abstract base for outbound event messages that carry an identified flag. Its constructor is
 * package-private, so only classes in this package can extend it.
 */
package com.selredex.bt_rework.protocol.message.messages.event;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

public abstract class IdentifiableEventOutputMessage extends AbstractOutputMessage {

    IdentifiableEventOutputMessage(boolean isIdentified) {
        mIsIdentified = isIdentified;
    }

    /**
     * Package visibility lets subclasses read the flag directly in toString.
     */
    final boolean mIsIdentified;

    public final boolean isIdentified() {
        return mIsIdentified;
    }
}
