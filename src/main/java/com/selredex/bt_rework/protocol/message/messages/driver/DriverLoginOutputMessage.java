/*
 * Immutable outbound message that carries one license number string. The constructor stores it,
 * getLicenseNumber returns it and toString quotes it.
 */
package com.selredex.bt_rework.protocol.message.messages.driver;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

import hugo.weaving.DebugLog;

public final class DriverLoginOutputMessage extends AbstractOutputMessage {

    /**
     * The value is stored unchecked, so a null license number prints as 'null' in toString.
     */
    @DebugLog
    public DriverLoginOutputMessage(String licenseNumber) {
        mLicenseNumber = licenseNumber;
    }

    private final String mLicenseNumber;

    public final String getLicenseNumber() {
        return mLicenseNumber;
    }

    @Override
    public final String toString() {
        return "DriverLoginOutputMessage{" +
                "LicenseNumber='" + mLicenseNumber + '\'' +
                '}';
    }
}
