/*
 * Resends one output message on a fixed delay until the retry budget runs out, then disconnects
 * the device. Each send() increments the try counter, sends through ProtocolSender and posts
 * itself again on a Handler after the delay. When the counter passes the attempt limit, it logs,
 * notifies the optional listener and calls DeviceDisconnector instead of sending. The setters
 * return this so a caller can configure the limiter in one chain. reset() cancels the pending
 * resend and restores every setting, so the caller must invoke it once the awaited reply arrives.
 */
package com.selredex.bt_rework.protocol.service.event_fetching;

import android.os.Handler;

import com.selredex.bt_rework.protocol.message.AbstractOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.protocol.utils.Utils;

import hugo.weaving.DebugLog;

public final class MessageSendTimeoutLimiter {

    private final ProtocolSender mSender;
    private final DeviceDisconnector mDisconnector;
    private final ProtocolLogger mLogger;
    private final ProtocolLogger.Owner mOwner;

    private final Handler mHandler = new Handler();

    private String mSendLogMsg;
    private String mDisconnectLogMsg;
    private String mTimeoutLogMsg;
    private DisconnectionListener mDisconnectionListener;

    /**
     * These defaults come back on reset(). With 5 attempts and 5000 ms, the message goes out at 0,
     * 5, 10, 15 and 20 s, and the sixth call at 25 s disconnects instead of sending.
     */
    private int mDelay = 5000;
    private int mAttempts = 5;
    /**
     * Counts every call to send since the last reset, timed-out resends included. Reaching the
     * limit does not clear it, so only reset() starts a new cycle.
     */
    private int mTry = 0;

    @DebugLog
    public MessageSendTimeoutLimiter(ProtocolSender sender, DeviceDisconnector disconnector, ProtocolLogger logger, ProtocolLogger.Owner owner) {
        mSender = sender;
        mDisconnector = disconnector;
        mLogger = logger;
        mOwner = owner;
    }

    /**
     * The setters only store a value and return this for chaining. Values set here stay in force
     * until reset() puts back the null or default.
     */
    public final MessageSendTimeoutLimiter setSendLogMsg(String sendLogMsg) {
        mSendLogMsg = sendLogMsg;
        return this;
    }

    public final MessageSendTimeoutLimiter setDisconnectLogMsg(String disconnectLogMsg) {
        mDisconnectLogMsg = disconnectLogMsg;
        return this;
    }

    public final MessageSendTimeoutLimiter setTimeoutLogMsg(String timeoutLogMsg) {
        mTimeoutLogMsg = timeoutLogMsg;
        return this;
    }

    public final MessageSendTimeoutLimiter setDelay(int delay) {
        mDelay = delay;
        return this;
    }

    public final MessageSendTimeoutLimiter setAttempts(int attempts) {
        mAttempts = attempts;
        return this;
    }

    public final MessageSendTimeoutLimiter setDisconnectionListener(DisconnectionListener disconnectionListener) {
        mDisconnectionListener = disconnectionListener;
        return this;
    }

    @DebugLog
    public final void send(AbstractOutputMessage message) {
        mTry++;

        if (mTry > mAttempts) {
            log(mDisconnectLogMsg);

            // The listener runs before the disconnect call, so it sees the device while it is
            // still connected.
            if (mDisconnectionListener != null) {
                mDisconnectionListener.onDisconnection();
            }

            mDisconnector.disconnect();

            return;
        }

        log(mSendLogMsg + " TRY=" + mTry);

        mSender.send(message);

        // Resend after the delay unless reset() cancels the pending retry
        mHandler.postDelayed(() -> {
            log(mTimeoutLogMsg);

            send(message);
        }, mDelay);
    }

    @DebugLog
    public final void reset() {
        // Passing null drops every pending post on this handler, including the scheduled resend,
        // before the counter and settings return to their defaults.
        mHandler.removeCallbacksAndMessages(null);

        mSendLogMsg = null;
        mDisconnectLogMsg = null;
        mTimeoutLogMsg = null;
        mDisconnectionListener = null;

        mDelay = 5000;
        mAttempts = 5;
        mTry = 0;
    }

    /**
     * A log text that Utils.isEmpty accepts produces no log line. Texts that were never set are
     * therefore skipped.
     */
    private void log(String msg) {
        if (Utils.isEmpty(msg)) {
            return;
        }

        mLogger.log(mOwner, msg);
    }

    public interface DisconnectionListener {

        void onDisconnection();

    }

}
