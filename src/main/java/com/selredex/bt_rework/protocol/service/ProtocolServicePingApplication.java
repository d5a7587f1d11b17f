/*
 * Keeps the link alive from the app side: while the status is NORMAL, a Handler timer fires after
 * five seconds with no incoming message, sends a ping and re-arms itself. Any message received in
 * NORMAL cancels the timer, zeroes the attempt counter and re-arms it, so pings go out only during
 * silence. After more than ATTEMPTS silent intervals in a row the device is disconnected, and
 * leaving NORMAL cancels the timer and resets the counter. Once features are known without
 * ping-client support, status changes and messages are ignored.
 */
package com.selredex.bt_rework.protocol.service;

import android.os.Handler;

import com.selredex.bt_rework.protocol.dispatcher.ProtocolFeatures;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolStatus;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.PingOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.PongInputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import hugo.weaving.DebugLog;

public final class ProtocolServicePingApplication extends AbstractService {

    /**
     * Milliseconds, passed to postDelayed for each silent interval.
     */
    private static final int INTERVAL = 5000;
    /**
     * The runnable sends pings on counts 1 to 5 and disconnects on count 6, since the test is
     * strictly greater.
     */
    static final int ATTEMPTS = 5;

    /**
     * With no Looper argument, the Handler binds to the constructing thread's looper, so the
     * runnable runs on that thread.
     */
    private final Handler mHandler = new Handler();
    private final ProtocolSender mSender;
    private final DeviceDisconnector mDisconnector;

    /**
     * Counts consecutive timer firings with no message between them, and only
     * unscheduleRunnableAndResetCounter sets it back to zero.
     */
    private int mSendPingAttempt = 0;

    public ProtocolServicePingApplication(ProtocolLogger protocolLogger, ProtocolSender sender, DeviceDisconnector disconnector) {
        super(protocolLogger, ProtocolLogger.Owner.APIN);
        mSender = sender;
        mDisconnector = disconnector;
    }

    @Override
    public final void onStatusChanged(ProtocolStatus newStatus, ProtocolFeatures features) {
        super.onStatusChanged(newStatus, features);
        // Before any features are known, hasFeatures is false and the service acts as if pings are
        // supported.
        if (hasFeatures() && !getFeatures().supportPingClient()) {
            return;
        }

        switch (newStatus) {
            case NORMAL:
                scheduleRunnable();
                break;
            default:
                unscheduleRunnableAndResetCounter();
                break;
        }
    }

    @DebugLog
    @Override
    public final void onMessageReceived(Message message) {
        super.onMessageReceived(message);
        if (hasFeatures() && !getFeatures().supportPingClient()) {
            return;
        }

        if (ProtocolStatus.NORMAL != getStatus()) {
            return;
        }

        if (message instanceof PongInputMessage)
            onPongInputMessage((PongInputMessage) message);

        // Removing before posting leaves one pending callback, and the five-second window restarts
        // from this message.
        unscheduleRunnableAndResetCounter();
        scheduleRunnable();
    }

    @DebugLog
    private void onPongInputMessage(PongInputMessage message) {
        log("PONG");
    }

    // Fires when no message arrived within the interval: pings the device, and disconnects after too many tries
    private final Runnable mDidNotGetMessages = () -> {
        mSendPingAttempt++;
        if (mSendPingAttempt > ATTEMPTS) {
            log("DISCONNECTION R=\"TOO MANY PING TRIES\"");
            ProtocolServicePingApplication.this.mDisconnector.disconnect();
        } else {
            log("PING TRY=" + mSendPingAttempt);
            ProtocolServicePingApplication.this.mSender.send(new PingOutputMessage());
            // The counter is not reset here, so only a received message or a status change breaks
            // the chain toward disconnection.
            scheduleRunnable();
        }
    };

    private void scheduleRunnable() {
        mHandler.postDelayed(mDidNotGetMessages, INTERVAL);
    }

    private void unscheduleRunnableAndResetCounter() {
        mHandler.removeCallbacks(mDidNotGetMessages);
        mSendPingAttempt = 0;
    }
}
