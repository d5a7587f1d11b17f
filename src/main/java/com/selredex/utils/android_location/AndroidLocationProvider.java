/*
 * Exposes the last known latitude and longitude, null when unknown, and switches location tracking
 * on and off.
 */
package com.selredex.utils.android_location;

import javax.annotation.Nullable;

public interface AndroidLocationProvider {
    @Nullable Double getLatitude();
    @Nullable Double getLongitude();

    void enable();
    void disable();
}
