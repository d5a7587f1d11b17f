/*
 * Parses one line at a time from a shared okio Buffer into a Message. The pipeline methods pass
 * state through mMessage, mTokens and mCommandToken, so they must run in the order ProtocolHex
 * uses: retrieve, check the trailing '\r', filter, split, decode, read the command, verify the
 * CRC32 checksum where the command has one, validate parameters, build. CommandHelper decides
 * whether a checksum is present, ValidatorFactory checks the parameters and InputMessageFactory
 * does the conversion.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.selredex.bt_rework.protocol.Constants;
import com.selredex.bt_rework.protocol.ProtocolConstants;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.receiver_sender.validation.ValidatorFactory;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.protocol.utils.Utils;

import hugo.weaving.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

import javax.inject.Inject;

import okio.Buffer;

public final class InputDataProcessorImpl implements InputDataProcessor {
    /**
     * Printable ASCII from space to tilde; filterForUnsupportedSymbols drops anything outside this
     * range except '\r'.
     */
    private static final byte BYTE_MIN = ' ';
    private static final byte BYTE_MAX = '~';

    /**
     * Shared with ProtocolHex, which appends received bytes to it; this class only reads whole
     * lines from it.
     */
    private Buffer mBuffer;
    private String mMessage;
    private List<String> mTokens;
    private String mCommandToken;

    private final ProtocolLogger mLogger;
    private final ProtocolDataUtils mDataUtils;
    private final ValidatorFactory mValidatorFactory;
    private final InputMessageFactory mActionFactory;
    private final CommandHelper mCommandHelper;

    @SuppressWarnings("unused")
    @Inject
    public InputDataProcessorImpl(ProtocolLogger logger, ProtocolDataUtils dataUtils,
            ValidatorFactory validatorFactory, InputMessageFactory actionFactory,
            CommandHelper commandHelper) {
        mLogger = logger;
        mDataUtils = dataUtils;
        mValidatorFactory = validatorFactory;
        mActionFactory = actionFactory;
        mCommandHelper = commandHelper;
    }

    @VisibleForTesting
    final String getMessage() {
        return mMessage;
    }

    @VisibleForTesting
    final void setMessage(String message) {
        mMessage = message;
    }

    @VisibleForTesting
    final List<String> getTokens() {
        return mTokens;
    }

    @VisibleForTesting
    final void setTokens(List<String> tokens) {
        mTokens = tokens;
    }

    @VisibleForTesting
    final void setCommandToken(String commandToken) {
        mCommandToken = commandToken;
    }

    @VisibleForTesting
    final String getCommandToken() {
        return mCommandToken;
    }

    @DebugLog
    @Override
    public final void setBuffer(Buffer buffer) {
        mBuffer = buffer;
    }

    @DebugLog
    @Override
    public final boolean canRetrieveMessage() {
        // Only looks for a terminator and consumes nothing; setBuffer must have been called first.
        return mBuffer.indexOf(Constants.EOL) != -1L;
    }

    @DebugLog
    @Override
    public final void retrieveMessage() {
        // Consumes up to and including the first EOL byte, so the string keeps its terminator and
        // any later bytes stay buffered for the next call; throws when no terminator is present.
        long index = mBuffer.indexOf(Constants.EOL);
        if (index == -1L) {
            throw new IllegalArgumentException("buffer should contain EOL symbol");
        }
        try {
            mMessage = mDataUtils.bytesToString(mBuffer.readByteArray(index + 1));
            logMessage(mMessage);
        } catch (EOFException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
    }
    
    private void logMessage(String message) {
        log(String.format("M=\"%s\"", message));
        if (mMessage.length() == 4096) {
            log(String.format(
                    Locale.US, 
                    "ERR \"MESSAGE TOO LONG\" SIZE=%d",
                    4095)
            );
        }
    }

    @DebugLog
    @Override
    public final boolean isValidMessage() {
        // The length check keeps charAt from throwing on an empty read.
        return mMessage.length() > 0 && mMessage.charAt(mMessage.length() - 1) == '\r';
    }

    @DebugLog
    @Override
    public final void filterForUnsupportedSymbols() {
        StringBuilder filteredMessageBuilder = new StringBuilder();
        // Keeping '\r' preserves splitMessage's precondition; for example "A\tB\r" becomes "AB\r".
        for (char c : mMessage.toCharArray()) {
            if (isValidChar(c)) {
                filteredMessageBuilder.append(c);
            }
        }
        mMessage = filteredMessageBuilder.toString();
    }

    @DebugLog
    @Override
    public final void splitMessage() {
        if (mMessage.charAt(mMessage.length() - 1) != '\r') {
            throw new IllegalArgumentException("message should ends with EOL symbol");
        }

        mTokens = new ArrayList<>();
        ByteArrayOutputStream token = new ByteArrayOutputStream();
        // Each space or '\r' closes a token, so the final '\r' flushes the last token and doubled
        // spaces give empty tokens: "SET  5\r" yields ["SET", "", "5"]. A bare "\r" yields one
        // empty token as the command.
        for (char c : mMessage.toCharArray()) {
            if (isSeparatorOrEol(c)) {
                mTokens.add(mDataUtils.bytesToString(token.toByteArray()));
                token.reset();
            } else {
                token.write(c);
            }
        }
    }

    @DebugLog
    @Override
    public final boolean isValidTokenCount() {
        return mTokens.size() > 0;
    }

    @Override
    public final void decodeChars() {
        for (int i = 0; i < mTokens.size(); i++) {
            // Only the tokens are decoded; mMessage keeps the raw text, which the checksum and the
            // validators use.
            mTokens.set(i, mDataUtils.decodeChars(mTokens.get(i)));
        }
    }

    @DebugLog
    @Override
    public final boolean validateCommandToken() {
        // Sets mCommandToken as a side effect; hasChecksum, getCommandParams and createMessage all
        // read it, so this must run before them.
        mCommandToken = mTokens.get(0);
        return !Utils.isEmpty(mCommandToken) && ProtocolConstants.ALL_COMMANDS.contains(mCommandToken);
    }

    @DebugLog
    @Override
    public final boolean hasChecksum() {
        // Asks the inbound-side check, hasChecksumInputCommand, about the current command token.
        return mCommandHelper.hasChecksumInputCommand(mCommandToken);
    }

    @DebugLog
    @Override
    public final boolean validateChecksumToken() {
        // For "CMD a 1A2B3C4D\r" the last token gives the expected value and the CRC32 covers "CMD
        // a "; a mismatch is logged with both values in hex.
        String checksumToken = getChecksumToken();
        if (!isValidChecksumToken(checksumToken)) {
            return false;
        }
        byte[] checksumBytes = mDataUtils.parseHexStringToBytes(checksumToken);
        if (checksumBytes == null) {
            return false;
        }

        long expectedChecksum = mDataUtils.bytesToLong(checksumBytes);
        String messageWithoutCrc = getMessageWithoutChecksum();
        CRC32 crc32 = new CRC32();
        crc32.update(mDataUtils.stringToBytes(messageWithoutCrc));
        long actualChecksum = crc32.getValue();
        boolean result = actualChecksum == expectedChecksum;
        if (!result) {
            log(String.format(
                    Locale.US,
                    "ERR \"INCORRECT CHECKSUM\" EXP=0x%s ACT=0x%s M=\"%s\"",
                    Long.toHexString(expectedChecksum).toUpperCase(),
                    Long.toHexString(actualChecksum).toUpperCase(),
                    messageWithoutCrc
            ));
        }
        return result;
    }

    @NonNull
    @DebugLog
    @VisibleForTesting
    final String getChecksumToken() {
        return mTokens.get(mTokens.size() - 1); // last token is checksum
    }

    @DebugLog
    @VisibleForTesting
    final boolean isValidChecksumToken(String token) {
        // Eight hex characters hold a 32-bit CRC value.
        return token.length() == 8;
    }

    @Nullable
    @DebugLog
    @VisibleForTesting
    final String getMessageWithoutChecksum() {
        // Keeps the last space so the text matches the sender's, which ends in a space before the
        // checksum; returns null when the line has no space.
        int posOfLastSpace = mMessage.lastIndexOf(' ');
        if (posOfLastSpace == -1) {
            return null;
        }
        // return one additional symbol (extra space at the end)
        return mMessage.substring(0, posOfLastSpace + 1);
    }

    @NonNull
    @DebugLog
    @VisibleForTesting
    final List<String> getCommandParams() {
        // Skips the command and, for checksum commands, the last token: ["CMD","a","b","1A2B3C4D"]
        // gives ["a","b"]. The returned list is a view backed by mTokens.
        return mTokens.subList(1, hasChecksum() ? mTokens.size() - 1 : mTokens.size());
    }

    @DebugLog
    @Override
    public final boolean validateCommandParams() {
        // Checksum commands validate the text before the checksum; other commands validate the
        // whole line, including its '\r'.
        String messageToValidate = hasChecksum() ? getMessageWithoutChecksum() : mMessage;
        return mValidatorFactory.createValidatorForCommand(mCommandToken).validate(messageToValidate, getCommandParams());
    }

    @DebugLog
    @Override
    public final Message createMessage() {
        return mActionFactory.createMessage(mCommandToken, getCommandParams());
    }
    
    private void log(String message) {
        mLogger.log(ProtocolLogger.Owner.DEV, message);
    }

    private boolean isSeparatorOrEol(char c) {
        return c == '\r' || c == ' ';
    }

    private boolean isValidChar(char c) {
        return c == '\r' || (c >= BYTE_MIN && c <= BYTE_MAX);
    }
}
