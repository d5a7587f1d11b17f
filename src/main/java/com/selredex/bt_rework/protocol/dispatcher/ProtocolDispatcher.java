/*
 * Lets services subscribe to protocol messages and, through the nested listener, to status changes
 * paired with the current feature flags.
 */
package com.selredex.bt_rework.protocol.dispatcher;

import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;

public interface ProtocolDispatcher {

    void addMessageListener(ProtocolDispatcherListener listener);

    void removeMessageListener(ProtocolDispatcherListener listener);

    interface ProtocolDispatcherListener extends ProtocolReceiver.ProtocolMessageListener {

        /**
         * In ProtocolDispatcherImpl, features is null until the first InformationInputMessage
         * arrives.
         */
        void onStatusChanged(ProtocolStatus status, ProtocolFeatures features);
    }
}
