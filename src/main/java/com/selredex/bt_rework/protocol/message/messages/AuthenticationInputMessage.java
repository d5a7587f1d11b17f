/*
 * Holds the firmware version and challenge bytes received from the server, filled in through
 * setters after construction.
 */
package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

/**
 * Информация об аутентификации приходящая от сервера
 */
public final class AuthenticationInputMessage extends AbstractInputMessage {

    /**
     * Версия прошивки устройства
     */
    private long mFirmwareVersion;
    /**
     * Challenge для аутентификации.
     */
    private byte[] mChallenge;

    /**
     * Returns this, so setters chain, as in new
     * AuthenticationInputMessage().setFirmwareVersion(v).setChallenge(c).
     */
    public final AuthenticationInputMessage setFirmwareVersion(final long firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
        return this;
    }

    public final long getFirmwareVersion() {
        return mFirmwareVersion;
    }

    /**
     * Keeps the caller's array reference as given, so later changes to that array show here.
     */
    public final AuthenticationInputMessage setChallenge(final byte[] challenge) {
        mChallenge = challenge;
        return this;
    }

    public final byte[] getChallenge() {
        return mChallenge;
    }

    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // The challenge must be set first, since new String on a null array throws; its bytes
        // decode with the default charset.
        return "AuthenticationInputMessage{" +
                "FirmwareVersion=" + mFirmwareVersion +
                ", Challenge=" + new String(mChallenge) +
                '}';
    }
}
