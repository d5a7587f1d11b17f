package com.selredex.bt_rework.utils;

/**
 * Time source for the app; raw values ignore any deviation, and only getCorrectedTime applies it.
 */
public interface DateTimeProvider {

    /**
     * @return milliseconds passed since 1970 year, without any correction.
     */
    long getCurrentMillis();

    /**
     * @return seconds passed since 1970 year, without any correction.
     */
    long getCurrentSeconds();

    /**
     * @return seconds from 1970 year to the start of current day in UTC timezone, without any correction.
     */
    long getCurrentDayOriginSecondsInUtc();

    /**
     * @return the given seconds minus one day.
     */
    long subtractOneDay(long seconds);

    /**
     * True once a deviation has been set, even when that deviation is zero.
     */
    boolean hasCorrectedTime();

    /**
     * Deviation is in seconds and is added to the raw clock; a negative value moves corrected time
     * backwards.
     */
    void setDeviation(long deviationSeconds);

    /**
     * Listeners fire on every setDeviation call, not just the first one.
     */
    void addCorrectedTimeListener(CompletionCallback callback);

    void removeCorrectedTimeListener(CompletionCallback callback);

    /**
     * Result is in milliseconds, unlike the seconds-based methods above.
     */
    long getCorrectedTime();
}
