/*
 * Answers Google Play services' fused location, settings and availability calls from the platform
 * LocationManager under Robolectric. Each nested class replaces one Play services class, and all
 * of them that need a location read it through deviceLocation. Settings checks always succeed, and
 * availability follows whether any fix exists at the moment of the call. An update request
 * delivers at most one fix, posted to a Looper, so a test sees it only after that looper runs.
 */
package com.wowprimeapp.app;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

/**
 * The host's part of the device's location: on a device Google Play services answers the fused location calls; here
 * they answer from Android's LocationManager, whose location Robolectric's location shadow holds (a test sets it with
 * {@code shadowOf(locationManager).simulateLocation(..)}; with none the location counts as unavailable).
 * Registered in robolectric.properties.
 */
public final class ShadowFusedLocation {
    /**
     * Only the nested classes replace library classes; the outer class just holds the shared
     * lookup and is never created.
     */
    private ShadowFusedLocation() {
    }

    /**
     * Asks the GPS provider, then the network provider, then the fused provider for a last known
     * location, and returns the first one that is not null. A GPS fix therefore wins over a
     * network fix set in the same test, and null comes back when no provider has one.
     */
    static Location deviceLocation() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER}) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    /** The device's location settings: satisfied. */
    @Implements(SettingsClient.class)
    public static class ShadowSettingsClient {
        @Implementation
        public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            // Returns an already completed task, so any listener attached to it runs without a
            // real settings check.
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
        }
    }

    @Implements(LocationAvailability.class)
    public static class ShadowLocationAvailability {
        @Implementation
        public boolean isLocationAvailable() {
            // The answer is read live on each call, not stored, so it changes as soon as a test
            // sets or clears a location.
            return deviceLocation() != null;
        }
    }

    @Implements(FusedLocationProviderClient.class)
    public static class ShadowFusedLocationProviderClient {
        @Implementation
        public Task<Location> getLastLocation() {
            return Tasks.forResult(deviceLocation());
        }

        @Implementation
        public Task<LocationAvailability> getLocationAvailability() {
            // Shadow.newInstanceOf builds the object without running its constructor; its
            // availability then comes from the method above.
            return Tasks.forResult(org.robolectric.shadow.api.Shadow.newInstanceOf(LocationAvailability.class));
        }

        /** Hands the callback the device's location, as one fix. */
        @Implementation
        public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            Location location = deviceLocation();
            if (location != null) {
                // Falls back to the main looper when the caller passes null. Posting rather than
                // calling directly keeps the callback off the caller's stack, the way real updates
                // arrive later.
                new Handler(looper != null ? looper : Looper.getMainLooper())
                        .post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
            }
            // With no location the task still succeeds, but the callback is never called.
            return Tasks.forResult(null);
        }

        @Implementation
        public Task<Void> removeLocationUpdates(LocationCallback callback) {
            // Nothing was registered, so there is nothing to remove.
            return Tasks.forResult(null);
        }
    }
}
