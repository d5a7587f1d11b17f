/*
 * Contract for a firmware update: listeners hear begin, progress as a count against a maximum,
 * readiness to apply, and end, while callers can poll the same state and apply the firmware.
 */
package com.selredex.bt_rework.entities.firmware_updater;

public interface FirmwareUpdater {
    interface FirmwareUpdateListener {
        void onFirmwareUpdateBegin();

        void onFirmwareUpdateProgress(long progress, long max);

        void onFirmwareUpdateReadyToApply();

        void onFirmwareUpdateEnd();
    }

    void addFirmwareUpdateListener(FirmwareUpdateListener listener);

    void removeFirmwareUpdateListener(FirmwareUpdateListener listener);

    boolean isUpdating();

    long getProgress();

    long getMax();

    boolean isReadyToApply();

    void applyFirmware();
}
