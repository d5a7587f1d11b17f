/*
 * Relays device state reports to one optional listener. In NORMAL status each
 * DeviceStateInputMessage is copied into a DeviceStateData and passed on. Each report re-arms a
 * 30-second Handler timer, and if no report follows in time the listener gets an all-zero
 * DeviceStateData marking the state expired. Entering AUTH also sends an all-zero state, clearing
 * whatever was reported before.
 */
package com.selredex.bt_rework.protocol.service.device_state;

import android.os.Handler;

import com.selredex.bt_rework.protocol.dispatcher.ProtocolFeatures;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolStatus;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.DeviceStateInputMessage;
import com.selredex.bt_rework.protocol.service.AbstractService;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import hugo.weaving.DebugLog;

public final class ProtocolServiceDeviceState extends AbstractService {

    /**
     * Milliseconds, so a report counts as stale 30 seconds after it arrived.
     */
    private static final int INTERVAL = 30 * 1000;
    private final Handler mHandler = new Handler();
    /**
     * Holds a single listener: a new call replaces the old one. It may be null, and notifyReceived
     * then drops the data.
     */
    private DeviceStateDataListener mListener;

    public ProtocolServiceDeviceState(ProtocolLogger protocolLogger) {
        super(protocolLogger, ProtocolLogger.Owner.DVST);
    }

    @DebugLog
    public final void setDeviceStateDataListener(DeviceStateDataListener listener) {
        mListener = listener;
    }

    private void notifyReceived(DeviceStateData deviceStateData) {
        if (mListener != null) {
            mListener.onReceivedDeviceStateData(deviceStateData);
        }
    }

    @DebugLog
    @Override
    public final void onStatusChanged(ProtocolStatus newStatus, ProtocolFeatures features) {
        super.onStatusChanged(newStatus, features);
        switch (newStatus) {
            case AUTH:
                log("CLEARED");
                notifyReceived(new DeviceStateData());
                break;
            default:
                break;
        }
    }

    @DebugLog
    @Override
    public final void onMessageReceived(Message message) {
        super.onMessageReceived(message);
        if (ProtocolStatus.NORMAL != getStatus()) {
            return;
        }

        if (message instanceof DeviceStateInputMessage) {
            onAtst((DeviceStateInputMessage) message);
        }
    }

    @DebugLog
    private void onAtst(DeviceStateInputMessage message) {
        // Removing before posting keeps a single pending expiry, and the 30 seconds restart from
        // this latest report.
        unscheduleResetState();
        scheduleResetState();

        final DeviceStateData deviceStateData = new DeviceStateData()
                .setEngineHours(message.getEngineHours())
                .setTotalDistance(message.getTotalDistance())
                .setLatitude(message.getLatitude())
                .setLongitude(message.getLongitude());

        notifyReceived(deviceStateData);
    }

    private void scheduleResetState() {
        mHandler.postDelayed(mResetState, INTERVAL);
    }

    private void unscheduleResetState() {
        mHandler.removeCallbacks(mResetState);
    }

    // Clears the reported state when no fresh device state arrived within the interval
    private final Runnable mResetState = () -> {
        log("EXPIRED");
        notifyReceived(new DeviceStateData());
    };
}
