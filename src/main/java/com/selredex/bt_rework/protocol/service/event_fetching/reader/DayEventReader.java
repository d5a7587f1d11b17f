/*
 * Contract for reading one day's events from the device. It can be paused, resumed and reset, and
 * it signals completion through a callback.
 */
package com.selredex.bt_rework.protocol.service.event_fetching.reader;

public interface DayEventReader {

    interface Callback {

        void onEventsRead();

    }

    void setHasDynamicStorage(boolean hasDynamicStorage);

    void readEvents(boolean isIdentified, long timestamp, Callback callback);

    void pause();

    void resume();

    void reset();

}
