/*
 * Connects the dashboard view to firmware update and device connection events. attachView
 * registers a firmware listener and a connection listener, and detachView removes them, so
 * callbacks reach the view only between those two calls. When firmware becomes ready to apply, the
 * view is asked to show the update dialog; on disconnect it is asked to close it. The view can
 * also check readiness and start the apply directly.
 */
package com.selredex.ui.dashboard;

import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public final class DashboardPresenter extends DashboardContract.Presenter {
    private final FirmwareUpdater firmwareUpdater;
    private final ProtocolConnection protocolConnection;


    @Inject
    @DebugLog
    DashboardPresenter(FirmwareUpdater firmwareUpdater, ProtocolConnection protocolConnection) {
        this.firmwareUpdater = firmwareUpdater;
        this.protocolConnection = protocolConnection;
    }

    @Override
    @DebugLog
    public final void attachView(DashboardContract.View view) {
        super.attachView(view);
        firmwareUpdater.addFirmwareUpdateListener(firmwareUpdateListener);
        protocolConnection.addConnectionListener(protocolConnectionListener);
    }

    @Override
    @DebugLog
    public final void detachView() {
        super.detachView();
        firmwareUpdater.removeFirmwareUpdateListener(firmwareUpdateListener);
        protocolConnection.removeConnectionListener(protocolConnectionListener);
    }

    /**
     * Only the ready-to-apply event acts; begin, progress and end are ignored here.
     */
    private final FirmwareUpdater.FirmwareUpdateListener firmwareUpdateListener = new FirmwareUpdater.FirmwareUpdateListener() {
        @Override
        @DebugLog
        public void onFirmwareUpdateBegin() {

        }

        @Override
        @DebugLog
        public void onFirmwareUpdateProgress(long done, long total) {

        }

        @Override
        @DebugLog
        public void onFirmwareUpdateReadyToApply() {
            // The view call is handed to processCommand from the base presenter instead of being
            // run on getView() directly.
            processCommand(() -> getView().showFwUpdateDialog());
        }

        @Override
        @DebugLog
        public void onFirmwareUpdateEnd() {

        }
    };

    @Override
    @DebugLog
    final boolean isFwReadyToApply() {
        // Read from the updater on each call; the fragment checks it in onStart.
        return firmwareUpdater.isReadyToApply();
    }

    @Override
    @DebugLog
    final void applyFirmware() {
        // Reached from the dialog's apply button, after the dialog has been dismissed.
        firmwareUpdater.applyFirmware();
    }


    /**
     * Only disconnects act: losing the connection closes the update dialog, while connects are
     * ignored; the address argument is unused.
     */
    private final ProtocolConnection.ConnectionListener protocolConnectionListener = new ProtocolConnection.ConnectionListener() {
        @Override
        @DebugLog
        public void onConnected(String address) {

        }

        @Override
        @DebugLog
        public void onDisconnected(String address) {
            processCommand(() -> getView().closeFwUpdateDialog());
        }
    };

}
