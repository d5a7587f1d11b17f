/*
 * Runs a firmware update over the device protocol as a step machine held in mFirmwareUpdateStatus.
 * A status change to NORMAL starts the VERSION step, and onMessageReceived sends each reply to a
 * handler that acts only while its own step is current. Each step sends an output message and
 * posts a timeout Runnable on mHandler that sends it again; a good reply removes that Runnable,
 * resets the step's try counter and moves on through updateFirmwareStatus. Steps go VERSION, then
 * CONTINUE or BEGIN, then DATA in CHUNK_SIZE pieces, FINISH with a hash, and APPLY once
 * applyFirmware is called, with listeners told of each stage.
 */
package com.selredex.bt_rework.protocol.service;

import android.os.Handler;

import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolFeatures;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolStatus;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareApplyInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareApplyOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareContinueInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareContinueOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareDataInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareDataOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareTransferBeginInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareTransferBeginOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareTransferFinishedInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareTransferFinishedOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareVersionInputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareVersionOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ProtocolServiceFirmwareUpdate extends AbstractService implements FirmwareUpdater {

    /**
     * Steps of the update; updateFirmwareStatus starts one for each value except APPLY, which
     * waits for applyFirmware.
     */
    enum FirmwareUpdateStatus {
        IDLE,
        VERSION,
        CONTINUE,
        BEGIN,
        DATA,
        FINISH,
        APPLY,
    }

    /**
     * Chosen per device version by chooseFlow; NEW asks the device to CONTINUE first and puts the
     * firmware version into the BEGIN message.
     */
    public enum UpdateFlow {
        OLD,
        NEW
    }

    /**
     * Sends allowed for the VERSION, BEGIN, CONTINUE, FINISH and APPLY steps; the counter is
     * raised before the check, so the sixth call gives up.
     */
    static final int ATTEMPTS = 5;
    /**
     * Milliseconds to wait for a VERSION, BEGIN or CONTINUE reply before sending again.
     */
    private static final int DELAY = 5000;
    private static final int FINISH_APPLY_DELAY = 15000;
    /**
     * Device firmware version, compared as a hex number, from which the NEW flow is used.
     */
    static final String FW_VERSION_WITH_CONTINUE = "5AA93CAF";
    /**
     * Milliseconds to wait for a DATA reply when the offset sits on a PAGE_SIZE boundary; other
     * chunks use DATA_INTERVAL.
     */
    static final int DATA_PAGE_INTERVAL = 1000;
    static final int DATA_INTERVAL = 100;
    static final int CHUNK_SIZE = 16;
    static final int PAGE_SIZE = 4096;
    /**
     * Consecutive failed or timed-out chunks allowed before disconnecting; a good chunk resets the
     * count.
     */
    static final int DATA_ATTEMPTS = 50;
    /**
     * Full BEGIN-to-FINISH passes allowed when FINISH keeps failing.
     */
    static final int CYCLE_ATTEMPTS = 3;
    /**
     * When true, every chunk waits DATA_PAGE_INTERVAL.
     */
    private static final boolean FAST_FW = false;

    private final ProtocolSender mSender;

    private final DeviceDisconnector mDisconnector;

    private final FirmwareProvider mFirmwareProvider;

    private final ProtocolDataUtils mDataUtils;

    private final EldFirmwareStatusProvider mEldFirmwareStatusProvider;

    private final DataOffsetStorage mDataOffsetStorage;

    /**
     * Built with new Handler(), so it binds to the Looper of the constructing thread; every
     * timeout Runnable is posted here and reset drops them all.
     */
    private Handler mHandler = new Handler();

    private UpdateFlow mUpdateFlow = UpdateFlow.OLD;

    private int mVersionTry = 0;

    /**
     * Version timeout just runs versionFlow again, which raises the try count.
     */
    private final Runnable mDidNotReceivedVersion = this::versionFlow;
    private int mBeginTry = 0;

    /**
     * Total firmware bytes, parsed from the provider's hex size; also what getMax reports.
     */
    private long mDataSize = 0L;
    private final Runnable mDidNotReceivedBegin = () -> {
        log("BEGIN TIMEOUT");
        beginFlow();
    };

    private int mContinueTry = 0;

    private final Runnable mDidNotReceivedContinue = this::continueFlow;

    private int mDataTry = 0;
    /**
     * Byte offset of the next chunk to send; it grows by CHUNK_SIZE for each acknowledged chunk
     * and is what getProgress reports.
     */
    private long mDataOffset = 0L;

    /**
     * Data timeout resends the chunk at the same offset, since the offset only moves on an
     * acknowledgement.
     */
    private final Runnable mDataWasNotSuccessful = () -> {
        log(String.format(Locale.US, "DATA TIMEOUT OF=%d", mDataOffset));
        dataFlow();
    };
    private int mFinishTry = 0;
    /**
     * Starts at 1, not 0; reset and the disconnect branch put it back to 1.
     */
    private int mCycleTry = 1;

    private final Runnable mDidNotReceivedFinish = this::finishFlow;
    private int mApplyTry = 0;

    private final Runnable mApplyWasNotSuccessful = this::applyFlow;

    /**
     * Current step; every reply handler checks it first, so late or stray replies are ignored.
     */
    private FirmwareUpdateStatus mFirmwareUpdateStatus = FirmwareUpdateStatus.IDLE;

    /**
     * Listeners are called in the order they were added, on the thread that delivered the message
     * or call.
     */
    private final List<FirmwareUpdateListener> mFirmwareUpdateListeners = new ArrayList<>();

    @DebugLog
    public ProtocolServiceFirmwareUpdate(
            ProtocolLogger logger,
            ProtocolSender sender,
            DeviceDisconnector disconnector,
            FirmwareProvider firmwareProvider,
            ProtocolDataUtils dataUtils,
            EldFirmwareStatusProvider eldFirmwareStatusProvider,
            DataOffsetStorage dataOffsetStorage) {
        super(logger, ProtocolLogger.Owner.FWUP);
        mSender = sender;
        mDisconnector = disconnector;
        mFirmwareProvider = firmwareProvider;
        mDataUtils = dataUtils;
        mEldFirmwareStatusProvider = eldFirmwareStatusProvider;
        mDataOffsetStorage = dataOffsetStorage;
    }

    @DebugLog
    @Override
    public final void onStatusChanged(ProtocolStatus status, ProtocolFeatures features) {
        super.onStatusChanged(status, features);
        // When features are not yet known the update still goes ahead; it stops only once features
        // say updates are unsupported.
        if (hasFeatures() && !getFeatures().supportUpdate()) {
            return;
        }
        // Any status other than NORMAL goes to IDLE, which cancels pending timeouts and zeroes
        // counters; NORMAL starts the version query.
        switch (status) {
            default:
                updateFirmwareStatus(FirmwareUpdateStatus.IDLE);
                break;
            case NORMAL:
                updateFirmwareStatus(FirmwareUpdateStatus.VERSION);
                break;
        }
    }

    @DebugLog
    @Override
    public final void onMessageReceived(Message message) {
        super.onMessageReceived(message);
        if (hasFeatures() && !getFeatures().supportUpdate()) {
            return;
        }
        // Replies are only handled while the link is NORMAL.
        if (ProtocolStatus.NORMAL != getStatus()) {
            return;
        }
        if (message instanceof FirmwareVersionInputMessage) {
            onFirmwareVersionInputMessage((FirmwareVersionInputMessage) message);
        } else if (message instanceof FirmwareTransferBeginInputMessage) {
            onFirmwareTransferBeginInputMessage((FirmwareTransferBeginInputMessage) message);
        } else if (message instanceof FirmwareContinueInputMessage) {
            onFirmwareContinueInputMessage((FirmwareContinueInputMessage) message);
        } else if (message instanceof FirmwareDataInputMessage) {
            onFirmwareDataInputMessage((FirmwareDataInputMessage) message);
        } else if (message instanceof FirmwareTransferFinishedInputMessage) {
            onFirmwareTransferFinishedInputMessage((FirmwareTransferFinishedInputMessage) message);
        } else if (message instanceof FirmwareApplyInputMessage) {
            onFirmwareApplyInputMessage((FirmwareApplyInputMessage) message);
        }
    }

    /**
     * Replaces the handler; Runnables already posted on the old one are not removed by later calls
     * on the new one.
     */
    final void setHandler(Handler handler) {
        mHandler = handler;
    }

    @DebugLog
    private void versionFlow() {
        // A version already cached by the provider skips the query and the reply wait.
        if (mEldFirmwareStatusProvider.hasFwVersion()) {
            processEldVersion();
            return;
        }
        mVersionTry++;
        if (mVersionTry > ATTEMPTS) {
            log("DISCONNECTION R=\"TOO MANY VERSION TRIES\"");
            mDisconnector.disconnect();
            return;
        }
        log("VERSION TRY=" + mVersionTry);
        mSender.send(new FirmwareVersionOutputMessage());
        mHandler.postDelayed(mDidNotReceivedVersion, DELAY);
    }

    @DebugLog
    private void onFirmwareVersionInputMessage(FirmwareVersionInputMessage message) {
        if (FirmwareUpdateStatus.VERSION != mFirmwareUpdateStatus) {
            return;
        }
        mHandler.removeCallbacks(mDidNotReceivedVersion);
        mVersionTry = 0;
        // Caching the version lets later versionFlow calls skip the query.
        mEldFirmwareStatusProvider.setEldFwVersion(message.getFirmwareVersion());
        processEldVersion();
    }

    @DebugLog
    private void processEldVersion() {
        // The version doubles as a seconds timestamp, so it is multiplied by 1000 for the date
        // text.
        long eldFwVersion = mEldFirmwareStatusProvider.getEldFwVersion();
        log(String.format(Locale.US,
                "VERSION FV=%s TS=%s",
                mDataUtils.longToHexString(eldFwVersion),
                mDataUtils.longToDateText(eldFwVersion * 1000L)));
        long providerVersion = mDataUtils.hexStringToLong(mFirmwareProvider.getVersion());

        // Update only when the provider's version is strictly greater; equal or older firmware
        // leaves the device as is and resets to IDLE.
        if (providerVersion <= eldFwVersion) {
            log("ACTUAL");
            updateFirmwareStatus(FirmwareUpdateStatus.IDLE);
            return;
        }

        mDataSize = mDataUtils.hexStringToLong(mFirmwareProvider.getSize());

        // Resume an interrupted transfer from the stored offset
        if (mEldFirmwareStatusProvider.isFwLessThen_0403_OrUnknown()
                && mDataOffsetStorage.hasOffset(mDataUtils.hexStringToLong(mFirmwareProvider.getVersion()))) {
            // This resume path skips BEGIN and CONTINUE and goes straight to DATA at the stored
            // offset.
            mDataOffset = mDataOffsetStorage.getOffset();
            // Only offsets below the size are ever saved, and each is a positive multiple of
            // CHUNK_SIZE, so zero or less here throws.
            if (mDataOffset <= 0L) {
                throw new AssertionError("Offset should be > 0");
            }
            notifyFirmwareUpdateListenersBegin();
            updateFirmwareStatus(FirmwareUpdateStatus.DATA);
            return;
        }

        log("UPDATING");
        // Reached only when no stored offset applies; the chosen flow is kept in mUpdateFlow and
        // reused by later BEGIN steps, including cycle restarts.
        mUpdateFlow = chooseFlow(eldFwVersion);

        switch (mUpdateFlow) {
            case OLD:
                updateFirmwareStatus(FirmwareUpdateStatus.BEGIN);
                break;
            case NEW:
                log(String.format(Locale.US,
                        "CONTINUE FV=%s TS=%s",
                        mFirmwareProvider.getVersion(),
                        mDataUtils.longToDateText(providerVersion * 1000L)));
                updateFirmwareStatus(FirmwareUpdateStatus.CONTINUE);
                break;
        }
    }

    @DebugLog
    private UpdateFlow chooseFlow(long fwVersion) {
        // A device version equal to the threshold counts as NEW; any lower value gives OLD.
        return mDataUtils.hexStringToLong(FW_VERSION_WITH_CONTINUE) <= fwVersion ?
                UpdateFlow.NEW :
                UpdateFlow.OLD;
    }

    /**
     * Sets the size directly, bypassing the provider.
     */
    final void setDataSize(int size) {
        mDataSize = size;
    }

    @DebugLog
    private void beginFlow() {
        mBeginTry++;
        if (mBeginTry > ATTEMPTS) {
            log("DISCONNECTION R=\"TOO MANY BEGIN TRIES\"");
            mDisconnector.disconnect();
            return;
        }
        log(String.format(Locale.US,
                "BEGIN TRY=%d S=%d FV=%s TS=%s",
                mBeginTry,
                mDataSize,
                mFirmwareProvider.getVersion(),
                mDataUtils.longToDateText(mDataUtils.hexStringToLong(mFirmwareProvider.getVersion()) * 1000L)));
        // The begin request carries the flow and total size so the device can prepare for that
        // many bytes.
        FirmwareTransferBeginOutputMessage message = new FirmwareTransferBeginOutputMessage(
                mUpdateFlow,
                mDataSize);
        if (UpdateFlow.NEW == mUpdateFlow) {
            message.setFirmwareVersion(mDataUtils.hexStringToLong(mFirmwareProvider.getVersion()));
        }
        mSender.send(message);
        mHandler.postDelayed(mDidNotReceivedBegin, DELAY);
    }

    @DebugLog
    private void onFirmwareTransferBeginInputMessage(FirmwareTransferBeginInputMessage message) {
        if (FirmwareUpdateStatus.BEGIN != mFirmwareUpdateStatus) {
            return;
        }
        mHandler.removeCallbacks(mDidNotReceivedBegin);
        // A failed begin sends again at once, through beginFlow, and still counts toward ATTEMPTS.
        if (!isBeginSuccessful(message)) {
            log("BEGIN FAILED");
            beginFlow();
        } else {
            log("BEGIN COMPLETE");
            mBeginTry = 0;
            // Listeners hear of the start only after the device accepts the begin.
            notifyFirmwareUpdateListenersBegin();
            updateFirmwareStatus(FirmwareUpdateStatus.DATA);
        }
    }

    @DebugLog
    private boolean isBeginSuccessful(FirmwareTransferBeginInputMessage message) {
        if (mEldFirmwareStatusProvider.isFwLessThen_0403_OrUnknown()) {
            // Error code 0x00010001 is also accepted as a successful begin here
            return message.isSuccess() || !message.isSuccess() && message.getErrorCode() == 0x00010001;
        } else {
            return message.isSuccess();
        }
    }

    @DebugLog
    private void continueFlow() {
        mContinueTry++;
        if (mContinueTry > ATTEMPTS) {
            log("DISCONNECTION R=\"TOO MANY CONTINUE TRIES\"");
            mDisconnector.disconnect();
            return;
        }
        log("CONTINUE TRY=" + mContinueTry);
        mSender.send(new FirmwareContinueOutputMessage());
        mHandler.postDelayed(mDidNotReceivedContinue, DELAY);
    }

    @DebugLog
    private void onFirmwareContinueInputMessage(FirmwareContinueInputMessage message) {
        if (FirmwareUpdateStatus.CONTINUE != mFirmwareUpdateStatus) {
            return;
        }
        mHandler.removeCallbacks(mDidNotReceivedContinue);
        mContinueTry = 0;
        // The device reports the version and offset of what it already holds; a matching version
        // resumes at that offset, anything else starts over with BEGIN.
        if (mDataUtils.hexStringToLong(mFirmwareProvider.getVersion()) == message.getFirmwareVersion()) {
            mDataOffset = message.getOffset();
            log(String.format(Locale.US, "CONTINUE OF=%d S=%d", mDataOffset, mDataSize));
            notifyFirmwareUpdateListenersBegin();
            updateFirmwareStatus(FirmwareUpdateStatus.DATA);
        } else {
            log("CONTINUE FAILED");
            // mUpdateFlow stays NEW here, so the BEGIN sent next includes the firmware version.
            updateFirmwareStatus(FirmwareUpdateStatus.BEGIN);
        }
    }

    final void setDataOffset(long offset) {
        mDataOffset = offset;
    }

    final long getDataOffset() {
        return mDataOffset;
    }

    @DebugLog
    private void dataFlow() {
        mDataTry++;
        if (mDataTry > DATA_ATTEMPTS) {
            log("DISCONNECTION R=\"TOO MANY DATA TRIES\"");
            mDisconnector.disconnect();
            return;
        }
        // The offset is cast to int for the provider; a null chunk counts as a read error and
        // sends the machine to IDLE, dropping the update.
        byte[] chunk = mFirmwareProvider.getChunk((int) mDataOffset, CHUNK_SIZE);
        if (chunk == null) {
            log(String.format(Locale.US, "ERR \"FW READ ERROR\" F=\"%s\"", mFirmwareProvider.getName()));
            updateFirmwareStatus(FirmwareUpdateStatus.IDLE);
            return;
        }
        log(String.format(Locale.US, "DATA TRY=%d OF=%d", mDataTry, mDataOffset));
        mSender.send(new FirmwareDataOutputMessage(mDataOffset, chunk));
        // Waits for the reply, then resends the same chunk if none came.
        mHandler.postDelayed(mDataWasNotSuccessful, getDataInterval());
    }

    @DebugLog
    final int getDataInterval() {
        // Example: offset 0 or 4096 gives 4096 % 4096 == 0, so 1000 ms; offset 4112 gives 100 ms.
        return (FAST_FW || mDataOffset % PAGE_SIZE == 0) ? DATA_PAGE_INTERVAL : DATA_INTERVAL;
    }

    @DebugLog
    private void onFirmwareDataInputMessage(FirmwareDataInputMessage message) {
        if (FirmwareUpdateStatus.DATA != mFirmwareUpdateStatus) {
            return;
        }

        // A success for another offset is ignored and the timeout stays armed; a failure reply,
        // whatever its offset, resends the current chunk.
        if (message.isSuccess() && message.getOffset() != mDataOffset) {
            return;
        }

        mHandler.removeCallbacks(mDataWasNotSuccessful);
        if (!message.isSuccess()) {
            log(String.format(Locale.US, "DATA FAILED OF=%d", mDataOffset));
            dataFlow();
        } else {
            mDataTry = 0;
            // Example: size 48 sends offsets 0, 16 and 32; after the ack at 32 the offset is 48,
            // which is not below 48, so the step goes to FINISH.
            mDataOffset += CHUNK_SIZE;
            if (mDataOffset < mDataSize) {
                // The offset is saved only while bytes remain, keyed by the provider's version, so
                // a restart resumes after the last acknowledged chunk.
                mDataOffsetStorage.saveOffset(mDataUtils.hexStringToLong(mFirmwareProvider.getVersion()), mDataOffset);
            }
            notifyFirmwareUpdateListenersProgress(mDataOffset, mDataSize);
            if (mDataOffset < mDataSize) {
                dataFlow();
            } else {
                log(String.format(Locale.US, "DATA COMPLETE OF=%d", mDataOffset));
                // Zeroed so getProgress reads 0 after the data step and a cycle restart sends from
                // the start; mDataSize is kept for FINISH and a later BEGIN.
                mDataOffset = 0L;
                updateFirmwareStatus(FirmwareUpdateStatus.FINISH);
            }
        }
    }

    @DebugLog
    private void finishFlow() {
        // Once FINISH runs out of tries, the stored offset is dropped and the whole transfer may
        // be retried as a new cycle.
        mFinishTry++;
        if (mFinishTry > ATTEMPTS) {
            mFinishTry = 0;
            mDataOffsetStorage.clear();
            incrementCycleTriesAndDisconnectOrProceed("TOO MANY END TRIES");
            return;
        }
        log("END TRY=" + mFinishTry);
        // The provider's hash hex string is sent as bytes so the device can check what it
        // received.
        mSender.send(new FirmwareTransferFinishedOutputMessage(mDataUtils.parseHexStringToBytes(mFirmwareProvider.getHash())));
        mHandler.postDelayed(mDidNotReceivedFinish, FINISH_APPLY_DELAY);
    }

    @DebugLog
    private void incrementCycleTriesAndDisconnectOrProceed(String reason) {
        // With mCycleTry starting at 1 and CYCLE_ATTEMPTS 3, the first two FINISH failures raise
        // it to 2 and 3 and restart; the third raises it to 4 and disconnects.
        mCycleTry++;
        if (mCycleTry > CYCLE_ATTEMPTS) {
            mCycleTry = 1;
            log("DISCONNECTION R=\"TOO MANY CYCLE TRIES\"");
            mDisconnector.disconnect();
            return;
        }
            log(String.format(Locale.US, "CYCLE RESET R=\"%s\"", reason));
            log("CYCLE=" + mCycleTry);
            // Restarts from BEGIN with the existing mUpdateFlow and mDataSize; the other try
            // counters were already zeroed when their steps succeeded.
            updateFirmwareStatus(FirmwareUpdateStatus.BEGIN);
    }

    @DebugLog
    private void onFirmwareTransferFinishedInputMessage(FirmwareTransferFinishedInputMessage message) {
        if (FirmwareUpdateStatus.FINISH != mFirmwareUpdateStatus) {
            return;
        }
        mHandler.removeCallbacks(mDidNotReceivedFinish);
        if (!message.isSuccess()) {
            log("END FAILED");
            finishFlow();
        } else {
            // Size is zeroed on success, so getMax reads 0 during APPLY.
            mDataSize = 0L;
            log("UPDATED");
            // Listeners learn the image is ready; nothing is applied until applyFirmware is
            // called.
            notifyFirmwareUpdateListenersReadyToApply();
            updateFirmwareStatus(FirmwareUpdateStatus.APPLY);
        }
    }

    @DebugLog
    private void applyFlow() {
        // Reached from applyFirmware, a failed reply or a timeout; a good reply resets the count.
        mApplyTry++;
        if (mApplyTry > ATTEMPTS) {
            log("DISCONNECTION R=\"TOO MANY APPLY TRIES\"");
            mDisconnector.disconnect();
            return;
        }
        log("APPLY TRY=" + mApplyTry);
        mSender.send(new FirmwareApplyOutputMessage());
        mHandler.postDelayed(mApplyWasNotSuccessful, FINISH_APPLY_DELAY);
    }

    @DebugLog
    private void onFirmwareApplyInputMessage(FirmwareApplyInputMessage message) {
        if (FirmwareUpdateStatus.APPLY != mFirmwareUpdateStatus) {
            return;
        }
        mHandler.removeCallbacks(mApplyWasNotSuccessful);
        if (!message.isSuccess()) {
            log("APPLY FAILED");
            applyFlow();
        } else {
            mApplyTry = 0;
            log("APPLIED");
            // The stored offset is dropped only after the device confirms the apply.
            mDataOffsetStorage.clear();
            notifyFirmwareUpdateListenersEnd();
            updateFirmwareStatus(FirmwareUpdateStatus.IDLE);
        }
    }

    FirmwareUpdateStatus getFirmwareUpdateStatus() {
        return mFirmwareUpdateStatus;
    }

    /**
     * Sets the step without starting it, unlike updateFirmwareStatus.
     */
    void setFirmwareUpdateStatus(FirmwareUpdateStatus status) {
        mFirmwareUpdateStatus = status;
    }

    @DebugLog
    void updateFirmwareStatus(FirmwareUpdateStatus status) {
        // Status is set before the step runs because the step's reply handler and any immediate
        // nested transition read it; APPLY has no case, so it only marks the image ready.
        mFirmwareUpdateStatus = status;
        switch (status) {
            case BEGIN:
                beginFlow();
                break;
            case IDLE:
                reset();
                break;
            case VERSION:
                versionFlow();
                break;
            case CONTINUE:
                continueFlow();
                break;
            case DATA:
                dataFlow();
                break;
            case FINISH:
                finishFlow();
                break;
        }
    }

    @DebugLog
    private void reset() {
        // Cancels every pending timeout; the stored offset, the cached device version and
        // mUpdateFlow are left as they are.
        mHandler.removeCallbacksAndMessages(null);
        mVersionTry = 0;
        mBeginTry = 0;
        mContinueTry = 0;
        mDataTry = 0;
        mFinishTry = 0;
        mApplyTry = 0;
        mCycleTry = 1;
        mDataSize = 0L;
        mDataOffset = 0L;
    }

    @DebugLog
    @Override
    public final void addFirmwareUpdateListener(FirmwareUpdateListener listener) {
        // Duplicates are kept in the list and get each event once per entry; remove drops only the
        // first match.
        mFirmwareUpdateListeners.add(listener);
    }

    @DebugLog
    @Override
    public final void removeFirmwareUpdateListener(FirmwareUpdateListener listener) {
        mFirmwareUpdateListeners.remove(listener);
    }

    @DebugLog
    private void notifyFirmwareUpdateListenersBegin() {
        for (FirmwareUpdateListener listener : mFirmwareUpdateListeners) {
            listener.onFirmwareUpdateBegin();
        }
    }

    @DebugLog
    private void notifyFirmwareUpdateListenersProgress(long progress, long max) {
        for (FirmwareUpdateListener listener : mFirmwareUpdateListeners) {
            listener.onFirmwareUpdateProgress(progress, max);
        }
    }

    @DebugLog
    private void notifyFirmwareUpdateListenersReadyToApply() {
        for (FirmwareUpdateListener listener : mFirmwareUpdateListeners) {
            listener.onFirmwareUpdateReadyToApply();
        }
    }

    @DebugLog
    private void notifyFirmwareUpdateListenersEnd() {
        for (FirmwareUpdateListener listener : mFirmwareUpdateListeners) {
            listener.onFirmwareUpdateEnd();
        }
    }

    @DebugLog
    @Override
    public final boolean isUpdating() {
        // VERSION, IDLE and APPLY count as not updating, so a finished image waiting to be applied
        // reports false.
        switch (mFirmwareUpdateStatus) {
            case BEGIN:
            case CONTINUE:
            case DATA:
            case FINISH:
                return true;
            default:
                return false;
        }
    }

    @DebugLog
    @Override
    public final long getProgress() {
        return mDataOffset;
    }

    @DebugLog
    @Override
    public final long getMax() {
        return mDataSize;
    }

    @DebugLog
    @Override
    public final boolean isReadyToApply() {
        return FirmwareUpdateStatus.APPLY == mFirmwareUpdateStatus;
    }

    @DebugLog
    @Override
    public final void applyFirmware() {
        // Calls in any other step are ignored; APPLY starts only after FINISH succeeds.
        if (FirmwareUpdateStatus.APPLY == mFirmwareUpdateStatus) {
            applyFlow();
        }
    }
}
