/*
 * Keeps one firmware version in memory, with zero meaning unknown. setEldFwVersion maps null to
 * that zero, so null and 0 both make hasFwVersion return false. In that state getEldFwVersion
 * throws IllegalStateException, so callers check hasFwVersion first. The threshold check and the
 * display text both go through ProtocolDataUtils hex conversions.
 */
package com.selredex.bt_rework.protocol.utils;

import android.support.annotation.Nullable;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public final class EldFirmwareStatusProviderImpl implements EldFirmwareStatusProvider {

    private static final long NO_VERSION = 0x0;
    private final ProtocolDataUtils protocolDataUtils;

    private long mEldCurrentVersion = NO_VERSION;

    @Inject
    @DebugLog
    public EldFirmwareStatusProviderImpl(ProtocolDataUtils protocolDataUtils) {
        this.protocolDataUtils = protocolDataUtils;
    }

    @Override
    @DebugLog
    public void setEldFwVersion(@Nullable Long eldFwVersion) {
        this.mEldCurrentVersion = eldFwVersion != null ? eldFwVersion : NO_VERSION;
    }

    @Override
    @DebugLog
    public boolean hasFwVersion() {
        return mEldCurrentVersion != NO_VERSION;
    }

    @Override
    @DebugLog
    public long getEldFwVersion() {
        if (mEldCurrentVersion == NO_VERSION) {
            throw new IllegalStateException("Retrieve eld fw version after device authorization");
        }
        return mEldCurrentVersion;
    }

    @DebugLog
    @Override
    public boolean isFwLessThen_0403_OrUnknown() {
        // The threshold is parsed from hex on each call and compared as a signed long; an unknown
        // version always counts as below it.
        final long _0403Value = protocolDataUtils.hexStringToLong("5AC37E08");
        return !hasFwVersion() || mEldCurrentVersion < _0403Value;

    }

    @Nullable
    @Override
    public String getDisplayEldFwVersion() {
        return mEldCurrentVersion == NO_VERSION ? null : protocolDataUtils.longToHexString(mEldCurrentVersion);
    }
}
