/*
 * Supplies two objects to the driver-context graph: an AppHelper built from the alert repository
 * and the update model, and a Bluetooth helper built from the firmware updater and the protocol
 * connection.
 */
package com.selredex.ui.context.di;

import com.selredex.app.AppHelper;
import com.selredex.beta.bt.BluetoothCompatImpl;
import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.beta.context.UpdateContextModel;
import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.alert.AlertRepository;

import dagger.Module;
import dagger.Provides;

/**
 * Objects shared by every screen of one driver context.
 */
@Module
public abstract class DriverContextModule {

    /**
     * Scoped with ContextScope, so one component of that scope builds one AppHelper and hands the
     * same instance to every injection point.
     */
    @Provides
    @ContextScope
    static AppHelper provideTestHelper(AlertRepository alertRepository, UpdateContextModel updateContextModel) {
        return new AppHelper(alertRepository, updateContextModel);
    }

    @Provides
    @ContextScope
    static IBluetoothCompat provideBluetoothCompat(FirmwareUpdater firmwareUpdater, ProtocolConnection protocolConnection) {
        return new BluetoothCompatImpl(firmwareUpdater, protocolConnection);
    }
}
