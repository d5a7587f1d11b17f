/*
 * Parses a device-state report made of four hex parameters: current time, seconds since the last
 * packet, latitude and longitude. Converting in the outbound direction is rejected.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters;

import com.selredex.bt_rework.protocol.message.messages.DeviceStateInputMessage;
import com.selredex.bt_rework.protocol.message.messages.DeviceStateOutputMessage;

import hugo.weaving.DebugLog;

import java.util.List;

public final class DeviceStateMessageConverter extends AbstractMessageConverter<DeviceStateInputMessage, DeviceStateOutputMessage> {

    @Override
    @DebugLog
    public final DeviceStateInputMessage convert(List<String> params) {
        // Positions are fixed, so fewer than four params throws IndexOutOfBoundsException and any
        // extra params are ignored.
        long currentTime = mDataUtils.hexStringToLong(params.get(0));
        long secondSinceLastPacket = mDataUtils.hexStringToLong(params.get(1));
        // Latitude and longitude are decoded as floats from hex, not as longs.
        float latitude = mDataUtils.hexStringToFloat(params.get(2));
        float longitude = mDataUtils.hexStringToFloat(params.get(3));
        return new DeviceStateInputMessage(currentTime, secondSinceLastPacket, latitude, longitude);
    }

    @Override
    public final List<String> convert(DeviceStateOutputMessage output) {
        // Every call throws, so no outbound path may route a DeviceStateOutputMessage here.
        throw new IllegalStateException("No such message: DeviceStateOutputMessage");
    }

}
