/*
 * Delivers fused location updates through a GoogleApiClient to the LocationServiceHandler base
 * class. The constructor builds and starts connecting the client. performStartLocationUpdates
 * checks Play services once, and defers itself through startPending while the client is not
 * connected; otherwise it registers a 5 s high-accuracy request whose fixes pass through
 * onLocationReceived to locationServiceDidLocationChanged. Connection callbacks, request and
 * remove calls and fix handling are moved onto SharedHandler.runBgThread, and all of them share
 * startPending, updatesActive and locationListener. performStopLocationUpdate removes whichever
 * listener is stored at that moment.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.location.providers;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilConstant;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.AndroidDeviceUtil;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.SharedHandler;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.LocationServiceHandler;

/**
 * {@link com.google.android.gms.location.LocationServices} (GMS) based implementation of {@link LocationServiceHandler}
 */
public final class GoogleLocationService extends LocationServiceHandler {
    /**
     * Built once in the constructor; every request and remove call passes it, and start and stop
     * both check isConnected before using it.
     */
    private GoogleApiClient googleApiClient;
    /**
     * A non-null request means updates were requested earlier: start removes that registration
     * before building a new request, and stop does nothing without one.
     */
    private LocationRequest locationRequest;
    private LocationListener locationListener;

    /**
     * startPending marks a start that arrived while disconnected; onConnected replays it once.
     * updatesActive is set by a successful request result and cleared when a stop is issued. playServicesCheckPending
     * stays true until a Play services check returns false, and after that the check is skipped.
     */
    private boolean startPending;
    private boolean updatesActive;
    private boolean playServicesCheckPending;


    /**
     * Connecting begins here, so a start that arrives before the connection completes is deferred
     * and replayed by onConnected.
     */
    public GoogleLocationService() {
        super();
        buildClient();
    }

    /**
     * The three flags are reset after connect(): no deferred start, no active updates, and a Play
     * services check still to run on the next start.
     */
    private void buildClient() {
        googleApiClient =
                new GoogleApiClient.Builder(appContext)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            // Replays a deferred start on the background thread; when no start was
                            // pending, a completed connection does nothing more.
                            SharedHandler.runBgThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (startPending) {
                                        startPending = false;
                                        performStartLocationUpdates();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onConnectionSuspended(int cause) {
                            SharedHandler.runBgThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A suspension drops any deferred start, so a later reconnect
                                    // will not start updates by itself; the caller learns of it
                                    // through the generic unexpected-exception error.
                                    startPending = false;
                                    locationOnError(AndroidUtilConstant.SSMOBILE_ERROR_CODE_LOCATION_UNEXPECTED_EXCEPTION, null);
                                }
                            });
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
                            SharedHandler.runBgThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same handling as a suspension: the deferred start is dropped
                                    // and the generic unexpected-exception error is reported.
                                    startPending = false;
                                    locationOnError(AndroidUtilConstant.SSMOBILE_ERROR_CODE_LOCATION_UNEXPECTED_EXCEPTION, null);
                                }
                            });
                        }
                    })
                    .addApi(LocationServices.API)
                    .build();

        // connect() is asynchronous; its outcome arrives only through the callbacks registered
        // above.
        googleApiClient.connect();

        startPending = false;
        updatesActive = false;
        playServicesCheckPending = true;
    }

    /**
     * A fix counts as mock when either the "mockLocation" extra is true or isFromMockProvider
     * reports it, e.g. no extras and isFromMockProvider true gives true.
     */
    public void onLocationReceived(final Location location) {
        SharedHandler.runBgThread(new Runnable() {
            @Override
            public void run() {
                boolean mockLocation = false;
                Bundle locationExtras = location.getExtras();
                if (locationExtras != null && locationExtras.getBoolean("mockLocation", false)) {
                    mockLocation = true;
                }

                // isFromMockProvider is consulted only when the extras have not already flagged
                // the fix.
                mockLocation = !mockLocation ? location.isFromMockProvider() : mockLocation;

                locationServiceDidLocationChanged(location, mockLocation);
            }
        });
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void performStartLocationUpdates() {
        isShowMockErrorAlert = false;

        // While checkGooglePlayServicesNeedUpdate returns true, the check stays pending and start
        // aborts with the need-update error; once it returns false, later starts skip it.
        if (playServicesCheckPending) {
            playServicesCheckPending = AndroidDeviceUtil.checkGooglePlayServicesNeedUpdate(appContext, false, null);
            if (playServicesCheckPending) {
                locationOnError(AndroidUtilConstant.SSMOBILE_ERROR_CODE_GOOGLE_PLAY_SERVICES_NEED_UPDATE, null);
                return;
            }
        }

        // Not connected: remember the start and ask to connect; onConnected calls this method
        // again once connected.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            startPending = true;
            googleApiClient.connect();
            return;
        }

        // Updates are already running, so the listener is not registered again; start only waits
        // for the next fix.
        if (updatesActive) {
            waitForLocationUpdate();
            return;
        }

        // A request exists but is not marked active (its result is pending or failed), so it is
        // removed before a new one is issued.
        if (locationRequest != null) {
            performStopLocationUpdate();
            locationRequest = null;
        }

        // Asks for a fix every 5000 ms, at most one per 4000 ms, at high accuracy.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(4000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // kept so that the same listener can be removed again on stop
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onLocationReceived(location);
            }
        };
        // Captured so the background task registers exactly this listener even if a later start
        // replaces the field first.
        final LocationListener listener = locationListener;

        // Fixes are delivered on the main looper; onLocationReceived then hands each one back to
        // the background thread.
        SharedHandler.runBgThread(new Runnable() {
            @Override
            public void run() {
                PendingResult<Status> pendingResult =
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, listener, Looper.getMainLooper());

                pendingResult.setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        // Set only when the returned status reports success.
                        updatesActive = status.isSuccess();
                    }
                });

                // Waiting starts as soon as the request is sent, without waiting for its status
                // result.
                waitForLocationUpdate();
            }
        });
    }

    @Override
    protected void performStopLocationUpdate() {
        // Runs only when connected and a request was issued; locationRequest itself is left set,
        // so the next start removes it once more.
        if (googleApiClient != null && googleApiClient.isConnected() && locationRequest != null) {
            final LocationListener listener = locationListener;
            // Cleared at once so that a start arriving before the remove result registers a new
            // request instead of only waiting.
            updatesActive = false;
            SharedHandler.runBgThread(new Runnable() {
                @Override
                public void run() {
                    PendingResult<Status> pendingResult =
                    LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, listener);

                    pendingResult.setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            // Cleared again only if no later start has replaced the listener
                            // in the meantime.
                            if (locationListener == listener) {
                                updatesActive = false;
                            }
                        }
                    });
                }
            });
        }
    }
}
