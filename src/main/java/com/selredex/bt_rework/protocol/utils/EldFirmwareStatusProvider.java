/*
 * Stores a firmware version as a long and reports whether it is known, whether it is below a
 * threshold, and how to show it.
 */
package com.selredex.bt_rework.protocol.utils;

import android.support.annotation.Nullable;

public interface EldFirmwareStatusProvider {

    void setEldFwVersion(@Nullable Long eldFwVersion);

    boolean hasFwVersion();

    long getEldFwVersion();

    boolean isFwLessThen_0403_OrUnknown();

    @Nullable
    String getDisplayEldFwVersion();
}
