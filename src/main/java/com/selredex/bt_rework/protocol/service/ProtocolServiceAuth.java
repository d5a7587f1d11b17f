/*
 * Runs the authentication handshake while the dispatcher reports AUTH status. Entering AUTH arms a
 * 5-second timer that sends a CR each time it fires before an ATAR arrives. An incoming ATAR stops
 * that timer and answers with the challenge XORed against the firmware auth key. It then arms a
 * second timer that resends either that answer or an InformationOutputMessage until an ATI or ping
 * arrives. Both loops share one Handler, and each has an attempt counter that disconnects the
 * device once exceeded; IDLE or NORMAL status cancels every timer and clears the counters.
 */
package com.selredex.bt_rework.protocol.service;

import android.os.Handler;

import com.selredex.bt_rework.protocol.dispatcher.ProtocolDispatcher;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolFeatures;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolStatus;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.AuthenticationInputMessage;
import com.selredex.bt_rework.protocol.message.messages.AuthenticationOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.InformationInputMessage;
import com.selredex.bt_rework.protocol.message.messages.InformationOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.PingInputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public final class ProtocolServiceAuth extends AbstractService {

    //
    // One every 5 seconds
    //
    private static final int INTERVAL = 5000;
    //
    // 5 attempts until disconnect
    //
    static final int ATAR_ATTEMPTS = 5;

    //
    // CR attempts
    //
    private int mWaitForAtarAttempts = 0;
    //
    // 10 attempts until disconnect
    //
    static final int ATI_ATTEMPTS = 10;
    //
    // Attempts to send ATAR/ATI
    //
    private int mWaitForAtiAttempts = 0;

    //
    // Last sent AutRequestResponse
    //
    private AuthenticationOutputMessage mLastOutAtar;

    private ProtocolSender mSender;
    private final DeviceDisconnector mDisconnector;
    private final ProtocolDispatcher mDispatcher;
    private ProtocolDataUtils mDataUtils;
    private final FirmwareProvider mDataProvider;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this service, so every
     * timer callback below runs on that thread.
     */
    private final Handler mHandler = new Handler();


    /********************************************/
    /*                                          */
    /*              CONSTRUCTION                */
    /*                                          */
    /********************************************/

    @Inject @DebugLog
    public ProtocolServiceAuth(final ProtocolLogger logger,
                               final ProtocolSender sender,
                               final DeviceDisconnector disconnector,
                               final ProtocolDispatcher dispatcher,
                               final ProtocolDataUtils dataUtils,
                               final FirmwareProvider dataProvider) {
        super(logger, ProtocolLogger.Owner.AUTH);
        mSender = sender;
        mDisconnector = disconnector;
        mDispatcher = dispatcher;
        mDataUtils = dataUtils;
        mDataProvider = dataProvider;
    }

    @DebugLog @Override
    public final void onStatusChanged(final ProtocolStatus status,
                                      final ProtocolFeatures features) {
        super.onStatusChanged(status, features);
        switch(status) {
            case IDLE:
                reset();
                break;
            // Entering AUTH only arms the first CR timer. Counters are not reset here, so they
            // start from zero only if IDLE or NORMAL ran reset before.
            case AUTH:
                postponeWaitForAtar();
                break;
            case NORMAL:
                reset();
                break;
        }
    }

    /********************************************/
    /*                                          */
    /*                 FLOW                     */
    /*                                          */
    /********************************************/

    @DebugLog
    private void postponeWaitForAtar() {
        // The same Runnable instance is posted each time so that removeCallbacks in onAtar can
        // find and cancel it.
        mHandler.postDelayed(didNotGetAtar, INTERVAL);
    }


    /**
     * Held in a field so that post and removeCallbacks refer to one object; a fresh method
     * reference at each use would not match.
     */
    private final Runnable didNotGetAtar = this::emptyMessageFlow;

    @DebugLog
    private void emptyMessageFlow() {
        //
        // Inc ATAR attempt counter
        //
        mWaitForAtarAttempts++;

        // Example: after AUTH, CRs go out at 5, 10, 15, 20 and 25 seconds (counts 1 to 5). The
        // firing at 30 seconds pushes the count to 6 and disconnects without rearming.
        if (mWaitForAtarAttempts > ATAR_ATTEMPTS) {
            log("DISCONNECTION");

            mDisconnector.disconnect();
            return;
        }

        log("TRY=" + mWaitForAtarAttempts);

        mSender.sendCr();
        postponeWaitForAtar();
    }

    @DebugLog @Override
    public final void onMessageReceived(final Message msg) {
        super.onMessageReceived(msg);
        //
        // Safe-me
        //
        if (ProtocolStatus.NORMAL == getStatus()) {
            // Once the status is NORMAL, messages are ignored; any other status still lets them
            // through.
            return;
        }

        if (msg instanceof AuthenticationInputMessage) {
            onAtar((AuthenticationInputMessage) msg);
        } else if (msg instanceof InformationInputMessage) {
            onAti((InformationInputMessage) msg);
        } else if (msg instanceof PingInputMessage) {
            onPing((PingInputMessage) msg);
        }
    }

    @DebugLog
    private void onAtar(final AuthenticationInputMessage msg) {
        // Both timers are cancelled first, so neither the CR loop nor an earlier ATAR's retry loop
        // keeps running alongside the one armed below.
        mHandler.removeCallbacks(didNotGetAtar);
        mHandler.removeCallbacks(didNotGetAti);

        // The response is the device's challenge XORed with the auth key, after the key is parsed
        // from its hex string form.
        final byte[] resp = mDataUtils.xor(
                msg.getChallenge(),
                mDataUtils.parseHexStringToBytes(mDataProvider.getAuthKey())
        );

        // Each received ATAR uses up one of the ATI_ATTEMPTS shared with didNotGetAti. Past the
        // limit the device is disconnected and nothing is sent.
        if (!incrementWaitForAtiAttemptAndDisconnectOrCanProceed()) {
            return;
        }

        // Kept so that didNotGetAti can resend exactly the same response.
        mLastOutAtar = new AuthenticationOutputMessage().setChallengeResponse(resp);
        mSender.send(mLastOutAtar);

        postponeWaitForAti();
    }

    @DebugLog
    private void onAti(final InformationInputMessage msg) {
        // An ATI ends the retry loop, and the counters keep their values until reset runs.
        mHandler.removeCallbacks(didNotGetAti);
    }


    @DebugLog
    private void onPing(final PingInputMessage msg) {
        // A ping also stops the retries and is answered with an InformationOutputMessage, and no
        // timer is rearmed.
        mHandler.removeCallbacks(didNotGetAti);
        //
        // Send Information Output message to device
        //
        mSender.send(new InformationOutputMessage());
    }


    private final Runnable didNotGetAti = () -> {
        // Example: an ATAR at 0 s sets the count to 1. Firings from 5 s to 45 s raise it to 2
        // through 10, each sending a retry, and the firing at 50 s reaches 11 and disconnects.
        if (!incrementWaitForAtiAttemptAndDisconnectOrCanProceed()) {
            return;
        }
        //
        // Send Information Output message to device
        // instead of last sent AuthenticationRequestResponse
        // every 2nd try
        //
        if (this.mDataUtils.isEven(mWaitForAtiAttempts)) {
            //
            // Send Information Output message to device
            //
            log("INFORMATION TRY=" + mWaitForAtiAttempts);

            // mDataUtils.isEven, applied to the current count, decides whether this information
            // request or the stored ATAR answer goes out.
            this.mSender.send(new InformationOutputMessage());
        } else {
            //
            // Send last sent AuthenticationRequestResponse
            //
            this.mSender.send(mLastOutAtar);
        }

        postponeWaitForAti();
    };

    @DebugLog
    private void postponeWaitForAti() {
        mHandler.postDelayed(didNotGetAti, INTERVAL);
    }

    /**
     * Increments first, then compares, so the call that pushes the count to ATI_ATTEMPTS + 1 is
     * the one that disconnects. Returning false tells callers to stop.
     */
    @DebugLog
    private boolean incrementWaitForAtiAttemptAndDisconnectOrCanProceed() {
        mWaitForAtiAttempts++;

        if (mWaitForAtiAttempts > ATI_ATTEMPTS) {
            log("DISCONNECTION");

            mDisconnector.disconnect();
            return false;
        }

        return true;
    }


    @DebugLog
    private void reset() {
        // Passing null removes every pending callback and message on this Handler, which cancels
        // both timers at once.
        mHandler.removeCallbacksAndMessages(null);
        mWaitForAtarAttempts = 0;
        mWaitForAtiAttempts = 0;
        mLastOutAtar = null;
    }
}
