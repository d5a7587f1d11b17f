/*
 * Field-less outbound message whose type alone matters. CommandHelperImpl maps it to the ATFC
 * command.
 */
package com.selredex.bt_rework.protocol.message.messages.firmware;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;

public final class FirmwareContinueOutputMessage extends AbstractOutputMessage {

    @Override
    public final String toString() {
        return "FirmwareContinueOutputMessage{}";
    }
}
