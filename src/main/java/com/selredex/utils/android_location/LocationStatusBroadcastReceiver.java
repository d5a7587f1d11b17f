/*
 * Reacts to a system broadcast by asking the location service whether the GPS and network
 * providers are on, then posting one message for each on the default EventBus. The intent is never
 * inspected, so any broadcast delivered here triggers both posts.
 */
package com.selredex.utils.android_location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import hugo.weaving.DebugLog;

import org.greenrobot.eventbus.EventBus;

public final class LocationStatusBroadcastReceiver extends BroadcastReceiver {
    @DebugLog
    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);

        // GPS is posted before network, so a subscriber that requests updates on enable handles
        // GPS first.
        EventBus.getDefault().post(new LocationProviderStatusChangedMessage(
                LocationManager.GPS_PROVIDER, locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)));

        EventBus.getDefault().post(new LocationProviderStatusChangedMessage(
                LocationManager.NETWORK_PROVIDER, locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
    }
}
