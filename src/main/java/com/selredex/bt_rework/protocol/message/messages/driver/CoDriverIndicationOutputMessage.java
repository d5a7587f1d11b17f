/*
 * Immutable outbound message naming a co-driver by login, first name and last name. The
 * constructor stores all three strings once, the getters return them and toString lists them in
 * that same order.
 */
package com.selredex.bt_rework.protocol.message.messages.driver;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

import hugo.weaving.DebugLog;

public final class CoDriverIndicationOutputMessage extends AbstractOutputMessage {

    /**
     * The strings are kept as given without validation, so nulls pass through to the getters and
     * print as 'null' in toString.
     */
    @DebugLog
    public CoDriverIndicationOutputMessage(String login, String firstName, String lastName) {
        mLogin = login;
        mFirstName = firstName;
        mLastName = lastName;
    }

    private final String mLogin;

    private final String mFirstName;

    private final String mLastName;

    public final String getLogin() {
        return mLogin;
    }

    public final String getFirstName() {
        return mFirstName;
    }

    public final String getLastName() {
        return mLastName;
    }

    @Override
    public final String toString() {
        return "CoDriverIndicationOutputMessage{" +
                "Login='" + mLogin + '\'' +
                ", FirstName='" + mFirstName + '\'' +
                ", LastName='" + mLastName + '\'' +
                '}';
    }
}
