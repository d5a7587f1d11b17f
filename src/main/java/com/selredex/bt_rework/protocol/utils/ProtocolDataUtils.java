/*
 * Declares conversions between byte arrays, hex and decimal text, numbers, booleans, characters
 * and date text, plus XOR, CRC32 and a pair of character encode and decode methods. Methods marked
 * Nullable may return null instead of a value.
 */
package com.selredex.bt_rework.protocol.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ProtocolDataUtils {

    long bytesToLong(byte[] bytes);

    String bytesToHexString(@NonNull byte[] byteArray);

    @Nullable
    byte[] parseHexStringToBytes(String source);

    @Nullable
    Byte parseHexStringToByte(String source);

    byte[] xor(byte[] byteArray, byte[] byteArray2);

    String bytesToString(byte[] bytes);

    byte[] stringToBytes(String data);

    String booleanToString(boolean data);

    @Nullable
    Boolean stringToBoolean(String data);

    byte[] charToBytes(char data);

    byte[] longTo4Bytes(long value);

    String byteToHexString(byte b);

    String floatToHexString(float value);

    @Nullable
    Float hexStringToFloat(String hexString);

    String longToHexString(long val);

    /**
     * Returns a boxed Long that may be null; the firmware classes in this package use it to parse
     * their hex constants.
     */
    @Nullable
    Long hexStringToLong(String hex);

    String encodeChars(@NonNull String in);

    String decodeChars(@NonNull String in);

    boolean isEven(int num);

    String longToDateText(long timestamp);

    String secondsToDateText(long timestamp);

    String secondsToDayText(long timestamp);

    byte[] getCrc32(byte[] data);

    @Nullable
    Integer decStringToInt(String dec);

    String longToDecString(long val);
}
