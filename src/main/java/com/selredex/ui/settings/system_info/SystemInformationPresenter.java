/*
 * Gathers three version strings for the system-information screen and pushes them to its view
 * inside a single command.
 */
package com.selredex.ui.settings.system_info;

import android.os.Build;

import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.base.BasePresenter;

import javax.inject.Inject;

@ContextScope
public final class SystemInformationPresenter extends BasePresenter<SystemInformationView> {

    private FirmwareProvider firmwareProvider;
    private EldFirmwareStatusProvider eldFirmwareStatusProvider;

    @Inject
    SystemInformationPresenter(FirmwareProvider firmwareProvider, EldFirmwareStatusProvider eldFirmwareStatusProvider) {
        this.firmwareProvider = firmwareProvider;
        this.eldFirmwareStatusProvider = eldFirmwareStatusProvider;
    }

    final void loadInformation() {
        // Prefers the ELD display firmware version and falls back to FirmwareProvider's version
        // only when that value is null; an empty string still wins. The value is computed before
        // processCommand, so the lambda uses this captured string.
        String firmwareVer = eldFirmwareStatusProvider.getDisplayEldFwVersion() != null ? eldFirmwareStatusProvider.getDisplayEldFwVersion() : firmwareProvider.getVersion();
        processCommand(() -> {
            // The Android version comes from Build.VERSION.RELEASE on the running device.
            getView().setAndroidVersion(Build.VERSION.RELEASE);
            // Passes a fixed string.
            getView().setSelreDexVersion("5.40");
            getView().setFirmwareVersion(firmwareVer);
        });
    }
}
