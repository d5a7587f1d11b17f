/*
 * Supplies clock readings from Joda's DateTimeUtils and a corrected time that adds a stored
 * deviation in seconds. setDeviation stores the deviation and then runs every registered listener
 * synchronously, so hasCorrectedTime turns true only after the first setDeviation call.
 */
package com.selredex.bt_rework.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;

public final class DateTimeProviderImpl implements DateTimeProvider {

    @NonNull
    private final List<CompletionCallback> mCorrectedTimeListeners = new ArrayList<>();

    /**
     * Null until setDeviation is first called; getCorrectedTime treats null as zero.
     */
    @Nullable
    private Long mDeviation = null;

    @DebugLog
    @Override
    public final long getCurrentMillis() {
        return DateTimeUtils.currentTimeMillis();
    }

    @DebugLog
    @Override
    public final long getCurrentSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(getCurrentMillis());
    }

    @DebugLog
    @Override
    public final long getCurrentDayOriginSecondsInUtc() {
        // Truncates to midnight in UTC, e.g. 122400 s (second day, 10:00) gives 86400.
        return TimeUnit.MILLISECONDS.toSeconds(new DateTime(getCurrentMillis(), DateTimeZone.UTC)
                .withTimeAtStartOfDay().getMillis());
    }

    @DebugLog
    @Override
    public final long subtractOneDay(long seconds) {
        // Unlike the method above, this uses the default time zone, so across a daylight-saving
        // change the result can differ from seconds minus 86400.
        return TimeUnit.MILLISECONDS.toSeconds(new DateTime(TimeUnit.SECONDS.toMillis(seconds)).minusDays(1).getMillis());
    }

    @DebugLog
    @Override
    public final boolean hasCorrectedTime() {
        return mDeviation != null;
    }

    @DebugLog
    @Override
    public final void setDeviation(long deviationSeconds) {
        mDeviation = deviationSeconds;
        notifyCorrectedTimeListeners();
    }

    @DebugLog
    @Override
    public final void addCorrectedTimeListener(CompletionCallback callback) {
        mCorrectedTimeListeners.add(callback);
    }

    @DebugLog
    @Override
    public final void removeCorrectedTimeListener(CompletionCallback callback) {
        mCorrectedTimeListeners.remove(callback);
    }

    @DebugLog
    private void notifyCorrectedTimeListeners() {
        for (CompletionCallback callback : mCorrectedTimeListeners) {
            callback.onComplete();
        }
    }

    @DebugLog
    @Override
    public final long getCorrectedTime() {
        // Seconds are scaled to millis before adding, e.g. 1,000,000 ms with a deviation of 5 s
        // gives 1,005,000 ms.
        return getCurrentMillis() + (mDeviation == null ? 0L : TimeUnit.SECONDS.toMillis(mDeviation));
    }
}
