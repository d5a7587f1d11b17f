/*
 * Reads a single event at a given index of a day. It reports the event, an event already stored,
 * or an ignored event through the callback.
 */
package com.selredex.bt_rework.protocol.service.event_fetching.reader;

import com.selredex.bt_rework.entities.event.EldEvent;

public interface EventReader {

    interface Callback {

        void onEventRead(final EldEvent event);

        void onEventAlreadyStored();

        void onEventIgnored();

    }

    void readEvent(final boolean isIdentified, final long timestamp, final long index, final Callback callback);

    void reset();

}
