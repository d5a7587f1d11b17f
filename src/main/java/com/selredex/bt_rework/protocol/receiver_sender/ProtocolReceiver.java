/*
 * Lets callers register and unregister listeners, and each listener is handed the Message objects
 * the receiver delivers.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import com.selredex.bt_rework.protocol.message.Message;

public interface ProtocolReceiver {
    void addMessageListener(ProtocolMessageListener listener);

    void removeMessageListener(ProtocolMessageListener listener);

    interface ProtocolMessageListener {
        void onMessageReceived(Message message);
    }

}
