/*
 * Turns a command token and its parameter strings into a Message.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import com.selredex.bt_rework.protocol.message.Message;

import java.util.List;

public interface InputMessageFactory {
    Message createMessage(String commandToken, List<String> commandParams);
}
