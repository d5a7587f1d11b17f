/*
 * Field-less outbound request whose type alone matters. CommandHelperImpl maps it to ATFV.
 */
package com.selredex.bt_rework.protocol.message.messages.firmware;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

public final class FirmwareVersionOutputMessage extends AbstractOutputMessage {

    @Override
    public final String toString() {
        return "FirmwareVersionOutputMessage{}";
    }
}
