/*
 * Event that carries a location provider name and whether that provider is enabled. The broadcast
 * receiver posts it on EventBus, and the provider implementation's onMessage consumes it.
 */
package com.selredex.utils.android_location;

import hugo.weaving.DebugLog;

public final class LocationProviderStatusChangedMessage {
    private String mProvider;
    private boolean mIsEnabled;

    @DebugLog
    public LocationProviderStatusChangedMessage(String provider, boolean isEnabled) {
        mProvider = provider;
        mIsEnabled = isEnabled;
    }

    public String getProvider() {
        return mProvider;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    @Override
    public String toString() {
        // The provider name is wrapped in single quotes so that an empty value stays visible in
        // the output.
        return "LocationProviderStatusChangedMessage{" +
                "Provider='" + mProvider + '\'' +
                ", IsEnabled=" + mIsEnabled +
                '}';
    }
}
