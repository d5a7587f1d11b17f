/*
 * Sits between the connection, the message receiver and the protocol services. Its constructor
 * subscribes to connection events and received messages. Each message is forwarded to all
 * registered listeners, and connect, disconnect and authentication are turned into IDLE, AUTH and
 * NORMAL notifications. An InformationInputMessage counts as the authentication reply: its
 * firmware version and feature bits are stored before listeners see it, and NORMAL is announced
 * only after they have handled it.
 */
package com.selredex.bt_rework.protocol.dispatcher;

import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.InformationInputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.protocol.utils.Utils;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public final class ProtocolDispatcherImpl
        implements ProtocolDispatcher, ProtocolConnection.ConnectionListener {

    private final ProtocolLogger mLogger;
    private final ProtocolDataUtils mDataUtils;
    private final EldFirmwareStatusProvider mEldFirmwareStatusProvider;
    /**
     * Plain ArrayList. A listener added twice gets each event twice, and removeMessageListener
     * drops only the first occurrence.
     */
    private final List<ProtocolDispatcherListener> mListeners = new ArrayList<>();
    /**
     * Null until the first event, so the first notification always passes the duplicate check.
     */
    private ProtocolStatus mStatus = null;
    /**
     * Stays null until an InformationInputMessage arrives. After that it is never cleared, so a
     * later reconnect reports AUTH with the previous session's features.
     */
    private ProtocolFeatures mFeatures = null;

    @Inject
    public ProtocolDispatcherImpl(ProtocolLogger logger,
                                  ProtocolConnection connection,
                                  ProtocolReceiver receiver,
                                  ProtocolDataUtils dataUtils,
                                  EldFirmwareStatusProvider eldFirmwareStatusProvider) {

        mLogger = logger;
        mDataUtils = dataUtils;
        mEldFirmwareStatusProvider = eldFirmwareStatusProvider;

        // The constructor subscribes immediately, so building a dispatcher is enough to start
        // receiving events.
        connection.addConnectionListener(this);
        // Receiver messages are routed through onMessageReceived, which adds the authentication
        // handling around the fan-out.
        receiver.addMessageListener(this::onMessageReceived);
    }

    @Override
    @DebugLog
    public final void addMessageListener(ProtocolDispatcherListener listener) {
        mListeners.add(listener);
    }

    @Override
    @DebugLog
    public final void removeMessageListener(ProtocolDispatcherListener listener) {
        mListeners.remove(listener);
    }

    @DebugLog
    void onMessageReceived(Message message) {

        final boolean isAuthentication = message instanceof InformationInputMessage;

        if (isAuthentication) {
            // Runs before the fan-out, so the firmware version is already in the status provider
            // when any listener handles this message.
            prepareVersionAndFeatures((InformationInputMessage) message);
        }

        // Listeners run synchronously on the caller's thread, in registration order.
        for (ProtocolReceiver.ProtocolMessageListener listener : mListeners) {
            listener.onMessageReceived(message);
        }

        // NORMAL follows the fan-out, so listeners handle the authentication message while the
        // status is still AUTH, or IDLE if no connect event came first.
        if (isAuthentication) {
            notifyNormalStatus();
        }
    }

    @DebugLog
    private void prepareVersionAndFeatures(InformationInputMessage message) {

        mEldFirmwareStatusProvider.setEldFwVersion(message.getFirmwareVersion());

        // When isFwLessThen_0403_OrUnknown returns true, the message's feature bits are dropped,
        // and passing null makes ProtocolFeatures use its default set.
        mFeatures = new ProtocolFeatures(mEldFirmwareStatusProvider.isFwLessThen_0403_OrUnknown()
                                         ? null
                                         : message.getSupportedFeatures());

        // A null time or firmware value is logged as an empty field rather than formatted.
        log(String.format(Locale.US,
                          "AUTHENTICATED M=%s SN=%s TS=%s FV=%s F=%s",
                          Utils.textValueWithQuotes(message.getDeviceModel()),
                          Utils.textValueWithQuotes(message.getSerialNumber()),
                          message.getCurrentTimeInUtc() == null
                          ? ""
                          : mDataUtils.secondsToDateText(message.getCurrentTimeInUtc()),
                          message.getFirmwareVersion() == null
                          ? ""
                          : mDataUtils.secondsToDateText(message.getFirmwareVersion()),
                          Utils.textValueWithQuotes(
                                  mFeatures.getSupportedFeaturesAsReadableText())));
    }

    @DebugLog
    private void notifyNormalStatus() {
        notifyStatusChanged(ProtocolStatus.NORMAL, mFeatures);
    }

    @Override
    public final void onConnected(String name) {
        notifyStatusChanged(ProtocolStatus.AUTH, mFeatures);
    }

    @Override
    public final void onDisconnected(String name) {
        // mFeatures is kept on disconnect, not reset.
        notifyStatusChanged(ProtocolStatus.IDLE, mFeatures);
    }

    @DebugLog
    private void notifyStatusChanged(ProtocolStatus status, ProtocolFeatures features) {

        // Repeated statuses are dropped. For example, a second InformationInputMessage in the same
        // session sends no second NORMAL. Features are not compared, so new features alone trigger
        // no notification.
        if (status == mStatus) {
            return;
        }

        // Updated before the loop, so a listener that triggers another status change during its
        // callback sees the new status already stored.
        mStatus = status;

        log("STATUS=" + status.name());

        for (ProtocolDispatcherListener listener : mListeners) {
            listener.onStatusChanged(status, features);
        }
    }

    private void log(String message) {
        mLogger.log(ProtocolLogger.Owner.DISP, message);
    }
}
