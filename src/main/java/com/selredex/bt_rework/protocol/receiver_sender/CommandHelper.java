/*
 * Contract for three mappings: protocol command strings to message converters, output messages
 * back to command strings, and whether a command carries a checksum in each direction.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import android.support.annotation.NonNull;

import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;

public interface CommandHelper {

    AbstractMessageConverter createMessageConverter(String command);

    String getCommandForOutputMessage(Message message);

    boolean hasChecksumInputCommand(@NonNull String command);

    boolean hasChecksumOutputCommand(@NonNull String command);
}
