/*
 * Immutable outbound message asking for one section by number, together with the inherited
 * identified flag. Both are set in the constructor.
 */
package com.selredex.bt_rework.protocol.message.messages.event;

import hugo.weaving.DebugLog;

public final class ReadEventOutputMessage extends IdentifiableEventOutputMessage {

    /**
     * The section number is stored unchecked, so zero or negative values are kept as given.
     */
    @DebugLog
    public ReadEventOutputMessage(boolean isIdentified, int sectionNumber) {
        super(isIdentified);

        mSectionNumber = sectionNumber;
    }

    private final int mSectionNumber;

    public final int getSectionNumber() {
        return mSectionNumber;
    }

    @Override
    public final String toString() {
        return "ReadEventOutputMessage{" +
                "Section=" + mSectionNumber +
                ", IsIdentified=" + mIsIdentified +
                '}';
    }
}
