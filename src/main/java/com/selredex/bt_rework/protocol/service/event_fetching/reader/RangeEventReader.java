package com.selredex.bt_rework.protocol.service.event_fetching.reader;

// Fetches events from the remote device day by day
public interface RangeEventReader {

    /**
     * Passed straight to the day reader.
     */
    void setHasDynamicStorage(boolean value);

    /**
     * The callback runs once both passes over the day range are done.
     */
    void readEvents(long dateTimestamp, Callback callback);

    boolean isPaused();

    void pause();

    void resume();

    void reset();

    interface Callback {
        void onRangeRead();
    }
}
