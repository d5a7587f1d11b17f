/*
 * Records which parts of the driver's context changed, as flags that callers check. Eight flags
 * are public finals fixed by one of two constructors. Four more are private fields set afterwards
 * through setters. An instance is therefore not immutable, and those later flags stay false until
 * they are set.
 */
package com.selredex.beta.context;

public final class ContextsChangeReasons {
    public final boolean isSettingsChanged;
    public final boolean isStatusRestrictionsChanged;
    public final boolean isDriverFieldsChanged;
    public final boolean isConnectedVehicleBecomeUnavailable;
    public final boolean isCoDriverDisappeared;
    public final boolean isSelectedCodriverFieldsChanged;
    public final boolean isApkVersionChanged;
    public final boolean isCarrieDisappeared;
    private boolean isUpdateIntervalChanged;
    private boolean isUploadApkLogsChanged;
    private boolean isRotationTimeChanged;
    private boolean isLogsEnabledChanged;

    /**
     * Used for the carrier case: every other final flag is false, so reasons built this way report
     * only a missing carrier.
     */
    public ContextsChangeReasons(final boolean isCarrieDisappeared) {
        this.isSettingsChanged = false;
        this.isStatusRestrictionsChanged = false;
        this.isDriverFieldsChanged = false;
        this.isConnectedVehicleBecomeUnavailable = false;
        this.isCoDriverDisappeared = false;
        this.isSelectedCodriverFieldsChanged = false;
        this.isApkVersionChanged = false;
        this.isCarrieDisappeared = isCarrieDisappeared;
    }

    /**
     * The seven given flags are copied in order and isCarrieDisappeared is always false, so no
     * instance can report a missing carrier together with these reasons.
     */
    public ContextsChangeReasons(
            final boolean isSettingsChanged,
            final boolean isStatusRestrictionsChanged,
            final boolean isDriverFieldsChanged,
            final boolean isConnectedVehicleBecomeUnavailable,
            final boolean coDriverDisappeared,
            final boolean selectedCodriverFieldsChanged,
            final boolean isApkVersionChanged) {
        this.isSettingsChanged = isSettingsChanged;
        this.isStatusRestrictionsChanged = isStatusRestrictionsChanged;
        this.isDriverFieldsChanged = isDriverFieldsChanged;
        this.isConnectedVehicleBecomeUnavailable = isConnectedVehicleBecomeUnavailable;
        this.isCoDriverDisappeared = coDriverDisappeared;
        this.isSelectedCodriverFieldsChanged = selectedCodriverFieldsChanged;
        this.isApkVersionChanged = isApkVersionChanged;
        this.isCarrieDisappeared = false;
    }

    /**
     * Each setter-driven flag defaults to false and keeps the value from its last setter call,
     * whichever constructor ran.
     */
    public boolean isUpdateIntervalChanged() {
        return isUpdateIntervalChanged;
    }

    public void setUpdateIntervalChanged(boolean updateIntervalChanged) {
        isUpdateIntervalChanged = updateIntervalChanged;
    }

    public void setIsUploadApkLogsChanged(boolean uploadApkLogsChanged) {
        isUploadApkLogsChanged = uploadApkLogsChanged;
    }

    public boolean isUploadApkLogsChanged() {
        return this.isUploadApkLogsChanged;
    }

    public void setLogsEnabledChanged(boolean logsEnabledChanged) {
        isLogsEnabledChanged = logsEnabledChanged;
    }

    public boolean isLogsEnabledChanged() {
        return this.isLogsEnabledChanged;
    }

    public void setRotationTimeChanged(boolean rotationTimeChanged) {
        isRotationTimeChanged = rotationTimeChanged;
    }

    public boolean isRotationTimeChanged() {
        return isRotationTimeChanged;
    }
}
