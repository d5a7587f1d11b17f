/*
 * Holds one event as a mutable record: three long header values, an identified flag and three
 * detail sections, each filled in separately after construction. The scalar setters return the
 * same instance so they can be chained. The section setters return void, so a chain has to end
 * before the sections are attached. Every field keeps its Java default (0, false or null) until
 * set, and toString renders the header values and each section through that section's own
 * toString.
 */
package com.selredex.bt_rework.entities.event;

public final class EldEvent {
    private long mTimeStamp;
    private long mEventOrigin;
    private long mSequenceValue;
    private Section1 mSection1;
    private Section2 mSection2;
    private Section3 mSection3;
    /**
     * Left out of toString, so two events that differ only in this flag print identically.
     */
    private boolean mIsIdentified;

    public final boolean isIdentified() {
        return this.mIsIdentified;
    }

    public final EldEvent setIdentified(boolean identified) {
        this.mIsIdentified = identified;
        return this;
    }


    public final long getTimeStamp() {
        return mTimeStamp;
    }

    public final EldEvent setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
        return this;
    }

    public final long getEventOrigin() {
        return this.mEventOrigin;
    }

    public final EldEvent setEventOrigin(long eventOrigin) {
        this.mEventOrigin = eventOrigin;
        return this;
    }

    public final long getSequenceValue() {
        return this.mSequenceValue;
    }

    public final EldEvent setSequenceValue(long sequenceValue) {
        this.mSequenceValue = sequenceValue;
        return this;
    }

    public final Section1 getSection1() {
        return this.mSection1;
    }

    /**
     * Returns void, unlike the scalar setters, so it cannot follow them in a chain; null is stored
     * as given and later printed as Section1=null.
     */
    public final void setSection1(Section1 section1) {
        this.mSection1 = section1;
    }

    public final Section2 getSection2() {
        return this.mSection2;
    }

    public final void setSection2(Section2 section2) {
        this.mSection2 = section2;
    }

    public final Section3 getSection3() {
        return this.mSection3;
    }

    public final void setSection3(Section3 section3) {
        this.mSection3 = section3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EldEvent{");
        sb.append("TimeStamp=").append(mTimeStamp);
        sb.append(", EventOrigin=").append(mEventOrigin);
        sb.append(", SequenceValue=").append(mSequenceValue);
        sb.append(", Section1=").append(mSection1);
        sb.append(", Section2=").append(mSection2);
        sb.append(", Section3=").append(mSection3);
        sb.append('}');
        return sb.toString();
    }


}
