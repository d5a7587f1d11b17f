/*
 * Read-only view of the latest device readings and connected MAC address; every reading may be
 * null, and registered listeners hear when the state changes.
 */
package com.selredex.bt_rework.entities.device_state;

import android.support.annotation.Nullable;

public interface DeviceState {

    interface UpdateListener {
        void onDeviceStateChanged();
    }

    @Nullable
    String getMacAddress();

    @Nullable
    Long getEngineHours();

    @Nullable
    Long getOdometerInMiles();

    @Nullable
    Float getLatitude();

    @Nullable
    Float getLongitude();

    @Nullable
    String getLocation();

    boolean hasData();

    void addDeviceStateUpdateListener(UpdateListener updateListener);

    void removeDeviceStateUpdateListener(UpdateListener updateListener);

}
