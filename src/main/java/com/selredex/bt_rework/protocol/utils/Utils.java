/*
 * Static helpers for cleanup that tolerates null, text rendering and validity checks on protocol
 * values. Null inputs become no-ops or empty strings, and sentinel readings are mapped to null so
 * that textValue renders them blank.
 */
package com.selredex.bt_rework.protocol.utils;

import android.support.annotation.Nullable;

import hugo.weaving.DebugLog;

import io.reactivex.disposables.Disposable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

public abstract class Utils {

    @DebugLog
    public static void dispose(@Nullable final Disposable disposable) {
        if (null != disposable) {
            disposable.dispose();
        }
    }

    @DebugLog
    public static boolean isEmpty(@Nullable final CharSequence str) {
        return null == str || 0 == str.length();
    }

    @DebugLog
    public static void silentClose(@Nullable final Closeable closeable) {
        if (null == closeable) {
            return;
        }

        try {
            closeable.close();
        } catch (final IOException ignored) {
        }
    }

    @DebugLog
    public static String textValue(final Long value) {
        return null == value ? "" : value.toString();
    }

    @DebugLog
    public static String textValue(final Float value) {
        return null == value ? "" : value.toString();
    }

    @DebugLog
    public static String textValueWithQuotes(final String value) {
        // Null or empty input gives "" rather than a pair of bare quotes.
        return isEmpty(value) ? "" : '\"' + value + '\"';
    }

    @DebugLog
    public static String format(final String format, @Nullable final Object... args) {
        // Locale.US keeps digits and decimal separators independent of the device locale.
        return String.format(Locale.US, format, args);
    }

    @Nullable
    @DebugLog
    public static Long validValueOrNull(final long value) {
        // Zero and the 32-bit all-ones value 0xFFFFFFFF both map to null; any other value,
        // negatives included, is boxed.
        return (0 == value || 0xFFFFFFFFL == value) ? null : value;
    }

    @Nullable
    @DebugLog
    public static Float validValueOrNull(final float value) {
        // NaN and both zeros map to null, since -0.0f == 0 is true.
        return (Float.isNaN(value) || 0 == value) ? null : value;
    }

    /** Январь 2010 года. */
    private static final long MIN_VALID_TIMESTAMP = 1262304000;
    /** Январь 2100 года. */
    private static final long MAX_VALID_TIMESTAMP = 4102444800L;

    @DebugLog
    public static boolean isValidTimestamp(final long value) {
        // Both bounds are exclusive, so a value equal to either limit is invalid.
        return value > MIN_VALID_TIMESTAMP && value < MAX_VALID_TIMESTAMP;
    }

    @DebugLog
    public static String textValue(final String value) {
        return null == value ? "" : value;
    }
}
