/*
 * Callback through which the device state service delivers each new, cleared or expired state.
 */
package com.selredex.bt_rework.protocol.service.device_state;

public interface DeviceStateDataListener {
    void onReceivedDeviceStateData(DeviceStateData deviceStateData);
}
