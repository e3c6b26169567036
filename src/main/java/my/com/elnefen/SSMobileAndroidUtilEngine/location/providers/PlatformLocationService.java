/*
 * Feeds location updates from Android's LocationManager into the LocationServiceHandler base. Each
 * start unregisters the previous listener, then registers one new listener with the network
 * provider, the GPS provider and the best enabled fine-accuracy provider, each every 5000 ms with
 * no minimum distance. Fixes are handed to the base on the background thread, with the mock flag
 * taken from isFromMockProvider. Stop unregisters that listener.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.location.providers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.SharedHandler;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.LocationServiceHandler;

/**
 * deprecated platform based implementation of {@link LocationServiceHandler}
 * based on {@link android.location.LocationManager}
 */
@SuppressLint("MissingPermission")
@Deprecated
public final class PlatformLocationService extends LocationServiceHandler {
    private LocationManager locationManager;
    private LocationListener locationListener;

    @Override
    protected void performStartLocationUpdates() {
        isShowMockErrorAlert = false;

        // The manager is fetched on the first start; on later starts the old listener is
        // unregistered first so it cannot keep delivering fixes alongside the new one.
        if (locationManager == null) {
            locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        } else if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }

        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                SharedHandler.runBgThread(new Runnable() {
                    @Override
                    public void run() {
                        locationServiceDidLocationChanged(location, location.isFromMockProvider());
                    }
                });
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) { }

            @Override
            public void onProviderEnabled(String provider) { }

            @Override
            public void onProviderDisabled(String provider) { }
        };

        // The same listener goes to every enabled provider, so network and GPS fixes arrive mixed
        // in one stream.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0,
                    locationListener);
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0,
                    locationListener);
        }

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // With enabledOnly true only an enabled provider name can come back; null or empty means
        // no match and no extra request.
        String bestProvider = locationManager.getBestProvider(criteria, true);
        if (bestProvider  != null && bestProvider.length() > 0) {
            locationManager.requestLocationUpdates(bestProvider, 5000, 0,
                    locationListener);
        }

        waitForLocationUpdate();
    }

    @Override
    protected void performStopLocationUpdate() {
        // The listener field is kept, not cleared, so the next start unregisters it again before
        // creating a new one.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
}
