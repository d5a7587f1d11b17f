/*
 * Adapts the app's IBluetoothCompat calls onto an injected FirmwareUpdater and ProtocolConnection,
 * and starts or stops BtReworkService with an explicit intent. Connection control goes through the
 * connection's MAC address alone: startConnection passes one in and stopConnection passes null.
 * isConnected, firmware application and listener registration are forwarded unchanged. Because the
 * class is marked @ContextScope, callers in one context scope share this instance and its
 * connection object.
 */
package com.selredex.beta.bt;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.presentation.BtReworkService;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.di.scopes.ContextScope;

import javax.inject.Inject;

import timber.log.Timber;

@ContextScope
public final class BluetoothCompatImpl implements IBluetoothCompat {

    private final FirmwareUpdater firmwareUpdater;
    private final ProtocolConnection protocolConnection;

    @Inject
    public BluetoothCompatImpl(final FirmwareUpdater firmwareUpdater,
                               final ProtocolConnection protocolConnection) {
        this.firmwareUpdater = firmwareUpdater;
        this.protocolConnection = protocolConnection;
    }

    @Override
    public final void startService(final Context context) {
        // Both service methods build the same explicit intent, so stopService targets the service
        // that startService launched.
        final Intent serviceIntent = new Intent(context, BtReworkService.class);
        context.startService(serviceIntent);
    }

    @Override
    public final void stopService(final Context context) {
        final Intent serviceIntent = new Intent(context, BtReworkService.class);
        context.stopService(serviceIntent);
    }

    @Override
    public void addStatusToUploadQueue(DriveEvent event) {
        Timber.e(new Error("Not implemented | upload status to Eld"));
    }

    @Override
    public void applyFirmware() {
        firmwareUpdater.applyFirmware();
    }

    @Override
    public void startConnection(String address) {
        // No separate connect call is made here; setting the address is the only connection
        // trigger this class uses.
        protocolConnection.setMacAddress(address);
    }

    @Override
    public boolean isConnected() {
        return protocolConnection.isConnected();
    }

    @Override
    public void stopConnection() {
        // Clearing the address with null is how this class ends a connection, since it has no
        // separate disconnect call.
        protocolConnection.setMacAddress(null);
    }

    @Override
    public void addConnectionListener(@NonNull ProtocolConnection.ConnectionListener connectionListener) {
        protocolConnection.addConnectionListener(connectionListener);
    }

    @Override
    public void removeConnectionListener(@NonNull ProtocolConnection.ConnectionListener connectionListener) {
        protocolConnection.removeConnectionListener(connectionListener);
    }
}
