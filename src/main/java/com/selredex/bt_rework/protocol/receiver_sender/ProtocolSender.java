/*
 * Outbound contract: send() transmits a Message, and sendCr() is a separate send that takes no
 * message.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import com.selredex.bt_rework.protocol.message.Message;

public interface ProtocolSender {
    void send(Message message);

    void sendCr();
}
