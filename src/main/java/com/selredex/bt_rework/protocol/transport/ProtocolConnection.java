/*
 * Defines a device link addressed by a MAC string. Callers set or clear the target address and
 * query the link state. Registered listeners hear connect and disconnect events carrying that
 * address.
 */
package com.selredex.bt_rework.protocol.transport;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ProtocolConnection extends DeviceDisconnector {

    void addConnectionListener(final @NonNull ConnectionListener listener);

    void removeConnectionListener(final @NonNull ConnectionListener listener);

    @Nullable
    String getMacAddress();

    void setMacAddress(final @Nullable String address);

    boolean isConnected();

    interface ConnectionListener {

        void onConnected(final @NonNull String address);

        void onDisconnected(final @NonNull String address);

    }

}
