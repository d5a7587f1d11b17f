/*
 * Checks that the device clock agrees with the app clock when the status reaches NORMAL. The
 * device time comes from a cached InformationInputMessage or, if none is cached, from a
 * TimeInformationOutputMessage request sent through a MessageSendTimeoutLimiter and answered by a
 * TimeInformationInputMessage. A deviation over 60 seconds clears the connection's MAC address.
 * Otherwise the deviation goes to the DateTimeProvider and the connection listener is removed.
 * While a check is open, onDisconnected clears the selected vehicle and runs the registered
 * callbacks, and leaving NORMAL drops the cached time.
 */
package com.selredex.bt_rework.protocol.service;

import com.selredex.bt_rework.entities.EldTimeDeviationChecker;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolFeatures;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolStatus;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.InformationInputMessage;
import com.selredex.bt_rework.protocol.message.messages.TimeInformationInputMessage;
import com.selredex.bt_rework.protocol.message.messages.TimeInformationOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.event_fetching.MessageSendTimeoutLimiter;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.utils.CompletionCallback;
import com.selredex.bt_rework.utils.DateTimeProvider;
import com.selredex.ui.context.model.DriverContextModel;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

public final class ProtocolServiceTimeValidation extends AbstractService implements EldTimeDeviationChecker, ProtocolConnection.ConnectionListener {

    /**
     * Seconds, compared against the absolute difference, so a deviation of exactly 60 still
     * passes.
     */
    private static final int MAX_TIME_DEVIATION = 60;

    private final DateTimeProvider mDateTimeProvider;
    private final ProtocolConnection mProtocolConnection;
    private final ProtocolDataUtils mDataUtils;
    private final DriverContextModel mDriverContextModel;

    private final MessageSendTimeoutLimiter mSendTimeoutLimiter;
    /**
     * Null means no device time is cached. It is filled from InformationInputMessage in any status
     * and cleared by reset.
     */
    private Long mEldTime;

    /**
     * Callbacks registered through EldTimeDeviationChecker, run only from onDisconnected.
     */
    private List<CompletionCallback> mCallbacks = new ArrayList<CompletionCallback>();

    @DebugLog
    public ProtocolServiceTimeValidation(ProtocolSender sender, DeviceDisconnector disconnector, ProtocolLogger protocolLogger, DateTimeProvider dateTimeProvider, ProtocolConnection protocolConnection, ProtocolDataUtils dataUtils, DriverContextModel driverContextModel) {
        super(protocolLogger, ProtocolLogger.Owner.TIME);
        mDateTimeProvider = dateTimeProvider;
        mProtocolConnection = protocolConnection;
        mDataUtils = dataUtils;
        mDriverContextModel = driverContextModel;
        mSendTimeoutLimiter = new MessageSendTimeoutLimiter(sender, disconnector, protocolLogger, ProtocolLogger.Owner.TIME);
    }

    @DebugLog
    @Override
    public final void onStatusChanged(ProtocolStatus newStatus, ProtocolFeatures features) {
        super.onStatusChanged(newStatus, features);

        switch (getStatus()) {
            case NORMAL:
                checkEldTime();
                break;
            default:
                reset();
                break;
        }
    }

    @DebugLog
    @Override
    public final void onMessageReceived(Message message) {
        super.onMessageReceived(message);

        // This is handled before the status check so the device time is cached even before NORMAL,
        // ready for checkEldTime when NORMAL arrives.
        if (message instanceof InformationInputMessage)
            onInputMessage((InformationInputMessage) message);

        if (ProtocolStatus.NORMAL != getStatus()) {
            return;
        }

        if (message instanceof TimeInformationInputMessage)
            onInputMessage((TimeInformationInputMessage) message);
    }

    @DebugLog
    private boolean hasEldTime() {
        return mEldTime != null;
    }

    @DebugLog
    private long getEldTime() {
        // Unboxes mEldTime, so callers must check hasEldTime first or a null value throws
        // NullPointerException.
        return mEldTime;
    }

    @DebugLog
    private void onInputMessage(InformationInputMessage message) {
        mEldTime = message.getCurrentTimeInUtc();
    }

    @DebugLog
    private void checkEldTime() {

        // Registering first means a disconnect during a pending request is seen. The listener is
        // removed on a valid time, on the limiter's disconnection or in onDisconnected.
        mProtocolConnection.addConnectionListener(this);

        if (hasEldTime()) {
            processEldTime(getEldTime());
        } else {
            final TimeInformationOutputMessage message = new TimeInformationOutputMessage();

            // The log texts and disconnection listener are set again on every request, and the
            // listener stops this service from listening to the connection.
            mSendTimeoutLimiter
                    .setDisconnectLogMsg("DISCONNECTION R=\"TOO MANY TIME TRIES\"")
                    .setSendLogMsg("REQUEST")
                    .setTimeoutLogMsg("TIMEOUT")
                    .setDisconnectionListener(() -> mProtocolConnection.removeConnectionListener(this))
                    .send(message);
        }
    }

    @DebugLog
    private void onInputMessage(TimeInformationInputMessage message) {
        // The limiter is reset before processing, so the answered request is no longer tracked.
        mSendTimeoutLimiter.reset();
        processEldTime(message.getTimestamp());
    }

    @DebugLog
    private void processEldTime(final long eldTimeUtcInSeconds) {
        // A zero or negative timestamp throws AssertionError out to whoever delivered the status
        // change or message.
        if (eldTimeUtcInSeconds <= 0L)
            throw new AssertionError();

        final long currentAppUtcTimeInSec = mDateTimeProvider.getCurrentSeconds();
        // Device 1000 against app 930 gives +70, which is over 60 and invalid. Device 1000 against
        // app 1040 gives -40, which is valid, and -40 is stored as the deviation.
        final long timeDeviationInSec = eldTimeUtcInSeconds - currentAppUtcTimeInSec;

        if (Math.abs(timeDeviationInSec) > MAX_TIME_DEVIATION) {
            log("INVALID APP=%s D=%s DEV=%d", mDataUtils.secondsToDateText(currentAppUtcTimeInSec), mDataUtils.secondsToDateText(eldTimeUtcInSeconds), timeDeviationInSec);

            log("DISCONNECTION R=\"TIME DEVIATION\"");
            // The connection listener stays registered here, so a later onDisconnected still
            // clears the vehicle and notifies the callbacks.
            mProtocolConnection.setMacAddress(null);
        } else {

            mProtocolConnection.removeConnectionListener(this);

            mDateTimeProvider.setDeviation(timeDeviationInSec);

            log("VALID APP=%s D=%s DEV=%d", mDataUtils.secondsToDateText(currentAppUtcTimeInSec), mDataUtils.secondsToDateText(eldTimeUtcInSeconds), timeDeviationInSec);
        }
    }

    @DebugLog
    @Override
    public final void onConnected(String deviceName) {

    }

    @DebugLog
    @Override
    public final void onDisconnected(String reason) {
        mProtocolConnection.removeConnectionListener(this);
        // The vehicle selection is cleared whenever a disconnect is seen while a time check is
        // open.
        mDriverContextModel.setSelectedVehicle(null);
        notifyCallbacks();
    }

    @DebugLog
    private void reset() {
        // The limiter and any cached mEldTime are reset, so a later NORMAL never judges an old time.
        mSendTimeoutLimiter.reset();
        mEldTime = null;

    }

    @DebugLog
    @Override
    public final void addCallback(CompletionCallback callback) {
        mCallbacks.add(callback);
    }

    @DebugLog
    @Override
    public final void removeCallback(CompletionCallback callback) {
        mCallbacks.remove(callback);
    }

    @DebugLog
    private void notifyCallbacks() {
        for (CompletionCallback callback : mCallbacks) {
            callback.onComplete();
        }
    }

}
