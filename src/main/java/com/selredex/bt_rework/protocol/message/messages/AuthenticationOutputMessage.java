package com.selredex.bt_rework.protocol.message.messages;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

import java.util.Arrays;

/**
 * Информация об аутентификации исходящая на сервер
 */
public final class AuthenticationOutputMessage extends AbstractOutputMessage {
    /**
     * Ответ на challenge из {@link AuthenticationInputMessage}.
     */
    private byte[] mChallengeResponse;

    public final byte[] getChallengeResponse() {
        return mChallengeResponse;
    }

    /**
     * The array is kept by reference, so the caller must not reuse it after passing it here.
     */
    public final AuthenticationOutputMessage setChallengeResponse(final byte[] challengeResponseBytes) {
        mChallengeResponse = challengeResponseBytes;
        return this;
    }

    /**
     * Информация о сообщении.
     *
     * @return вся информация о сообщении.
     */
    @Override
    public final String toString() {
        // Arrays.toString prints the bytes as numbers and gives "null" when no response was set.
        return "AuthenticationOutputMessage{" +
                "ChallengeResponse=" + Arrays.toString(mChallengeResponse) +
                '}';
    }
}
