/*
 * Tracks device position by asking the system location service for GPS and network updates and
 * keeping the latest coordinates in fields that the getters return. enable registers this object
 * on the default EventBus and requests updates from each provider whose permission is granted.
 * disable reverses both steps and clears the coordinates. While registered, onMessage requests
 * updates again for any provider announced as enabled. One shared listener writes the coordinates
 * on each fix and clears them when a provider is disabled.
 */
package com.selredex.utils.android_location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import hugo.weaving.DebugLog;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AndroidLocationProviderImpl implements AndroidLocationProvider {
    /**
     * Minimum time between updates in milliseconds (30000 = 30 seconds). The distance filter
     * passed with it is 0, so only time throttles updates.
     */
    private static final long TIME_BETWEEN_LOCATIONS = 30000L;

    private final Context mContext;
    private final LocationManager mLocationManager;

    /**
     * Null until the first fix arrives, and null again after disable or after a provider is
     * disabled.
     */
    private Double mLatitude = null;
    private Double mLongitude = null;

    @Inject
    public AndroidLocationProviderImpl(Context context) {
        mContext = context;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    @Nullable
    @DebugLog
    @Override
    public Double getLatitude() {
        return mLatitude;
    }

    @Nullable
    @DebugLog
    @Override
    public Double getLongitude() {
        return mLongitude;
    }

    @DebugLog
    @Override
    public void enable() {
        // The isRegistered check keeps repeated enable calls from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Fine permission gates GPS and coarse permission gates network. With neither granted, no
        // updates are requested and both getters keep returning null.
        if (granted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            request(LocationManager.GPS_PROVIDER);
        }

        if (granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            request(LocationManager.NETWORK_PROVIDER);
        }
    }

    @DebugLog
    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    @DebugLog
    private void request(String provider) {
        // Both providers write into the same fields, so the most recent fix from either one wins.
        mLocationManager.requestLocationUpdates(provider, TIME_BETWEEN_LOCATIONS,
                0, mLocationListener);
    }

    @DebugLog
    @Override
    public void disable() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The shared listener is removed here, which stops the updates from every provider in one
        // call.
        mLocationManager.removeUpdates(mLocationListener);

        // Clearing here makes the getters return null after disable instead of a stale position.
        mLatitude = null;
        mLongitude = null;
    }

    @Subscribe
    public void onMessage(LocationProviderStatusChangedMessage message) {
        // Only an enabled provider triggers a request. Requesting again with the same listener
        // replaces that provider's earlier request instead of adding a second one.
        if (message.isEnabled()) {
            request(message.getProvider());
        }
    }

    /**
     * One listener instance is used for every request, which is what lets disable's single
     * removeUpdates call stop them all.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @DebugLog
        @Override
        public void onLocationChanged(Location location) {
            // Each fix from either provider replaces both coordinates together.
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
        }

        @DebugLog
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            //Do nothing
        }

        @DebugLog
        @Override
        public void onProviderEnabled(String provider) {
            //Do nothing
        }

        @DebugLog
        @Override
        public void onProviderDisabled(String provider) {
            // Disabling either provider clears both coordinates, even if the other provider is
            // still delivering fixes.
            mLatitude = null;
            mLongitude = null;
        }
    };
}
