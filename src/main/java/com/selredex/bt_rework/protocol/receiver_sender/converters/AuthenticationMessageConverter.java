/*
 * Decodes an authentication request from its first parameter into a firmware version and a
 * challenge. It encodes the challenge response as a single hex string parameter.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters;

import com.selredex.bt_rework.protocol.message.messages.AuthenticationInputMessage;
import com.selredex.bt_rework.protocol.message.messages.AuthenticationOutputMessage;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

public final class AuthenticationMessageConverter extends AbstractMessageConverter<AuthenticationInputMessage, AuthenticationOutputMessage> {


    @Override
    @DebugLog
    public final AuthenticationInputMessage convert(List<String> params) {
        // Only the first param is read, and it needs at least 40 characters: 0–7 hold the firmware
        // version and 8–39 hold the challenge. A shorter string throws from substring, and
        // characters past 40 are ignored.
        String id = params.get(0);
        byte[] deviceFirmwareVersion = mDataUtils.parseHexStringToBytes(id.substring(0, 8));
        // The version characters are parsed to bytes first and only then folded into a long.
        long version = mDataUtils.bytesToLong(deviceFirmwareVersion);
        byte[] challenge = mDataUtils.parseHexStringToBytes(id.substring(8, 40));
        final AuthenticationInputMessage message = new AuthenticationInputMessage();
        message.setFirmwareVersion(version);
        message.setChallenge(challenge);
        return message;
    }


    @Override
    @DebugLog
    public final List<String> convert(AuthenticationOutputMessage output) {
        final List<String> params = new ArrayList<>();
        // The response goes out as exactly one parameter.
        params.add(mDataUtils.bytesToHexString(output.getChallengeResponse()));
        return params;
    }
}
