/*
 * Wraps a firmware feature bit mask and answers, feature by feature, whether its bit is set. The
 * dispatcher builds one from the authentication reply, or from null to get a default set, and
 * hands it to listeners with each status change. Each support method tests one mask through
 * supportFeature. getSupportedFeaturesAsReadableText chains those tests into a comma-separated
 * list for logging. The mask never changes after construction.
 */
package com.selredex.bt_rework.protocol.dispatcher;

import hugo.weaving.DebugLog;

import java.util.ArrayList;

import javax.annotation.Nullable;

public final class ProtocolFeatures {

    /**
     * Each flag is a distinct single bit, so flags combine with | and are tested independently.
     * Only bits 0 to 8 are recognised, and any higher bits in the mask are ignored.
     */
    private static final int FW_FEATURE_DEBUG = 1;            // 1
    private static final int FW_FEATURE_SAFE_MODE = 1 << 1;   // 2
    private static final int FW_FEATURE_PING_DEVICE = 1 << 2; // 4
    private static final int FW_FEATURE_PING_CLIENT = 1 << 3; // 8
    private static final int FW_FEATURE_UPDATE = 1 << 4;      // 16
    private static final int FW_FEATURE_VIN_REQUEST = 1 << 5; // 32
    private static final int FW_FEATURE_DYNAMIC_STORAGE = 1 << 6;      // 64
    private static final int FW_FEATURE_COUNT_WITH_DATE = 1 << 7;      // 128
    private static final int FW_FEATURE_SYNCED_ADD_DRIVER = 1 << 8;    // 256

    /**
     * 4 | 8 | 16 = 28, so the default enables ping device, ping client and update only.
     */
    private static final int DEFAULT_FEATURES =
            FW_FEATURE_PING_DEVICE | FW_FEATURE_PING_CLIENT | FW_FEATURE_UPDATE;

    /**
     * Held as a long, while the flags are ints that widen when ANDed against it.
     */
    private final long mFeatures;

    @DebugLog
    ProtocolFeatures(@Nullable Long supportedFeatures) {
        // Null selects DEFAULT_FEATURES, so new ProtocolFeatures(null) holds 28. A supplied value
        // is kept as is, even 0, which then means no features at all.
        mFeatures = supportedFeatures != null ? supportedFeatures : DEFAULT_FEATURES;
    }

    @DebugLog
    private boolean supportFeature(int feature) {
        // Worked case: with mask 28 and feature 4, 28 & 4 = 4, which is nonzero, so the result is
        // true. With feature 1 the result is 0, so false.
        return (mFeatures & feature) != 0;
    }

    @DebugLog
    public final boolean supportDebug() {
        return supportFeature(FW_FEATURE_DEBUG);
    }

    @DebugLog
    public final boolean supportSafeMode() {
        return supportFeature(FW_FEATURE_SAFE_MODE);
    }

    @DebugLog
    public final boolean supportPingDevice() {
        return supportFeature(FW_FEATURE_PING_DEVICE);
    }

    @DebugLog
    public final boolean supportPingClient() {
        return supportFeature(FW_FEATURE_PING_CLIENT);
    }

    @DebugLog
    public final boolean supportUpdate() {
        return supportFeature(FW_FEATURE_UPDATE);
    }

    @DebugLog
    public final boolean supportVinRequest() {
        return supportFeature(FW_FEATURE_VIN_REQUEST);
    }

    @DebugLog
    public final boolean supportDynamicStorage() {
        return supportFeature(FW_FEATURE_DYNAMIC_STORAGE);
    }

    @DebugLog
    public final boolean supportCountWithDate() {
        return supportFeature(FW_FEATURE_COUNT_WITH_DATE);
    }

    @DebugLog
    public final boolean supportSyncedAddDriver() {
        return supportFeature(FW_FEATURE_SYNCED_ADD_DRIVER);
    }

    @DebugLog
    public final String getSupportedFeaturesAsReadableText() {

        final ArrayList<String> features = new ArrayList<>();

        if (supportDebug()) {
            features.add("DEBUG");
        }

        if (supportSafeMode()) {
            features.add("SM");
        }

        if (supportPingDevice()) {
            features.add("DPIN");
        }

        if (supportPingClient()) {
            features.add("APIN");
        }

        if (supportUpdate()) {
            features.add("FWUP");
        }

        if (supportVinRequest()) {
            features.add("VINREQ");
        }

        if (supportDynamicStorage()) {
            features.add("DYNSTO");
        }

        if (supportCountWithDate()) {
            features.add("ECNTINDATE");
        }

        if (supportSyncedAddDriver()) {
            features.add("SYNADDDR");
        }

        // For mask 28 the builder holds DPIN, APIN, FWUP followed by one extra separator, which
        // the step below removes.
        final StringBuilder sb = new StringBuilder();
        for (String s : features) {
            sb.append(s);
            sb.append(", ");
        }

        // drop the trailing separator, if any
        if (sb.length() >= 2) {
            sb.setLength(sb.length() - 2);
        }
        return sb.toString();
    }
}
