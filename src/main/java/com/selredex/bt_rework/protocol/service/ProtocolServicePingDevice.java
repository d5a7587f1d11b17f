/*
 * Answers pings from the device. In NORMAL status each PingInputMessage gets a PongOutputMessage
 * sent back at once, and other messages are ignored. It keeps no timer or counter. Once features
 * are known without device-ping support, nothing is answered.
 */
package com.selredex.bt_rework.protocol.service;

import com.selredex.bt_rework.protocol.dispatcher.ProtocolStatus;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.PingInputMessage;
import com.selredex.bt_rework.protocol.message.messages.PongOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import hugo.weaving.DebugLog;

public final class ProtocolServicePingDevice extends AbstractService {

    private final ProtocolSender mSender;

    public ProtocolServicePingDevice(ProtocolLogger protocolLogger, ProtocolSender sender) {
        super(protocolLogger, ProtocolLogger.Owner.DPIN);
        mSender = sender;
    }

    @DebugLog
    @Override
    public final void onMessageReceived(Message message) {
        super.onMessageReceived(message);
        if (hasFeatures() && !getFeatures().supportPingDevice()) {
            return;
        }

        // Pings that arrive before the status reaches NORMAL are dropped without a reply.
        if (ProtocolStatus.NORMAL != getStatus()) {
            return;
        }

        if (message instanceof PingInputMessage)
            onPing((PingInputMessage) message);

    }

    @DebugLog
    private void onPing(PingInputMessage message) {
        log("PING");
        log("PONG");
        mSender.send(new PongOutputMessage());
    }
}
