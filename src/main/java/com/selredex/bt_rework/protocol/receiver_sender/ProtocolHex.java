/*
 * Frames messages over a byte transport in both directions. Incoming bytes are appended to one
 * okio Buffer shared with the InputDataProcessor, and each complete line runs through the
 * processor's validation steps. A line that fails any step is dropped without notifying listeners;
 * the rest are delivered to every registered listener. Outgoing messages go through the
 * OutputDataProcessor steps and are sent as one byte array.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.selredex.bt_rework.protocol.Constants;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.transport.ProtocolTransport;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import hugo.weaving.DebugLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import okio.Buffer;

public final class ProtocolHex implements ProtocolReceiver, ProtocolSender {
    private final ProtocolLogger mLogger;
    private final ProtocolTransport mProtocolTransport;
    private final InputDataProcessor mInputDataProcessor;
    private final OutputDataProcessor mOutputDataProcessor;

    /**
     * The copy-on-write list lets listeners add or remove themselves during a notification without
     * disturbing the iteration in progress.
     */
    private final List<ProtocolMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
    /**
     * Routes transport callbacks to onReceived; it is registered in the constructor.
     */
    private final ProtocolTransport.TransportListener mTransportListener = this::onReceived;
    private final Buffer mBuffer;

    @SuppressWarnings("unused")
    @Inject
    public ProtocolHex(ProtocolLogger logger, ProtocolTransport protocolTransport, InputDataProcessor inputDataProcessor, OutputDataProcessor outputDataProcessor) {
        mLogger = logger;
        mProtocolTransport = protocolTransport;
        mInputDataProcessor = inputDataProcessor;
        mOutputDataProcessor = outputDataProcessor;

        mBuffer = new Buffer();
        // The processor reads lines straight from this buffer, so the buffer must be attached
        // before the transport listener is registered and bytes can arrive.
        mInputDataProcessor.setBuffer(mBuffer);
        mProtocolTransport.addTransportListener(mTransportListener);
    }

    @DebugLog
    @Override
    public final void addMessageListener(ProtocolMessageListener listener) {
        mMessageListeners.add(listener);
    }

    @DebugLog
    @Override
    public final void removeMessageListener(ProtocolMessageListener listener) {
        mMessageListeners.remove(listener);
    }

    private void notifyMessageReceived(Message message) {
        for (final ProtocolMessageListener listener : mMessageListeners) {
            listener.onMessageReceived(message);
        }
    }

    @DebugLog
    protected void onReceived(byte[] bytes) {
        mBuffer.write(bytes);
        // Every complete line in the buffer is parsed; a trailing partial line stays buffered
        // until more bytes come in.
        while (mInputDataProcessor.canRetrieveMessage()) {
            processBuffer();
        }
    }

    @DebugLog
    private void processBuffer() {
        if (!mInputDataProcessor.canRetrieveMessage()) {
            return;
        }

        // The line is removed from the buffer here, so every later early return discards it rather
        // than retrying it, and the loop in onReceived always advances.
        mInputDataProcessor.retrieveMessage();
        if (!mInputDataProcessor.isValidMessage()) {
            return;
        }

        mInputDataProcessor.filterForUnsupportedSymbols();

        mInputDataProcessor.splitMessage();
        if (!mInputDataProcessor.isValidTokenCount()) {
            return;
        }

        mInputDataProcessor.decodeChars();

        if (!mInputDataProcessor.validateCommandToken()) {
            return;
        }

        // The checksum is verified only for commands that CommandHelper marks as carrying one.
        if (mInputDataProcessor.hasChecksum()
                && !mInputDataProcessor.validateChecksumToken()) {
            return;
        }

        if (!mInputDataProcessor.validateCommandParams()) {
            return;
        }

        notifyMessageReceived(mInputDataProcessor.createMessage());
    }

    @DebugLog
    @Override
    public final void send(Message message) {
        byte[] bytes = getBytesFromMessage(message);
        if (bytes == null) {
            // A failed conversion is raised as an exception instead of sending a partial line.
            throw new IllegalStateException("Cant convert message: " + message);
        }

        mProtocolTransport.sendBytes(bytes);
    }

    @DebugLog
    @Nullable
    @VisibleForTesting
    byte[] getBytesFromMessage(Message message) {
        mOutputDataProcessor.setMessage(message);
        mOutputDataProcessor.convertToParams();
        mOutputDataProcessor.encodeChars();
        if (!mOutputDataProcessor.convertToMessage()) {
            return null;
        }
        // The checksum must be computed after convertToMessage has fixed the message bytes and
        // before createBytes appends it.
        if (mOutputDataProcessor.hasChecksum()) {
            mOutputDataProcessor.calculateChecksum();
        }
        if (!mOutputDataProcessor.createBytes()) {
            return null;
        }
        return mOutputDataProcessor.getBytes();
    }

    @DebugLog
    @Override
    public final void sendCr() {
        log("M=\"\"");
        // Sends a bare terminator, which is an empty line, and logs it as an empty message.
        byte[] cr = new byte[1];
        cr[0] = Constants.EOL;
        mProtocolTransport.sendBytes(cr);
    }
    
    private void log(String message) {
        mLogger.log(ProtocolLogger.Owner.APK, message);
    }
}
