/*
 * Inbound reply to a section read: the identified flag and success flag are fixed at construction,
 * while the section number and three section objects are filled in afterwards through setters. The
 * section setters return this so calls can be chained, but setSectionNumber returns void and has
 * to be called as a separate statement. Until set, the section number stays 0 and the sections
 * stay null, which the getters and toString expose as they are.
 */
package com.selredex.bt_rework.protocol.message.messages.event;

import com.selredex.bt_rework.entities.event.Section1;
import com.selredex.bt_rework.entities.event.Section2;
import com.selredex.bt_rework.entities.event.Section3;

import hugo.weaving.DebugLog;

public final class ReadEventInputMessage extends IdentifiableEventInputMessage {

    @DebugLog
    public ReadEventInputMessage(boolean isIdentified, boolean isSuccessful) {
        super(isIdentified);

        mIsSuccessful = isSuccessful;
    }

    private final boolean mIsSuccessful;
    /**
     * These fields are not final because they are assigned after construction, so a caller can
     * overwrite them at any time.
     */
    private int mSectionNumber;
    private Section1 mSection1;
    private Section2 mSection2;
    private Section3 mSection3;

    public final boolean isSuccessful() {
        return mIsSuccessful;
    }

    public final int getSectionNumber() {
        return mSectionNumber;
    }

    /**
     * Returns void, so it cannot be chained with the section setters.
     */
    public final void setSectionNumber(int mSectionNumber) {
        this.mSectionNumber = mSectionNumber;
    }

    public final Section1 getSection1() {
        return mSection1;
    }

    /**
     * Returns this so the section setters can be chained, as in msg.setSection1(a).setSection2(b).
     */
    public final ReadEventInputMessage setSection1(Section1 section1) {
        this.mSection1 = section1;
        return this;
    }

    public final Section2 getSection2() {
        return mSection2;
    }

    public final ReadEventInputMessage setSection2(Section2 section2) {
        this.mSection2 = section2;
        return this;
    }

    public final Section3 getSection3() {
        return mSection3;
    }

    public final ReadEventInputMessage setSection3(Section3 section3) {
        this.mSection3 = section3;
        return this;
    }

    /**
     * Any section not yet set prints as null, for example Section2=null.
     */
    @Override
    public final String toString() {
        return "ReadEventInputMessage{" +
                "IsIdentified=" + mIsIdentified +
                ", SectionNumber=" + mSectionNumber +
                ", Section1=" + mSection1 +
                ", Section2=" + mSection2 +
                ", Section3=" + mSection3 +
                '}';
    }
}
