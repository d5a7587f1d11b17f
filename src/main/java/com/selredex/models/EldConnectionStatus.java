/*
 * Immutable snapshot of a connection state that holds a status code, a flag for whether events are
 * being fetched, and the time it was observed. Instances come only from three static factories:
 * two connected and one disconnected. Equality looks only at the status code, so snapshots with
 * different timestamps or fetching flags compare equal.
 */
package com.selredex.models;

import org.joda.time.DateTime;

public class EldConnectionStatus {

    public static final int CONNECTION_STATUS_DISCONNECTED = 0;

    private static final int CONNECTION_STATUS_UNDEFINED = -1;

    private static final int CONNECTION_STATUS_CONNECTED = 1;

    private final int status;

    private final DateTime timestamp;

    private final boolean eventFetchingState;

    /**
     * Private so that every instance comes from one of the factories below.
     */
    private EldConnectionStatus(int status, boolean eventFetchingState, DateTime timestamp) {
        this.status = status;
        this.timestamp = timestamp;
        this.eventFetchingState = eventFetchingState;
    }

    public static EldConnectionStatus getConnectedStatus(DateTime timestamp) {
        return new EldConnectionStatus(CONNECTION_STATUS_CONNECTED, false, timestamp);
    }

    public static EldConnectionStatus getConnectedStatusFetchingState(DateTime timestamp) {
        return new EldConnectionStatus(CONNECTION_STATUS_CONNECTED, true, timestamp);
    }

    public static EldConnectionStatus getDisconnectedStatus(DateTime timestamp) {
        return new EldConnectionStatus(CONNECTION_STATUS_DISCONNECTED, false, timestamp);
    }

    public int getConnectionStatus() {
        return status;
    }

    public boolean isEventFetchingState() {
        return eventFetchingState;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public final boolean checkIsConnected() {
        return status == CONNECTION_STATUS_CONNECTED;
    }

    public final boolean checkDisconnected() {
        // True for every code other than connected, including the undefined -1, so it is exactly
        // the negation of checkIsConnected.
        return status != CONNECTION_STATUS_CONNECTED;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof EldConnectionStatus) {
            return status == ((EldConnectionStatus) o).status;
        }
        return false;
    }

    @Override
    public final String toString() {
        // The fetching flag is left out of this text.
        return "EldConnectionStatus{" +
                "status=" + status +
                ", timestamp=" + timestamp +
                '}';
    }
}
