/*
 * Abstracts the app's Bluetooth needs behind one contract: the service lifecycle, firmware,
 * connections made by address, and connection listeners. Callers depend on it rather than on
 * ProtocolConnection or FirmwareUpdater directly.
 */
package com.selredex.beta.bt;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;

public interface IBluetoothCompat {

    void startService(Context context);

    void stopService(Context context);

    void addStatusToUploadQueue(DriveEvent event);

    void applyFirmware();

    void startConnection(String address);

    boolean isConnected();

    void stopConnection();

    void addConnectionListener(@NonNull ProtocolConnection.ConnectionListener connectionListener);

    void removeConnectionListener(@NonNull ProtocolConnection.ConnectionListener connectionListener);
}
