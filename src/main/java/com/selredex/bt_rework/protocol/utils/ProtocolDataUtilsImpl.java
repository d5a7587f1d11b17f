/*
 * Converts between the byte, hex-text, decimal-text, boolean and date forms used by the protocol
 * layer, holding no instance state. Text and bytes meet through UTF-8: encodeChars escapes each
 * byte of a disallowed character as a backslash plus two uppercase hex digits, and decodeChars
 * undoes that on the UTF-8 bytes of its input. 32-bit quantities travel as exactly eight hex
 * digits or four big-endian bytes, as when getCrc32 feeds longTo4Bytes.
 */
package com.selredex.bt_rework.protocol.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import hugo.weaving.DebugLog;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class ProtocolDataUtilsImpl implements ProtocolDataUtils {

    //<editor-fold desc="Static">

    private final static char[] sHexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Characters matching this single-character class pass through encodeChars unchanged;
     * backslash is not in it, so a literal backslash is escaped as \5C and decodeChars can tell it
     * apart from an escape.
     */
    private final static Pattern sAllowedChars = Pattern.compile("[\\p{Alnum}-._~:/?#\\[\\]@!$&'()*+,;=%]");

    //</editor-fold>

    //<editor-fold desc="ProtocolDataUtils">

    @Override
    @DebugLog
    public final String bytesToString(final byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    @DebugLog
    public final long bytesToLong(final byte[] bytes) {
        final byte[] buffer = new byte[8];

        // Right-aligns the input in the 8-byte buffer so missing high bytes stay zero: {0x01,
        // 0x02} gives 0x0102 = 258. Input longer than 8 bytes drives j below zero and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = bytes.length - 1, j = buffer.length - 1; i >= 0; i--, j--) {
            buffer[j] = bytes[i];
        }

        return ByteBuffer.wrap(buffer).getLong();
    }

    @Override
    public final byte[] longTo4Bytes(final long value) {
        final byte[] buffer = new byte[Long.BYTES];
        final ByteBuffer wrap = ByteBuffer.wrap(buffer);
        wrap.putLong(value);
        // ByteBuffer writes big-endian, so the second half holds the low 32 bits and higher bits
        // are dropped: 0x100000001 yields {0, 0, 0, 1}.
        return Arrays.copyOfRange(buffer, ((Long.BYTES) / 2), Long.BYTES);
    }

    @Override
    @DebugLog
    public final byte[] stringToBytes(final String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Nullable
    @Override
    @DebugLog
    public final byte[] parseHexStringToBytes(final String hexString) {
        // Odd lengths cannot split into two-digit pairs and return null; an empty string gives an
        // empty array.
        if (!isEven(hexString.length())) {
            return null;
        }

        try {
            final byte[] bytes = new byte[hexString.length() / 2];

            int bytesIndex = 0;
            for (int charIndex = 0; charIndex < hexString.length(); charIndex += 2, bytesIndex++) {
                // Each pair parses as 0..255 and the cast keeps the low 8 bits, so "FF" gives
                // (byte) -1; lowercase digits are accepted too.
                bytes[bytesIndex] = (byte) (Integer.parseInt(hexString.substring(charIndex, charIndex + 2), 16));
            }

            return bytes;
        } catch (final NumberFormatException ignored) {
            // A single non-hex pair discards the partly filled array and yields null.
            return null;
        }
    }

    @Override
    @DebugLog
    public final Byte parseHexStringToByte(final String hexString) {
        // Exactly two characters are required, which is what decodeChars passes for the pair after
        // a backslash.
        if (2 != hexString.length()) {
            return null;
        }

        try {
            return (byte) (Integer.parseInt(hexString, 16));
        } catch (final NumberFormatException e) {
            return null;
        }
    }

    @Override
    @DebugLog
    public final String bytesToHexString(final @NonNull byte[] bytes) {
        final char[] hexChars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; i++) {
            final int value = (bytes[i] & 0xFF);
            // High nibble first, then low, so 0x5C becomes "5C".
            hexChars[i * 2] = sHexArray[value >>> 4];
            hexChars[i * 2 + 1] = sHexArray[value & 0x0F];
        }

        return new String(hexChars);
    }

    @Override
    @DebugLog
    public final String byteToHexString(final byte b) {
        final char[] hexChars = new char[2];
        // Masking to 0..255 keeps negative bytes from indexing below zero: (byte) 0xC3 becomes
        // 195, giving 'C' from 195 >>> 4 = 12 and '3' from 195 & 0x0F.
        final int value = (b & 0xFF);
        hexChars[0] = sHexArray[value >>> 4];
        hexChars[1] = sHexArray[value & 0x0F];
        return new String(hexChars);
    }

    @Override
    public final byte[] charToBytes(final char c) {
        return stringToBytes(Character.toString(c));
    }

    @Override
    @DebugLog
    public final String encodeChars(final @NonNull String s) {

        final char[] origChars = s.toCharArray();
        final StringBuilder encodedChars = new StringBuilder(s.length());

        for (final char c : origChars) {
            if (isAllowedChar(c)) {
                encodedChars.append(c);
            } else {
                // A disallowed char emits one escape per UTF-8 byte: a space gives "\20" and 'é'
                // gives "\C3\A9".
                for (final byte b : charToBytes(c)) {
                    encodedChars.append("\\");
                    encodedChars.append(byteToHexString(b));
                }
            }
        }

        return encodedChars.toString();
    }

    private boolean isAllowedChar(final char c) {
        // Wraps the char in a one-character string so the precompiled class is matched without
        // building a new pattern.
        return sAllowedChars.matcher(Character.toString(c)).matches();
    }

    @Override
    @DebugLog
    public final String decodeChars(final @NonNull String s) {

        // Works on UTF-8 bytes so that multi-byte escapes rejoin before the final decode; bytes of
        // multi-byte characters are all 0x80 or above and never equal the backslash.
        final byte[] bytes = stringToBytes(s);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        for (int i = 0; i < bytes.length; i++) {

            final byte b = bytes[i];

            if ('\\' != b) {
                out.write(b);
            } else {
                try {
                    // Reads the two bytes after the backslash: a valid pair is written as one byte
                    // and skipped, an invalid pair writes nothing so only the backslash is
                    // dropped, and a backslash within two bytes of the end throws
                    // IndexOutOfBoundsException, which is caught with the same result.
                    final Byte decodedByte = parseHexStringToByte(bytesToString(new byte[]{bytes[i + 1], bytes[i + 2]}));
                    if (null != decodedByte) {
                        out.write(decodedByte);
                        i += 2;
                    }
                } catch (final IndexOutOfBoundsException ignore) {
                }
            }
        }

        // Decoding only after every byte is gathered lets "\C3\A9" turn back into 'é'.
        return bytesToString(out.toByteArray());
    }

    @Override
    @DebugLog
    public final byte[] xor(final byte[] bytes1, final byte[] bytes2) {

        // Mismatched lengths are rejected before allocating; two empty arrays give an empty
        // result.
        if (bytes1.length != bytes2.length) {
            throw new IllegalArgumentException("Arrays must have equals size");
        }

        final byte[] xorBytes = new byte[bytes1.length];

        int i = 0;
        for (final byte b : bytes1) {
            // The index of xorBytes is taken before the post-increment, so both arrays use the
            // same position and i then moves on.
            xorBytes[i] = (byte) (b ^ bytes2[i++]);
        }

        return xorBytes;
    }

    @Override
    @DebugLog
    public final byte[] getCrc32(final byte[] bytes) {
        final CRC32 crc = new CRC32();
        crc.update(bytes);
        // CRC32.getValue keeps the checksum in the low 32 bits, so the four returned bytes are the
        // whole checksum, big-endian.
        return longTo4Bytes(crc.getValue());
    }

    @Nullable
    @Override
    @DebugLog
    public final Long hexStringToLong(final String hexString) {

        // Exactly eight digits are read as an unsigned 32-bit value: "FFFFFFFF" gives 4294967295,
        // not -1.
        if (8 != hexString.length()) {
            return null;
        } else {
            try {
                return Long.parseLong(hexString, 16);
            } catch (final NumberFormatException e) {
                return null;
            }
        }
    }

    @Nullable
    @Override
    public final Integer decStringToInt(final String decString) {
        try {
            // A null argument also ends in NumberFormatException and so returns null.
            return Integer.parseInt(decString, 10);
        } catch (final NumberFormatException e) {
            return null;
        }
    }

    @Override
    @DebugLog
    public final String longToHexString(final long l) {
        String hexString = Long.toHexString(l);
        // Long.toHexString omits leading zeros, so short values are padded back: 255 gives "ff",
        // then "000000FF".
        hexString = hexString.substring(0, Math.min(8, hexString.length()));
        hexString = hexString.toUpperCase();

        return StringUtils.leftPad(hexString, 8, "0");
    }

    @Override
    @DebugLog
    public final String longToDecString(final long l) {
        return Long.toString(l);
    }

    @Nullable
    @Override
    @DebugLog
    public final Float hexStringToFloat(final String hexString) {

        if (8 != hexString.length()) {
            return null;
        } else {
            try {
                // Parsing as long keeps digits above 7FFFFFFF from overflowing, then intValue
                // keeps the 32 bits used as the float's bit pattern: "3F800000" gives 1.0f.
                return Float.intBitsToFloat(Long.valueOf(Long.parseLong(hexString, 16)).intValue());
            } catch (final NumberFormatException e) {
                return null;
            }
        }
    }

    @Override
    @DebugLog
    public final String floatToHexString(final float f) {
        // Integer.toHexString prints the unsigned bit pattern, so 1.0f gives "3f800000", which is
        // then padded and uppercased into the form hexStringToFloat reads.
        final String hexString = Integer.toHexString(Float.floatToIntBits(f));
        return StringUtils.leftPad(hexString, 8, "0").toUpperCase();
    }

    @Nullable
    @Override
    @DebugLog
    public final Boolean stringToBoolean(final String s) {
        // Only "0" and "1", the two strings booleanToString produces, map to a value; a null
        // argument makes the switch throw NullPointerException.
        switch (s) {
            case "0":
                return false;
            case "1":
                return true;
            default:
                return null;
        }
    }

    @Override
    @DebugLog
    public final String longToDateText(final long l) {
        // Takes epoch milliseconds, unlike the two seconds-based formatters below, and prints UTC
        // without a zone suffix.
        final DateTime dateTime = new DateTime(l, DateTimeZone.UTC);
        return dateTime.toString("yyyy-MM-dd'T'HH:mm:ss");
    }

    @Override
    @DebugLog
    public final String secondsToDayText(final long l) {
        // Zero returns the literal "0" rather than the epoch date.
        if (0 == l) {
            return "0";
        } else {
            DateTime dateTime = new DateTime(TimeUnit.SECONDS.toMillis(l), DateTimeZone.UTC);
            return dateTime.toString("yyyy-MM-dd");
        }
    }

    @Override
    public String secondsToDateText(final long l) {
        if (0 == l) {
            return "0";
        } else {
            DateTime dateTime = new DateTime(TimeUnit.SECONDS.toMillis(l), DateTimeZone.UTC);
            return dateTime.toString("yyyy-MM-dd'T'HH:mm:ss");
        }
    }

    @Override
    @DebugLog
    public final String booleanToString(final boolean b) {
        return b ? "1" : "0";
    }

    @Override
    @DebugLog
    public final boolean isEven(final int i) {
        // Tests the lowest bit, which also works for negatives: -3 & 1 is 1.
        return 0 == (i & 1);
    }

    //</editor-fold>

}
