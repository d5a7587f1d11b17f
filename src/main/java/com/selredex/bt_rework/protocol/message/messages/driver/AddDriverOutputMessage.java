/*
 * Immutable outbound message that carries five driver strings: license number, state, login, first
 * name and last name. The constructor sets every field once, the getters expose them unchanged and
 * toString prints them for logging.
 */
package com.selredex.bt_rework.protocol.message.messages.driver;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

import hugo.weaving.DebugLog;

public final class AddDriverOutputMessage extends AbstractOutputMessage {

    /**
     * The arguments are stored exactly as passed, with no checks, so a null or empty string
     * reaches the matching getter unchanged.
     */
    @DebugLog
    public AddDriverOutputMessage(String licenseNumber, String state, String login, String firstName, String lastName) {
        mLicenseNumber = licenseNumber;
        mState = state;
        mLogin = login;
        mFirstName = firstName;
        mLastName = lastName;
    }

    private final String mLicenseNumber;

    private final String mState;

    private final String mLogin;

    private final String mFirstName;

    private final String mLastName;

    public final String getLicenseNumber() {
        return mLicenseNumber;
    }

    public final String getState() {
        return mState;
    }

    public final String getLogin() {
        return mLogin;
    }

    public final String getFirstName() {
        return mFirstName;
    }

    public final String getLastName() {
        return mLastName;
    }

    /**
     * Each value is wrapped in single quotes, and Java string concatenation turns a null field
     * into 'null', so a missing last name prints as LastName='null'.
     */
    @Override
    public final String toString() {
        return "AddDriverOutputMessage{" +
                "LicenseNumber='" + mLicenseNumber + '\'' +
                ", State='" + mState + '\'' +
                ", Login='" + mLogin + '\'' +
                ", FirstName='" + mFirstName + '\'' +
                ", LastName='" + mLastName + '\'' +
                '}';
    }
}
