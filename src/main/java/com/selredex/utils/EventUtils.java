/*
 * Duplicate check for drive events. An event counts as present when any list entry has the same
 * sequence id, the same record origin and an equal occurrence.
 */
package com.selredex.utils;

import com.selredex.beta.entity.DriveEvent;

import java.util.List;

public final class EventUtils {

    private EventUtils() {
    }

    public static boolean checkIfContainsBySequenceIdAndTimestamp(List<DriveEvent> events, DriveEvent event) {
        // A null list, a null event or an event without an occurrence all give false.
        if (events == null || event == null || event.occurrence == null) {
            return false;
        }
        for (DriveEvent e : events) {
            if (e.sequenceId == event.sequenceId && e.recordOrigin == event.recordOrigin
                    && e.occurrence != null && e.occurrence.isEqual(event.occurrence)) {
                return true;
            }
        }
        return false;
    }

}
