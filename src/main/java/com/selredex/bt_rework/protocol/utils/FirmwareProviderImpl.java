/*
 * Reads a firmware image from the app's assets chunk by chunk and returns fixed metadata
 * constants. One InputStream stays open across getChunk calls, and mCurrentOffset holds the next
 * byte position, so sequential requests continue without reopening. A request at any other offset
 * closes the stream, reopens the asset and skips ahead. Once the offset reaches the size parsed
 * from getSize as hex, the stream is closed and the offset is reset to zero.
 */
package com.selredex.bt_rework.protocol.utils;

import android.content.Context;
import android.support.annotation.Nullable;

import hugo.weaving.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.inject.Inject;

public final class FirmwareProviderImpl implements FirmwareProvider {

    private static final String FIRMWARE_AUTH_KEY = "690F98438822138D9C3E4C64B82AABCE";
    private static final String FIRMWARE_SHA2_256 = "44B82A8529FA0A58F4074A1878942985C4156643380A8AED5532EAB61ADAA396";
    private static final String FIRMWARE_FILE_NAME = "C-2018-06-14.OTA";
    private static final String FIRMWARE_VERSION = "5B229ABA";
    /**
     * Hex text, parsed with hexStringToLong to detect that the whole image has been read.
     */
    private static final String FIRMWARE_FILE_SIZE = "00056700";

    private final Context mContext;
    private final ProtocolDataUtils mDataUtils;

    private InputStream mIs = null;
    private int mCurrentOffset = 0;

    @Inject
    @DebugLog
    public FirmwareProviderImpl(Context context, ProtocolDataUtils dataUtils) {
        mContext = context;
        mDataUtils = dataUtils;
    }

    /**
     * Swaps in a stream without changing mCurrentOffset, so getChunk keeps reading it only for a
     * request at that offset.
     */
    final void setInputStream(InputStream is) {
        mIs = is;
    }

    @DebugLog
    private boolean hasInputStream() {
        return mIs != null;
    }

    @DebugLog
    private boolean openInputStreamAndSkip(int offset) {
        try {
            mIs = mContext.getAssets().open(getName());
            // skip may move fewer bytes than asked; the method then returns false and the chunk
            // request returns null.
            if (offset == mIs.skip(offset)) {
                mCurrentOffset = offset;
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @DebugLog
    private void closeStream() {
        mCurrentOffset = 0;
        Utils.silentClose(mIs);
        mIs = null;
    }

    @Nullable
    @Override
    @DebugLog
    public byte[] getChunk(int offset, int size) {

        if (!hasInputStream()) {
            if (!openInputStreamAndSkip(offset)) {
                return null;
            }
        } else if (mCurrentOffset != offset) {
            closeStream();
            if (!openInputStreamAndSkip(offset)) {
                return null;
            }
        }

        // Example: offset 0 with size 256 reads up to 256 bytes and sets mCurrentOffset to the
        // count read; a later call at offset 256 continues on the same stream.
        byte[] byteArray = new byte[size];
        try {
            final int bytesRead = mIs.read(byteArray, 0, size);
            if (bytesRead == -1) {
                return null;
            }
            mCurrentOffset = offset + bytesRead;
            checkCompletionAndCloseSteam();
            // A short read, as at the end of the file, returns an array trimmed to the bytes
            // actually read.
            return bytesRead != size ? Arrays.copyOf(byteArray, bytesRead) : byteArray;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @DebugLog
    private void checkCompletionAndCloseSteam() {
        if (mCurrentOffset == mDataUtils.hexStringToLong(getSize())) {
            closeStream();
        }
    }

    @DebugLog
    @Override
    public String getAuthKey() {
        return FIRMWARE_AUTH_KEY;
    }

    @Override
    @DebugLog
    public String getHash() {
        return FIRMWARE_SHA2_256;
    }

    @Override
    @DebugLog
    public String getName() {
        return FIRMWARE_FILE_NAME;
    }

    @Override
    @DebugLog
    public String getSize() {
        return FIRMWARE_FILE_SIZE;
    }

    @DebugLog
    @Override
    public String getVersion() {
        return FIRMWARE_VERSION;
    }
}
