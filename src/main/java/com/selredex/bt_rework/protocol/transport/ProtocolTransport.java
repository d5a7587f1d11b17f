/*
 * Extends the connection contract with raw byte traffic: callers send arrays, and listeners
 * receive each incoming packet as an array.
 */
package com.selredex.bt_rework.protocol.transport;

import android.support.annotation.NonNull;

public interface ProtocolTransport extends ProtocolConnection {

    void addTransportListener(final @NonNull TransportListener listener);

    void removeTransportListener(final @NonNull TransportListener listener);

    void sendBytes(final @NonNull byte[] data);

    interface TransportListener {

        void onBytesReceived(final @NonNull byte[] data);

    }

}
