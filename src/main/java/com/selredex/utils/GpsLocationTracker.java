/*
 * Singleton that streams device location to one listener through the fused location provider.
 * requestLocationUpdates lazily creates the client, checks both location permissions and registers
 * a shared callback; removeLocationUpdates unregisters that same callback, so the two calls pair
 * up on one instance. Each result passes the latest fix's latitude and longitude to the listener.
 * checkLocationSettingsRequest separately checks whether device settings meet the same request
 * and, if not, starts the system resolution dialog.
 */
package com.selredex.utils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public final class GpsLocationTracker {
    private final Context appContext;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Holds a single listener: a later set replaces the earlier one, and null silences delivery.
     */
    private GpsTrackerListener gpsTrackerListener;
    /**
     * Request code given to startResolutionForResult; the activity's result handler receives it
     * along with the user's answer.
     */
    public static final int REQUEST_CHECK_LOCATION_SETTINGS = 536;

    @Inject
    public GpsLocationTracker(Context context) {
        this.appContext = context;
    }

    public final void setGpsTrackerListener(GpsTrackerListener gpsTrackerListener){
        this.gpsTrackerListener = gpsTrackerListener;
    }

    public final void requestLocationUpdates(Context activity) {
        // The client is created before the permission check, so it exists even when nothing ends
        // up registered.
        if (!isInitialized()) {
            init();
        }

        // Both fine and coarse permission must be granted; if either is missing, the method
        // returns silently without requesting updates.
        if (ActivityCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION) != PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            return;
        }

        Timber.d("requestLocationUpdates");
        if (isInitialized()) {
            // The same callback field is registered here so that removeLocationUpdates can name it
            // later.
            fusedLocationClient.requestLocationUpdates(createLocationRequest(),
                    locationCallback,
                    null /* Looper */);
        }
    }

    public final void removeLocationUpdates() {
        // Returns early when updates were never requested, since no client exists yet.
        if (!isInitialized()) {
            return;
        }
        Timber.d("removeLocationUpdates");
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    private boolean isInitialized() {
        return fusedLocationClient != null;
    }

    /**
     * A single callback object for the tracker's lifetime, shared by the register and remove
     * calls.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }

            // Only the most recent location in the batch is used; any earlier ones are dropped.
            Location lastLocation = locationResult.getLastLocation();

            if(lastLocation != null){
                Timber.d("onLocationResult | %s", lastLocation);
              if (gpsTrackerListener != null){
                  gpsTrackerListener.onNewLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
              }
            }
        }
    };


    private void init() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext);
    }

    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        // Updates come about every 10 s but are accepted as often as every 5 s; balanced power
        // trades accuracy for battery.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return locationRequest;
    }


    /**
     * Does not need init: it builds its own settings client from the activity and reuses
     * createLocationRequest, so the check matches what requestLocationUpdates asks for.
     */
    public final void checkLocationSettingsRequest(Activity activity) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(createLocationRequest());

        SettingsClient client = LocationServices.getSettingsClient(activity);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(locationSettingsResponse -> {
            Timber.d("locationSettingsResponse | Success");
        });

        task.addOnFailureListener(e -> {
            Timber.d("locationSettingsResponse | Failure");

            // Only resolvable failures start the dialog; other failures are just logged.
            if (e instanceof ResolvableApiException) {
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(activity, REQUEST_CHECK_LOCATION_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                    // Ignore the error.
                }
            }
        });
    }


    public static final class GpsData {
        public final float latitude;
        public final float longitude;

        public GpsData(float latitude, float longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public interface GpsTrackerListener{
        void onNewLocation(double latitude, double longitude);
    }

}
