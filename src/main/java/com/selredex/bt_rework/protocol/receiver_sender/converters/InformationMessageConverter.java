/*
 * Parses a device information reply whose layout is chosen by parameter count and, for five
 * parameters, by the content of the third. Depending on the layout, the model, serial number, UTC
 * time, firmware version and feature flags are filled in. The outbound direction produces no
 * parameters.
 */
package com.selredex.bt_rework.protocol.receiver_sender.converters;

import com.selredex.bt_rework.protocol.message.messages.InformationInputMessage;
import com.selredex.bt_rework.protocol.message.messages.InformationOutputMessage;
import com.selredex.bt_rework.protocol.utils.Utils;

import hugo.weaving.DebugLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class InformationMessageConverter extends AbstractMessageConverter<InformationInputMessage, InformationOutputMessage> {
    @Override
    @DebugLog
    public final InformationInputMessage convert(final List<String> params) {
        // Only counts of 4 and 5 are accepted.
        switch (params.size()) {
            case 4: {
                // The first three params are joined with single spaces into the model. For
                // example, ["A","B","C","SN1"] gives the model "A B C" and the serial "SN1".
                String deviceModel = Utils.format("%s %s %s", params.get(0), params.get(1), params.get(2));
                String serialNumber = params.get(3);
                return new InformationInputMessage().setDeviceModel(deviceModel).setSerialNumber(serialNumber);
            }

            // Five params can arrive in two different layouts, and the third param decides which
            // one applies.
            case 5: {
                // A comma in the third param means the model spans the first three params
                if (params.get(2).contains(",")) {
                    // Uses the same model and serial positions as the four-param case, with a hex
                    // UTC time added as the fifth param; firmware and features are left unset.
                    String deviceModel = Utils.format("%s %s %s", params.get(0), params.get(1), params.get(2));
                    String serialNumber = params.get(3);
                    long utcTime = mDataUtils.hexStringToLong(params.get(4));
                    return new InformationInputMessage()
                            .setDeviceModel(deviceModel)
                            .setSerialNumber(serialNumber)
                            .setCurrentTimeInUtc(utcTime);
                } else {
                    // In this layout every field sits in its own param: model, serial, then hex
                    // UTC time, hex firmware version and hex supported-feature flags.
                    String deviceModel = params.get(0);
                    String serialNumber = params.get(1);
                    long utcTime = mDataUtils.hexStringToLong(params.get(2));
                    long firmwareVersion = mDataUtils.hexStringToLong(params.get(3));
                    long supportedFeatures = mDataUtils.hexStringToLong(params.get(4));
                    return new InformationInputMessage().setDeviceModel(deviceModel)
                            .setSerialNumber(serialNumber)
                            .setCurrentTimeInUtc(utcTime)
                            .setFirmwareVersion(firmwareVersion)
                            .setSupportedFeatures(supportedFeatures);
                }
            }
            default:
                // The exception message includes every received param to show what was malformed.
                throw new IllegalArgumentException("Invalid params count: " + Arrays.toString(params.toArray()));
        }
    }

    @Override
    @DebugLog
    public final List<String> convert(final InformationOutputMessage output) {
        // The outbound message produces an empty, immutable parameter list.
        return Collections.emptyList();
    }
}
