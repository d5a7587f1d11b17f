/*
 * Encodes an outgoing Message into one protocol line. CommandHelper picks the command token and
 * the converter, and the parameters are converted and char-encoded. They are joined with single
 * spaces after the command, optionally followed by a CRC32 hex checksum, and the line ends with
 * the EOL byte. Each step stores its result in a field that the next step reads, so ProtocolHex
 * calls them in interface order, one message at a time.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import android.support.annotation.VisibleForTesting;

import com.selredex.bt_rework.protocol.Constants;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import hugo.weaving.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public final class OutputDataProcessorImpl implements OutputDataProcessor {
    private Message mAction;
    private String mCommand;
    private List<String> mParams;
    private byte[] mMessage;
    private String mChecksum;
    private byte[] mBytes;

    private final ProtocolLogger mLogger;
    private final CommandHelper mCommandHelper;
    private final ProtocolDataUtils mDataUtils;

    @SuppressWarnings("unused")
    @Inject
    public OutputDataProcessorImpl(ProtocolLogger logger, CommandHelper commandHelper, ProtocolDataUtils dataUtils) {
        mLogger = logger;
        mCommandHelper = commandHelper;
        mDataUtils = dataUtils;
    }

    @VisibleForTesting
    final void setCommand(String command) {
        mCommand = command;
    }

    @VisibleForTesting
    final void setParams(List<String> params) {
        mParams = params;
    }

    @VisibleForTesting
    final byte[] getMessage() {
        return mMessage;
    }

    @VisibleForTesting
    final void setMessage(byte[] message) {
        mMessage = message;
    }

    @VisibleForTesting
    final String getChecksum() {
        return mChecksum;
    }

    @DebugLog
    @Override
    public final void setMessage(Message msg) {
        mAction = msg;
        // The command is chosen here, so hasChecksum and convertToParams depend on setMessage
        // running first.
        mCommand = mCommandHelper.getCommandForOutputMessage(msg);
    }

    @DebugLog
    @Override
    public final void convertToParams() {
        mParams = mCommandHelper.createMessageConverter(mCommand).convert(mAction);
    }

    @Override
    public final void encodeChars() {
        for (int i = 0; i < mParams.size(); i++) {
            // Replaces each element in place, so the list returned by the converter must allow
            // set.
            mParams.set(i, mDataUtils.encodeChars(mParams.get(i)));
        }
    }

    @DebugLog
    @Override
    public final boolean convertToMessage() {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // With a checksum, a trailing space is appended so that the CRC covers it: command "X"
            // with ["1","2"] gives "X 1 2 ". The receiver likewise includes the last space when it
            // verifies the checksum.
            output.write(mDataUtils.stringToBytes(mCommand));
            for (String param : mParams) {
                output.write(' ');
                output.write(mDataUtils.stringToBytes(param));
            }
            if (hasChecksum()) {
                output.write(' ');
            }
            mMessage = output.toByteArray();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @DebugLog
    @Override
    public final boolean hasChecksum() {
        return mCommandHelper.hasChecksumOutputCommand(mCommand);
    }

    @DebugLog
    @Override
    public final void calculateChecksum() {
        // Must run before createBytes whenever hasChecksum is true; otherwise mChecksum is null or
        // left over from the previous message.
        mChecksum = mDataUtils.bytesToHexString(mDataUtils.getCrc32(mMessage));
    }

    @DebugLog
    @Override
    public final boolean createBytes() {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            output.write(mMessage);
            if (hasChecksum()) {
                // The checksum follows the trailing space directly, and the EOL byte then ends the
                // line.
                output.write(mDataUtils.stringToBytes(mChecksum));
            }
            output.write(Constants.EOL);
            mBytes = output.toByteArray();
            logApk(String.format("M=\"%s\"", mDataUtils.bytesToString(mBytes)));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @DebugLog
    @Override
    public final byte[] getBytes() {
        return mBytes;
    }
    
    private void logApk(String message) {
        mLogger.log(ProtocolLogger.Owner.APK, message);
    }
}
